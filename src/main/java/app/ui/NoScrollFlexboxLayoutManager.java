package app.ui;

import com.google.android.flexbox.FlexboxLayoutManager;

import app.host.ActivityHost;

/**
 * Flexbox layout manager that never scrolls, letting the legend size to its content.
 */
public final class NoScrollFlexboxLayoutManager extends FlexboxLayoutManager {
    @Override
    public final boolean f() {
        return false;
    }

    public NoScrollFlexboxLayoutManager(ActivityHost activityHost) {
        super(activityHost);
    }
}

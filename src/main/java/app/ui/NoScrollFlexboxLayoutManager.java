/*
 * Flexbox layout manager, built from a FragmentActivity, that reports no vertical scrolling, so
 * its RecyclerView cannot scroll vertically.
 */
package app.ui;

import com.google.android.flexbox.FlexboxLayoutManager;

import androidx.fragment.app.FragmentActivity;

public final class NoScrollFlexboxLayoutManager extends FlexboxLayoutManager {
    @Override
    public final boolean canScrollVertically() {
        return false;
    }

    public NoScrollFlexboxLayoutManager(FragmentActivity activityHost) {
        super(activityHost);
    }
}

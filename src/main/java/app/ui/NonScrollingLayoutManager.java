package app.ui;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Linear layout manager with the override below; the int passed in is forwarded to the parent
 * constructor unchanged.
 */
public final class NonScrollingLayoutManager extends LinearLayoutManager {
    public NonScrollingLayoutManager(int orientation) {
        super(null, orientation, false);
    }

    // Keeps the list from scrolling on its own
    @Override
    public final boolean canScrollVertically() {
        return false;
    }
}

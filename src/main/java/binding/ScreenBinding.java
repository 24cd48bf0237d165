package binding;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * A screen's view binding: its root view.
 */
public class ScreenBinding {
    public final CoordinatorLayout root;

    /**
     * root is final, so a binding stays tied to the one layout it was made for.
     */
    public ScreenBinding(CoordinatorLayout root) {
        this.root = root;
    }
}

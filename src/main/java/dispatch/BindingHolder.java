package dispatch;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import binding.ScreenBinding;

/**
 * View binding of the Pro upgrade screen (activity_pro_upgrade): the root CoordinatorLayout and
 * the binding of its included content (binding.ProUpgradeContentBinding).
 */
public final class BindingHolder extends ScreenBinding {
    /**
     * Both values are kept as passed. content is an Object, so readers cast it to the included
     * binding.
     */
    public final int kind;
    public final Object content;

    public BindingHolder(CoordinatorLayout root, int kind, Object content) {
        super(root);
        this.kind = kind;
        this.content = content;
    }
}

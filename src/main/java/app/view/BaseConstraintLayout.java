/*
 * Abstract ConstraintLayout base that declares nested-scrolling parent support and is built with a
 * null context and attributes.
 */
package app.view;

import androidx.core.view.NestedScrollingParent3;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class BaseConstraintLayout extends ConstraintLayout implements NestedScrollingParent3 {
    public static final int DEFAULT_MODE = 0;

    protected BaseConstraintLayout() {
        super(null, null);
    }
}

package app.base;

import android.view.View;

/**
 * What a dialog puts into its DialogBuilder before create(): the custom content view.
 */
public class DialogParams {
    /**
     * Left null unless the dialog assigns its content view.
     */
    public View view;
}

package app.widget;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import app.base.DialogParams;

/**
 * AppCompat's AlertDialog.Builder; the dialog's content view set in params is applied when the
 * dialog is created.
 */
public class DialogBuilder extends AlertDialog.Builder {
    public final DialogParams params = new DialogParams();

    public DialogBuilder(Context context) {
        super(context);
    }

    @Override
    public AlertDialog create() {
        // params.view is read only here, so set it before create. A null view keeps any view set
        // on the builder directly.
        if (params.view != null) {
            setView(params.view);
        }
        return super.create();
    }
}

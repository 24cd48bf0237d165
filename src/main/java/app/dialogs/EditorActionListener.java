/*
 * Routes the keyboard Done action of three dialogs' text fields to their save logic. Kind 0 saves
 * in QuantityEditDialog. Kind 1 adds a custom glass in CustomGlassDialog and then clears the
 * field. Any other value saves in WeightDialog. Each branch casts owner to its own dialog type, so
 * every instance must pair kind with a matching owner.
 */
package app.dialogs;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import app.base.BaseDialogFragment;

public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final int kind;
    public final BaseDialogFragment owner;

    public EditorActionListener(BaseDialogFragment owner, int kind) {
        super();
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (kind) {
            case 0:
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    QuantityEditDialog.saveAmount((QuantityEditDialog) owner, v);
                }
                // Returning true consumes every editor action, including ones other than Done, so
                // the keyboard's default handling for them does not run.
                return true;
            case 1:
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Toggles the soft keyboard as the add button does in
                    // CustomGlassClickListener. The field is then cleared whether or not the add
                    // attempt succeeded.
                    imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                    CustomGlassDialog.addCustomGlass((CustomGlassDialog) owner, v);
                    ((CustomGlassDialog) owner).customEditText.setText("");
                }
                return true;
            default:
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    WeightDialog.saveWeight((WeightDialog) owner, v);
                    // The flag is reset only when the Done action closes the dialog.
                    WeightDialog.editingWeight = ((WeightDialog) owner).getDialog() != null && ((WeightDialog) owner).getDialog().isShowing();
                }
                return true;
        }
    }
}

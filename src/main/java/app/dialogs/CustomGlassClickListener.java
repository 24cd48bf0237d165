/*
 * Click handler for CustomGlassDialog's two buttons. Kind 0, the add button, toggles the soft
 * keyboard, tries to add the typed quantity and clears the field so the dialog stays open for
 * another entry. Any other kind, the positive button, tries the add and then dismisses.
 */
package app.dialogs;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class CustomGlassClickListener implements View.OnClickListener {
    public final int kind;
    public final CustomGlassDialog dialog;

    public CustomGlassClickListener(CustomGlassDialog dialog, int kind) {
        super();
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                CustomGlassDialog.addCustomGlass(dialog, v);
                // Clearing the field fires VisibilityTextWatcher, which hides the add button again
                // for the now empty field.
                dialog.customEditText.setText("");
                return;
            default:
                CustomGlassDialog.addCustomGlass(dialog, v);
                dialog.dismiss();
                return;
        }
    }
}

/*
 * Shows or hides an action button depending on whether a text field is empty, for one of two
 * owners chosen by kind. Kind 0 switches CustomGlassDialog's add button between VISIBLE and GONE.
 * Any other kind switches DayLogFragment's quickAddButton between VISIBLE and INVISIBLE. Only
 * onTextChanged does work; the before and after callbacks return at once.
 */
package app.dialogs;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.ui.DayLogFragment;

public final class VisibilityTextWatcher implements TextWatcher {
    public final int kind;
    public final Fragment owner;

    public VisibilityTextWatcher(int kind, Fragment owner) {
        super();
        this.kind = kind;
        this.owner = owner;
    }

    private void handleAfterChange(Editable s) {
        // No-op
    }

    private void handleBeforeChange(Editable s) {
        // No-op
    }

    private void handleChange(int start, int before, int count, CharSequence s) {
        // No-op
    }

    private void handleChangeCount(int before, int count, int start, CharSequence s) {
        // No-op
    }

    @Override
    public final void afterTextChanged(Editable s) {
        switch (kind) {
            case 0:
                // No-op
            default:
                // No-op
                return;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        switch (kind) {
            case 0:
                // No-op
            default:
                // No-op
                return;
        }
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (kind) {
            case 0:
                CustomGlassDialog dialog = (CustomGlassDialog) owner;
                // Reads the dialog's own field rather than s. That field is the EditText this
                // watcher is attached to in CustomGlassDialog, so both give the same text.
                if (dialog.customEditText.getText().toString().equals("")) {
                    dialog.addButton.setVisibility(View.GONE);
                } else {
                    dialog.addButton.setVisibility(View.VISIBLE);
                }
                return;
            default:
                // INVISIBLE keeps the button's space in the layout while the field is empty,
                // unlike GONE in the kind 0 branch, so the views around it do not shift.
                if (s.length() != 0) {
                    ((DayLogFragment) owner).quickAddButton.setVisibility(View.VISIBLE);
                } else {
                    ((DayLogFragment) owner).quickAddButton.setVisibility(View.INVISIBLE);
                }
                return;
        }
    }
}

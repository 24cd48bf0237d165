/*
 * One focus listener serves five owners, picked by kind and cast from target: the weight dialog
 * input, the day log fragment, an EditTextHolder, an InputFieldController and an EditViewHolder.
 * Each case reads or updates that owner's public state. A target of another type than its kind
 * expects fails the cast.
 */
package app.dialogs;

import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import app.billing.ReminderUtils;
import app.textfield.EditTextHolder;
import app.textfield.InputFieldController;
import app.ui.DayLogFragment;
import app.ui2.EditViewHolder;

public final class FocusChangeListener implements View.OnFocusChangeListener {
    public final int kind;
    public final Object target;

    public FocusChangeListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (kind) {
            case 0: {
                DialogFragment weightDialog = (WeightDialog) target;
                // editingWeight is static and shared by all WeightDialog instances; the keyboard
                // is forced visible only while editing, on gaining focus, and only if the dialog
                // and its window exist.
                if (WeightDialog.editingWeight && hasFocus) {
                    Dialog dialog = weightDialog.getDialog();
                    if (dialog != null && dialog.getWindow() != null) {
                        weightDialog.getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                    }
                }
                return;
            }
            case 1: {
                DayLogFragment fragment = (DayLogFragment) target;
                if (hasFocus) {
                    // The beverage dialog is not opened while the log view model reports loading.
                    if (!((Boolean) fragment.logViewModel.loading.getValue())) {
                        fragment.openBeverageDialog();
                    }
                    fragment.amountLabel.setText(
                            ReminderUtils.formatCalendarTime(fragment.requireContext(), fragment.selectedDay));
                    // The notice is shown only when the adapter holds at least one item; losing
                    // focus always hides it and clears the label.
                    if (fragment.logAdapter.getItemCount() != 0) {
                        fragment.noticeView.setVisibility(View.VISIBLE);
                    }
                } else {
                    fragment.amountLabel.setText("");
                    fragment.noticeView.setVisibility(View.INVISIBLE);
                }
                return;
            }
            case 2: {
                EditTextHolder editTextHolder = (EditTextHolder) target;
                // Runs on both gaining and losing focus.
                editTextHolder.updateIconVisibility(editTextHolder.shouldShowIcon());
                return;
            }
            case 3: {
                InputFieldController inputFieldController = (InputFieldController) target;
                // The flag is set before refreshState so the refresh sees the new focus; losing
                // focus also unchecks the field and clears touched.
                inputFieldController.focused = hasFocus;
                inputFieldController.refreshState();
                if (!hasFocus) {
                    inputFieldController.setChecked(false);
                    inputFieldController.touched = false;
                }
                return;
            }
            default:
                // The keyboard is hidden through the activity found from the row's context, and
                // only on losing focus.
                if (!hasFocus) {
                    ReminderUtils.hideKeyboard(
                            ReminderUtils.findActivity(((EditViewHolder) target).itemView.getContext()));
                }
                return;
        }
    }
}

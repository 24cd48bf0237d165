/*
 * Handles GenderDialog's buttons. Kind 0 cancels. Any other kind reads the checked radio button,
 * saves the matching gender code (0 for male, 1 for female) and then dismisses.
 */
package app.dialogs;

import android.view.View;

public final class GenderClickListener implements View.OnClickListener {

    public final int kind;
    public final GenderDialog dialog;

    public GenderClickListener(GenderDialog dialog, int kind) {
        super();
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {

        switch (kind) {
            case 0:
                dialog.dismiss();
                break;

            default:
                int selected = dialog.genderGroup.getCheckedRadioButtonId();
                if (selected == dialog.maleButton.getId()) {
                    // Saving is skipped when the selection equals the stored gender, so confirming
                    // without a change triggers no goal recalculation or event. If neither button
                    // is checked, nothing is saved.
                    if (dialog.settings.getGender() != 0) {
                        GenderDialog.saveGender(dialog, 0);
                    }
                } else if (selected == dialog.femaleButton.getId()) {
                    if (dialog.settings.getGender() != 1) {
                        GenderDialog.saveGender(dialog, 1);
                    }
                }
                dialog.dismiss();
                break;
        }

    }
}

package app.dialogs;

import android.view.View;

/**
 * Kind 0 cancels. Any other kind saves the chosen gender, but only when it differs from the stored
 * one, which avoids recomputing.
 */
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
                GenderDialog genderDialog = dialog;
                int selected = genderDialog.genderGroup.getCheckedRadioButtonId();
                if (selected == genderDialog.maleButton.getId()) {
                    if (genderDialog.settings.getGender() != 0) {
                        GenderDialog.saveGender(genderDialog, 0);
                    }
                } else if (selected == genderDialog.femaleButton.getId()) {
                    if (genderDialog.settings.getGender() != 1) {
                        GenderDialog.saveGender(genderDialog, 1);
                    }
                }
                genderDialog.dismiss();
                break;
        }

    }
}

/*
 * Handles the three SupportDialog buttons: action 0 closes, action 1 opens the help page in a
 * viewer, and any other value starts the support email. Both non-zero actions close the dialog
 * afterward.
 */
package app.dialogs;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class SupportDialogClickListener implements View.OnClickListener {
    public final int buttonAction;
    public final SupportDialog dialog;

    public SupportDialogClickListener(SupportDialog dialog, int buttonAction) {
        this.buttonAction = buttonAction;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (buttonAction) {
            case 0:
                dialog.dismiss();
                return;
            case 1:
                try {
                    Uri uri = Uri.parse("https://app.example/help");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    // Started through the fragment; if no app can view the link, the error is
                    // logged and the dialog still closes.
                    dialog.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                dialog.dismiss();
                return;
            default:
                SupportDialog.sendSupportEmail(dialog.requireActivity());
                dialog.dismiss();
                return;
        }
    }
}

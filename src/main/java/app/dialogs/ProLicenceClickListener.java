/*
 * Handles the pro licence dialog's buttons: kind 0 dismisses and opens the store listing of the
 * package named in R.string.pro_package_name, while any other kind posts PRO_LICENCE_RETRY_PRESSED
 * on the EventBus and dismisses. Both paths clear ProLicenceDialog.isDialogShown first.
 */
package app.dialogs;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import app.billing.EventBus;
import com.lannero.drinkwaterreminder.R;

public final class ProLicenceClickListener implements View.OnClickListener {

    public final int kind;
    public final ProLicenceDialog dialog;

    public ProLicenceClickListener(ProLicenceDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ProLicenceDialog.isDialogShown = false;
                ProLicenceDialog dialog = this.dialog;
                dialog.dismiss();
                try {
                    // The market: URI needs an installed app that handles it; if the web fallback
                    // also throws, the error is only printed and nothing else is shown, since the
                    // dialog is already dismissed.
                    dialog.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + dialog.getString(R.string.pro_package_name))));
                    return;
                } catch (ActivityNotFoundException unused) {
                    // no store app installed, fall back to the web page
                    try {
                        dialog.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + dialog.getString(R.string.pro_package_name))));
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }
            default:
                ProLicenceDialog.isDialogShown = false;
                EventBus.getInstance().postEvent("com.lannero.drinkwaterreminder.util.PRO_LICENCE_RETRY_PRESSED");
                this.dialog.dismiss();
                return;
        }
    }
}

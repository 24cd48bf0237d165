/*
 * Handles RateDialog's three buttons by kind. Kind 0 only dismisses. Kind 1 marks the app as rated
 * in settings and dismisses. Any other kind opens the app's store page, then also marks it rated
 * and dismisses.
 */
package app.dialogs;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class RateClickListener implements View.OnClickListener {

    public final int kind;
    public final RateDialog dialog;

    public RateClickListener(RateDialog dialog, int kind) {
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

            case 1:
                dialog.settings.markRated();
                dialog.dismiss();
                break;

            default:
                // Tries the market: scheme first. If no activity handles it, the
                // ActivityNotFoundException leads to the Play Store web page instead. Both links
                // use the package name read at click time, so they point at this app's own
                // listing.
                try {
                    Intent intent = new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + dialog.requireContext().getPackageName())
                    );
                    dialog.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Intent webIntent = new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + dialog.requireContext().getPackageName())
                    );
                    dialog.startActivity(webIntent);
                }

                // The app is marked as rated after either intent has been started.
                dialog.settings.markRated();
                dialog.dismiss();
                break;
        }

    }
}

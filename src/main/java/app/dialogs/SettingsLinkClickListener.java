/*
 * Handles the two buttons of PermissionDialog. Action 0 clears the static flag and closes. Any
 * other action tries to open the system details page for this app, adds 3 to a stored counter
 * whether or not that succeeded, then clears the flag and closes.
 */
package app.dialogs;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;


public final class SettingsLinkClickListener implements View.OnClickListener {
    public final int buttonAction;
    public final PermissionDialog dialog;

    public SettingsLinkClickListener(PermissionDialog dialog, int buttonAction) {
        this.buttonAction = buttonAction;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (buttonAction) {
            case 0:
                dialog.oppoDialogShowing = false;
                dialog.dismiss();
                return;
            default:
                Context context = view.getContext();
                // open the app's system details settings
                try {
                    Intent intent = new Intent();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        // The new-task flag is added on API 28 and up
                        // because context may not be an Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // The package: URI names this app's own package, which the details-settings
                    // action needs to know which app to show.
                    intent.setData(Uri.parse("package:" + context.getPackageName()));
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reads the counter with a default of 0 and writes it back with 3 added, so the
                // first press stores 3 and a second stores 6.
                dialog.settings.source.edit().putInt("oppo_notification_settings_dialog_counter", dialog.settings.source.getInt("oppo_notification_settings_dialog_counter", 0) + 3).apply();
                dialog.oppoDialogShowing = false;
                dialog.dismiss();
                return;
        }
    }
}

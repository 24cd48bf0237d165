/*
 * Handles the two buttons of the protected-apps dialog: kind 0 only closes it, while any other
 * kind opens the protected-apps settings, raises a stored counter and then closes it.
 */
package app.dialogs;

import android.content.SharedPreferences;
import android.view.View;
import app.billing.PermissionChecker;

public final class HuaweiDialogClickListener implements View.OnClickListener {

    // 0 closes the dialog, any other value opens the protected apps settings first
    public final int kind;
    public final HuaweiProtectedAppsDialog dialog;

    public HuaweiDialogClickListener(HuaweiProtectedAppsDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                HuaweiProtectedAppsDialog.isDialogShown = false;
                this.dialog.dismiss();
                return;
            default:
                PermissionChecker.openProtectedAppsSettings(view.getContext());
                SharedPreferences sharedPreferences = dialog.prefs.sharedPreferences;
                // Adds 3 to huawei_protected_apps_dialog_counter, counting from 0 when the key is
                // absent, so a stored 3 becomes 6.
                sharedPreferences.edit().putInt("huawei_protected_apps_dialog_counter", sharedPreferences.getInt("huawei_protected_apps_dialog_counter", 0) + 3).apply();
                HuaweiProtectedAppsDialog.isDialogShown = false;
                this.dialog.dismiss();
                return;
        }
    }
}

package app.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

import com.lannero.drinkwaterreminder.R;

import app.billing.AppSettings;

/**
 * Permission prompt. The static flag is true from T until a button or dismiss clears it.
 */
public class PermissionDialog extends i.z_2 {
    public static boolean oppoDialogShowing = false;
    public AppSettings settings;

    @Override
    public final Dialog T() {
        settings = AppSettings.getInstance(k());

        View permissionDialog = L().getLayoutInflater().inflate(R.layout.permission_denied, null);
        ((Button) permissionDialog.findViewById(R.id.btyes)).setOnClickListener(new SettingsLinkClickListener(this, 1));
        ((Button) permissionDialog.findViewById(R.id.btno)).setOnClickListener(new SettingsLinkClickListener(this, 0));
        // Set after the buttons are wired but before the dialog is returned.
        oppoDialogShowing = true;

        r1.h_2 builder = new r1.h_2(L());
        ((i.d_2) builder.y).i = permissionDialog;

        return builder.d();
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        oppoDialogShowing = false;
        super.onDismiss(dialogInterface);
    }
}

/*
 * Inflates the permission layout and hands both buttons to SettingsLinkClickListener: action 1 for
 * the settings button and 0 for the decline button. The static flag is shared by every instance,
 * so it reflects the most recent prompt created or dismissed, not any one instance in particular.
 */
package app.dialogs;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

import com.lannero.drinkwaterreminder.R;

import app.billing.AppSettings;

/**
 * Permission prompt. The static flag is true from onCreateDialog until a button or dismiss clears it.
 */
public class PermissionDialog extends AppCompatDialogFragment {
    public static boolean oppoDialogShowing = false;
    public AppSettings settings;

    @Override
    public final Dialog onCreateDialog(android.os.Bundle savedInstanceState) {
        settings = AppSettings.getInstance(getContext());

        View dialogView = requireActivity().getLayoutInflater().inflate(R.layout.permission_denied, null);
        ((Button) dialogView.findViewById(R.id.btyes)).setOnClickListener(new SettingsLinkClickListener(this, 1));
        ((Button) dialogView.findViewById(R.id.btno)).setOnClickListener(new SettingsLinkClickListener(this, 0));
        oppoDialogShowing = true;

        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        builder.setView(dialogView);

        return builder.create();
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // Cleared before the superclass call so the flag also drops when the dialog closes without
        // either button being pressed.
        oppoDialogShowing = false;
        super.onDismiss(dialogInterface);
    }
}

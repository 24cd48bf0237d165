/*
 * Builds the dialog from a custom layout, wires its two buttons to HuaweiDialogClickListener and
 * picks icon, title, message and button text by Android version. The static isDialogShown flag is
 * set when the dialog is created and cleared by onDismiss or by either button, so other code can
 * check whether one is open.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import app.billing.AppSettings;
import com.lannero.drinkwaterreminder.R;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.core.content.res.ResourcesCompat;
import androidx.appcompat.app.AlertDialog;

public class HuaweiProtectedAppsDialog extends AppCompatDialogFragment {
    /**
     * Set in onCreateDialog; the click listener reads its SharedPreferences, so it stays null
     * until the dialog has been created.
     */
    public AppSettings prefs;
    public static boolean isDialogShown = false;

    @Override
    public final Dialog onCreateDialog(android.os.Bundle savedInstanceState) {
        this.prefs = AppSettings.getInstance(getContext());
        View dialogView = requireActivity().getLayoutInflater().inflate(R.layout.dialog_huawei, null);
        Button okButton = dialogView.findViewById(R.id.ok);
        // Kind 1 on OK opens the settings screen; kind 0 on cancel only dismisses.
        okButton.setOnClickListener(new HuaweiDialogClickListener(this, 1));
        ((Button) dialogView.findViewById(R.id.cancel)).setOnClickListener(new HuaweiDialogClickListener(this, 0));
        isDialogShown = true;
        ImageView iconView = dialogView.findViewById(R.id.dialog_icon);
        TextView titleView = dialogView.findViewById(R.id.title);
        TextView messageView = dialogView.findViewById(R.id.message);
        // Three text variants: below API 26 the plain resources, API 26 and 27 the v26 message,
        // API 28 and up the v28 message, while icon, title and button share the v26 resources from
        // API 26 on.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            iconView.setImageDrawable(ResourcesCompat.getDrawable(requireContext().getResources(), R.drawable.ic_huawei, requireContext().getTheme()));
            titleView.setText(getString(R.string.huawei_title));
            messageView.setText(getString(R.string.huawei_message));
            okButton.setText(getString(R.string.huawei_button));
        } else {
            iconView.setImageDrawable(ResourcesCompat.getDrawable(requireContext().getResources(), R.drawable.ic_huawei_v26, requireContext().getTheme()));
            titleView.setText(getString(R.string.huawei_title_v26));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                messageView.setText(getString(R.string.huawei_message_v28));
            } else {
                messageView.setText(getString(R.string.huawei_message_v26));
            }
            okButton.setText(getString(R.string.huawei_button_v26));
        }
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(requireActivity());
        dialogBuilder.setView(dialogView);
        return dialogBuilder.create();
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // Clears the flag on every dismissal path, including ones that bypass the buttons.
        isDialogShown = false;
        super.onDismiss(dialogInterface);
    }
}

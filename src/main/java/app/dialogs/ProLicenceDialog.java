/*
 * Shows the pro licence dialog from a custom layout and keeps the static isDialogShown flag true
 * from creation until the dialog is dismissed.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import com.lannero.drinkwaterreminder.R;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.appcompat.app.AlertDialog;

public class ProLicenceDialog extends AppCompatDialogFragment {
    public static boolean isDialogShown = false;

    @Override
    public final Dialog onCreateDialog(android.os.Bundle savedInstanceState) {
        View inflate = requireActivity().getLayoutInflater().inflate(R.layout.dialog_pro_licence, null);
        ((Button) inflate.findViewById(R.id.ok)).setOnClickListener(new ProLicenceClickListener(this, 1));
        ((Button) inflate.findViewById(R.id.cancel)).setOnClickListener(new ProLicenceClickListener(this, 0));
        isDialogShown = true;
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(requireActivity());
        dialogBuilder.setView(inflate);
        return dialogBuilder.create();
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // Runs for any dismissal, including back presses, so the flag is reset whichever way the
        // dialog closes.
        isDialogShown = false;
        super.onDismiss(dialogInterface);
    }
}

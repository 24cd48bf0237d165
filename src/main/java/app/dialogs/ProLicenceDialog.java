package app.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import com.lannero.drinkwaterreminder.R;
import i.d_2;
import i.z_2;
import r1.h_2;

/**
 * Dialog shown about the pro licence, with retry (ok) and store (cancel) buttons.
 */
public class ProLicenceDialog extends z_2 {
    public static boolean isDialogShown = false;

    @Override
    public final Dialog T() {
        View inflate = L().getLayoutInflater().inflate(2131558464, null);
        ((Button) inflate.findViewById(R.id.ok)).setOnClickListener(new ProLicenceClickListener(this, 1));
        ((Button) inflate.findViewById(R.id.cancel)).setOnClickListener(new ProLicenceClickListener(this, 0));
        // Cleared by either button and by onDismiss.
        isDialogShown = true;
        h_2 dialogBuilder = new h_2(L());
        ((d_2) dialogBuilder.y).i = inflate;
        return dialogBuilder.d();
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // Covers dismissals that bypass the buttons.
        isDialogShown = false;
        super.onDismiss(dialogInterface);
    }
}

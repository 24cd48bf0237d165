/*
 * Builds a two-button dialog from the widget settings layout, wiring confirm to
 * WidgetSettingsClickListener action 1 and cancel to action 0. The dialog keeps no state of its
 * own, so the choice reaches other code only through the events that listener posts.
 */
package app.dialogs;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;

import com.lannero.drinkwaterreminder.R;

public class WidgetSettingsDialog extends AppCompatDialogFragment {
    @Override
    public final Dialog onCreateDialog(android.os.Bundle savedInstanceState) {
        View dialogView = requireActivity().getLayoutInflater().inflate(R.layout.widget_settings, null);
        ((Button) dialogView.findViewById(R.id.btyes)).setOnClickListener(new WidgetSettingsClickListener(this, 1));
        ((Button) dialogView.findViewById(R.id.btno)).setOnClickListener(new WidgetSettingsClickListener(this, 0));
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        builder.setView(dialogView);
        return builder.create();
    }
}

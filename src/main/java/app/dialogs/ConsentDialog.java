/*
 * Builds a consent dialog from the consent_dialog layout. Its two buttons are wired to
 * DialogButtonListener, kind 1 on the positive button and kind 0 on the negative one. The inflated
 * view is handed to DialogBuilder, whose create() gives the Dialog returned to the fragment
 * framework.
 */
package app.dialogs;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;

import com.lannero.drinkwaterreminder.R;
import app.base.BaseDialogFragment;
import app.widget.DialogBuilder;

public class ConsentDialog extends BaseDialogFragment {

    @Override
    public final Dialog onCreateDialog(android.os.Bundle savedInstanceState) {

        // Inflated with a null parent because the dialog, not an existing view hierarchy, hosts
        // this view.
        View view = requireActivity().getLayoutInflater().inflate(R.layout.consent_dialog, null);
        Button positive = view.findViewById(R.id.positiveButton);
        positive.setOnClickListener(new DialogButtonListener(this, 1));
        Button negative = view.findViewById(R.id.negativeButton);
        negative.setOnClickListener(new DialogButtonListener(this, 0));
        // setCancelable(false) blocks dismissal by back press or by
        // tapping outside the dialog.
        setCancelable(false);

        DialogBuilder builder = new DialogBuilder(requireActivity());
        builder.params.view = view;
        return builder.create();
    }
}

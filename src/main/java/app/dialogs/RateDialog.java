/*
 * Builds a dialog asking the user to rate the app, with each of its three buttons bound to a
 * RateClickListener. The positive button (kind 2) opens the store page, the neutral button (kind
 * 1) marks the app as rated, and the negative button (kind 0) only closes. settings is loaded
 * first because the listeners read it when clicked.
 */
package app.dialogs;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;

import com.lannero.drinkwaterreminder.R;
import app.base.BaseDialogFragment;
import app.billing.AppSettings;
import app.widget.DialogBuilder;

public class RateDialog extends BaseDialogFragment {

    public AppSettings settings;

    @Override
    public final Dialog onCreateDialog(android.os.Bundle savedInstanceState) {

        settings = AppSettings.fromContext(getContext());
        View view = requireActivity().getLayoutInflater().inflate(R.layout.rate_dialog, null);
        Button rateButton = view.findViewById(R.id.positiveButton);
        rateButton.setOnClickListener(
            new RateClickListener(
                this, 2
            )
        );

        Button cancelButton = view.findViewById(R.id.negativeButton);
        cancelButton.setOnClickListener(new RateClickListener(
            this, 0
        ));

        Button neverButton = view.findViewById(R.id.neutralButton);
        neverButton.setOnClickListener(
            new RateClickListener(
                this, 1
            )
        );
        DialogBuilder builder = new DialogBuilder(requireActivity());
        builder.params.view = view;
        return builder.create();
    }
}

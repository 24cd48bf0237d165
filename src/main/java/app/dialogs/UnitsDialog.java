/*
 * Builds a dialog with a two-choice radio group for metric or imperial units, pre-checked from the
 * current setting. Public fields hold the AppSettings instance and the activity-scoped settings
 * and log view models. The OK and cancel button listeners read these fields at click time.
 */
package app.dialogs;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lannero.drinkwaterreminder.R;

import app.widget.DialogBuilder;
import app.billing.AppSettings;
import app.base.BaseDialogFragment;
import app.garnelor.data.LogViewModel;
import app.garnelor.data.SettingsViewModel;
import androidx.lifecycle.ViewModelProvider;

public class UnitsDialog extends BaseDialogFragment {

  public AppSettings settings;

  public SettingsViewModel userViewModel;
  public LogViewModel goalViewModel;

  public RadioGroup unitsGroup;

  public RadioButton metricRadio;
  public RadioButton imperialRadio;

  @Override
  public final Dialog onCreateDialog(android.os.Bundle savedInstanceState) {
    View containerView = requireActivity().getLayoutInflater().inflate(R.layout.dialog_units, null);

    settings = AppSettings.getInstance(getContext());
    userViewModel = new ViewModelProvider(requireActivity()).get(SettingsViewModel.class);
    goalViewModel = new ViewModelProvider(requireActivity()).get(LogViewModel.class);

    // Buttons
    Button okButton = containerView.findViewById(R.id.button_ok);
    // Attached before the radio fields are filled, which works because UnitsButtonListener reads
    // them only when clicked.
    okButton.setOnClickListener(new UnitsButtonListener(this, 1));
    Button cancelButton = containerView.findViewById(R.id.button_cancel);
    cancelButton.setOnClickListener(new UnitsButtonListener(this, 0));

    unitsGroup = containerView.findViewById(R.id.units_group);
    metricRadio = containerView.findViewById(R.id.metric_units);
    imperialRadio = containerView.findViewById(R.id.imperial_units);

    // Any setting that is not metric checks the imperial radio.
    unitsGroup.check(
        settings.isMetric() ? metricRadio.getId() : imperialRadio.getId());

    DialogBuilder alertDialogBuilder = new DialogBuilder(requireActivity());
    alertDialogBuilder.params.view = containerView;
    return alertDialogBuilder.create();
  }
}

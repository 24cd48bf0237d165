package app.dialogs;

import android.app.Dialog;
import android.os.Build;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lannero.drinkwaterreminder.R;

import app.widget.DialogBuilder;
import app.billing.AppSettings;
import app.base.BaseDialogFragment;

/**
 * Dialog for choosing how cup sizes are shown; it writes nothing itself and leaves the change to
 * the listener on the radio group.
 */
public class CupSizeDialog extends BaseDialogFragment {

  public AppSettings settings;

  public RadioButton radioOunces;
  public RadioButton radioCups;
  public RadioButton radioMilliliters;
  public RadioButton radioLitres;

  @Override
  public final Dialog onCreateDialog(android.os.Bundle savedInstanceState) {
    settings = AppSettings.getInstance(getContext());

    View containerView = requireActivity().getLayoutInflater().inflate(R.layout.dialog_theme, null);
    radioOunces = containerView.findViewById(R.id.oz);
    radioCups = containerView.findViewById(R.id.cups);
    radioMilliliters = containerView.findViewById(R.id.ml);
    radioLitres = containerView.findViewById(R.id.l);
    // Android P and newer reveal the litres option, older versions reveal millilitres instead; the
    // layout is assumed to hide both by default.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      radioLitres.setVisibility(View.VISIBLE);
    } else {
      radioMilliliters.setVisibility(View.VISIBLE);
    }

    final RadioGroup unitsGroup = containerView.findViewById(R.id.theme_group);

    // The stored mode maps onto one radio button; any value other than -1, 2 or 3 falls back to
    // ounces.
    int units = settings.getAppearanceMode();
    int checkedId =
        switch (units) {
          case -1 -> radioLitres.getId();
          case 2 -> radioCups.getId();
          case 3 -> radioMilliliters.getId();
          default -> radioOunces.getId();
        };
    unitsGroup.check(checkedId);

    // Attached after the initial check so that preselecting the current mode does not fire the
    // listener.
    unitsGroup.setOnCheckedChangeListener(new RadioCheckListener(this, 1));

    DialogBuilder alertDialogBuilder = new DialogBuilder(requireActivity());
    alertDialogBuilder.params.view = containerView;
    return alertDialogBuilder.create();
  }
}

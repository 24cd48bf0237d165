/*
 * Edits the user's weight in a dialog whose input starts with the stored weight. OK calls
 * saveWeight through WeightButtonListener. saveWeight checks the text and range, stores the weight
 * in grams and recomputes the recommended intake and goal. It then updates the stored user data
 * and dismisses. The static editingWeight flag is set on create and start and cleared on stop and
 * dismiss. FocusChangeListener kind 0 reads it to decide whether to force the keyboard open.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lannero.drinkwaterreminder.R;

import java.util.Locale;

import app.widget.DialogBuilder;
import app.billing.AppSettings;
import app.billing.EventBus;
import app.billing.GoalCalculator;
import app.billing.ReminderUtils;
import app.base.BaseDialogFragment;
import app.garnelor.data.LogViewModel;
import app.garnelor.data.SettingsViewModel;
import androidx.lifecycle.ViewModelProvider;
import app.model.DailyRecord;
import app.model.UserStats;
import app.snackbar.SnackbarFactory;

public class WeightDialog extends BaseDialogFragment {

  public AppSettings settings;

  public EditText weightInput;
  public SettingsViewModel userViewModel;
  public LogViewModel goalViewModel;

  /**
   * Static, so every WeightDialog instance and both listeners see one shared value.
   */
  public static boolean editingWeight = false;

  @Override
  public final Dialog onCreateDialog(android.os.Bundle savedInstanceState) {
    View containerView = requireActivity().getLayoutInflater().inflate(R.layout.dialog_weight, null);

    settings = AppSettings.getInstance(getContext());
    userViewModel = new ViewModelProvider(requireActivity()).get(SettingsViewModel.class);
    goalViewModel = new ViewModelProvider(requireActivity()).get(LogViewModel.class);

    // Buttons
    Button okButton = containerView.findViewById(R.id.button_ok);
    okButton.setOnClickListener(new WeightButtonListener(this, 1));
    Button cancelButton = containerView.findViewById(R.id.button_cancel);
    cancelButton.setOnClickListener(new WeightButtonListener(this, 0));

    weightInput = containerView.findViewById(R.id.weight_input);
    weightInput.setText(String.format(Locale.getDefault(), "%d", settings.getWeight()));
    weightInput.setOnEditorActionListener(new EditorActionListener(this, 2));
    // Puts the cursor after the prefilled weight.
    weightInput.setSelection(weightInput.getText().length());

    TextView unitsTitle = containerView.findViewById(R.id.weight_units_title);
    unitsTitle.setText(ReminderUtils.getUnitLabel(getContext(), 1));
    editingWeight = true;

    DialogBuilder alertDialogBuilder = new DialogBuilder(requireActivity());
    alertDialogBuilder.params.view = containerView;
    return alertDialogBuilder.create();
  }

  public static void saveWeight(WeightDialog dialog, View containerView) {
    String weightString = dialog.weightInput.getText().toString();

    boolean isWeightValid = false;
    // Text passes if it holds at least one digit. Text with no digit gets the format message. Text
    // such as "7a" passes here but then fails parseInt and gets the wrong-value message.
    if (weightString != null && !weightString.isEmpty()) {
      for (char c : weightString.toCharArray()) {
        if (Character.isDigit(c)) {
          isWeightValid = true;
          break;
        }
      }
    }

    if (isWeightValid) {
      try {
        int newWeight = Integer.parseInt(dialog.weightInput.getText().toString());

        int minWeight;
        int maxWeight;
        if (dialog.settings.isMetric()) {
          // The range excludes the minimum and includes the maximum: in metric, 10 is rejected
          // while 11 and 300 are accepted.
          minWeight = 10;
          maxWeight = 300;
        } else {
          // The bounds are the metric limits on the stored ×1000 scale, 10,000 and 300,000, passed
          // through convertWeight.
          minWeight = dialog.settings.convertWeight(10_000);
          maxWeight = dialog.settings.convertWeight(300_000);
        }

        if (newWeight > minWeight && newWeight <= maxWeight) {
          // An unchanged weight skips all saving, but the dialog is still dismissed.
          if (newWeight != dialog.settings.getWeight()) {
            int storedWeightValue;
            if (dialog.settings.isMetric()) {
              // Both branches give grams: 70 kg stores 70,000, and 150 lb stores round(150 ×
              // 453.592) = 68,039.
              storedWeightValue = newWeight * 1000;
            } else {
              storedWeightValue = Math.round(newWeight * 453.592f);
            }

            dialog.settings.preferences
                .edit()
                .putInt("weight_value", storedWeightValue)
                .apply();
            // Intake is computed after the new weight is written; the goal from totalOffset is
            // then saved both in the log and in settings.
            int suggestedIntake = dialog.settings.calculateRecommendedIntake();
            dialog.settings.setRecommendedIntake(suggestedIntake);
            DailyRecord dailyRecord = dialog.goalViewModel.log;
            GoalCalculator pixelScaler = new GoalCalculator(dialog.getContext());
            int goal = pixelScaler.totalOffset(suggestedIntake);
            dailyRecord.goal = goal;
            dialog.settings.setTotalOffset(goal);
            dialog.goalViewModel.addLog(dailyRecord);
            EventBus.getInstance()
                .postEvent("com.lannero.drinkwaterreminder.util.SETTINGS_WEIGHT_STATE_CHANGED");
            UserStats stats = dialog.userViewModel.repository.loadUserData();
            // The stats take the weight back from settings rather than from newWeight.
            stats.weight = dialog.settings.getWeight();
            dialog.userViewModel.updateUserData(stats);
            if (dialog.weightInput.hasFocus()) {
              dialog.weightInput.clearFocus();
            }
          }

          dialog.dismiss();
        } else {
          SnackbarFactory.make(containerView, dialog.getString(R.string.wrong_value), 1500).show();
        }
      } catch (NumberFormatException nfe) {
        SnackbarFactory.make(containerView, dialog.getString(R.string.wrong_value), 1500).show();
      }
    } else {
      SnackbarFactory.make(containerView, dialog.getString(R.string.wrong_value_format), 1500).show();
    }
  }

  @Override
  public final void onStart() {
    super.onStart();
    // The focus listener is attached here, and the flag is set again so a dialog restarted after
    // onStop resumes editing.
    weightInput.setOnFocusChangeListener(new FocusChangeListener(0, this));
    editingWeight = true;
  }

  @Override
  public final void onStop() {
    // onStop and onDismiss both clear focus while editing and then reset the shared flag.
    if (WeightDialog.editingWeight && weightInput.hasFocus()) {
      weightInput.clearFocus();
    }
    WeightDialog.editingWeight = false;
    super.onStop();
  }

  @Override
  public final void onDismiss(DialogInterface dialog) {
    if (WeightDialog.editingWeight && weightInput.hasFocus()) {
      weightInput.clearFocus();
    }
    WeightDialog.editingWeight = false;
    super.onDismiss(dialog);
  }
}

/*
 * Lets the user pick a gender and recomputes the daily goal when it changes. onCreateDialog loads
 * settings and the activity-scoped SettingsViewModel and LogViewModel, then checks the radio
 * button for the stored gender. When GenderClickListener calls saveGender, the new value goes to
 * preferences, the goal log, the EventBus and the stored user record.
 */
package app.dialogs;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lannero.drinkwaterreminder.R;
import app.base.BaseDialogFragment;
import app.billing.AppSettings;
import app.billing.EventBus;
import app.billing.GoalCalculator;
import app.garnelor.data.LogViewModel;
import app.garnelor.data.SettingsViewModel;
import androidx.lifecycle.ViewModelProvider;
import app.model.UserStats;
import app.prefs.SharedPrefsUtils;
import app.widget.DialogBuilder;

public class GenderDialog extends BaseDialogFragment {

    public SettingsViewModel userViewModel;
    public LogViewModel goalViewModel;
    public AppSettings settings;
    public RadioGroup genderGroup;
    public RadioButton maleButton;
    public RadioButton femaleButton;

    @Override
    public final Dialog onCreateDialog(android.os.Bundle savedInstanceState) {

        View view = requireActivity().getLayoutInflater().inflate(R.layout.gender_dialog, null);
        settings = AppSettings.fromContext(getContext());
        userViewModel = new ViewModelProvider(requireActivity()).get(SettingsViewModel.class);
        goalViewModel = new ViewModelProvider(requireActivity()).get(LogViewModel.class);

        Button positiveButton = view.findViewById(R.id.positiveButton);
        positiveButton.setOnClickListener(new GenderClickListener(this, 1));

        Button negativeButton = view.findViewById(R.id.negativeButton);
        negativeButton.setOnClickListener(new GenderClickListener(this, 0));

        genderGroup = view.findViewById(R.id.genderGroup);
        maleButton = view.findViewById(R.id.maleButton);
        femaleButton = view.findViewById(R.id.femaleButton);

        // Any stored value other than 0 preselects the female button.
        RadioButton selectedButton = settings.getGender() == 0 ? maleButton : femaleButton;
        genderGroup.check(selectedButton.getId());

        DialogBuilder builder = new DialogBuilder(requireActivity());
        builder.params.view = view;
        return builder.create();
    }

    /**
     * Writes the gender preference first. It then recomputes the goal from the current base amount
     * and stores it in both the current log and settings, posts SETTINGS_GENDER_STATE_CHANGED, and
     * finally copies the gender into the user record.
     */
    public static void saveGender(GenderDialog dialog, int gender) {
        SharedPrefsUtils.putInt(
                dialog.settings.preferences,
                "gender",
                gender
        );

        int amount = dialog.settings.getBaseAmount();
        dialog.settings.setBaseAmount(amount);

        // The new instance is not kept; totalOffset below is a static call.
        new GoalCalculator(dialog.getContext());
        int offset = GoalCalculator.totalOffset(amount);
        // Assumes goalViewModel.log is non-null, unlike saveAmount, which checks it.
        dialog.goalViewModel.log.goal = offset;
        dialog.settings.setTotalOffset(dialog.goalViewModel.log.goal);
        dialog.goalViewModel.addLog(dialog.goalViewModel.log);

        EventBus.getInstance().postEvent("com.lannero.drinkwaterreminder.util.SETTINGS_GENDER_STATE_CHANGED");

        // Loads the current user record, changes only its gender field and writes it back through
        // the view model.
        UserStats stats = dialog.userViewModel.repository.loadUserData();
        stats.gender = gender;
        dialog.userViewModel.updateUserData(stats);
    }
}

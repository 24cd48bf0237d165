/*
 * Lets the user edit the base daily amount of water. onCreateDialog fills the field with the
 * stored amount and shows the base amount, the activity and weather levels with their icons and
 * offsets, and a total that AmountTextWatcher keeps current. Saving comes from the positive button
 * or the keyboard's Done action and goes through saveAmount. saveAmount validates the number,
 * converts it to stored units, updates the goal log and settings, and reschedules reminders.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Locale;

import com.lannero.drinkwaterreminder.R;
import app.base.BaseDialogFragment;
import app.billing.AppSettings;
import app.billing.GoalCalculator;
import app.billing.ReminderUtils;
import app.garnelor.data.LogViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.core.content.res.ResourcesCompat;
import app.snackbar.SnackbarFactory;
import app.widget.DialogBuilder;

public class QuantityEditDialog extends BaseDialogFragment {

    public AppSettings settings;
    public GoalCalculator calculator;
    public LogViewModel goalViewModel;
    public EditText amountEditText;

    @Override
    public final Dialog onCreateDialog(android.os.Bundle savedInstanceState) {

        View view = requireActivity().getLayoutInflater().inflate(R.layout.quantity_edit_dialog, null);
        settings = AppSettings.fromContext(requireContext());
        calculator = new GoalCalculator(requireContext());
        goalViewModel = new ViewModelProvider(requireActivity()).get(LogViewModel.class);

        Button positiveButton = view.findViewById(R.id.positiveButton);
        positiveButton.setOnClickListener(new CancelOrSaveListener(this, 1));

        Button negativeButton = view.findViewById(R.id.negativeButton);
        negativeButton.setOnClickListener(new CancelOrSaveListener(this, 0));

        TextView unit = view.findViewById(R.id.quantity_full_unit);
        unit.setText(ReminderUtils.getUnitLabel(getContext(), 2));
        // getBaseAmount holds stored units, so non-metric mode converts it for display, the
        // reverse of the toStoredUnit step in saveAmount.
        int defaultValue = settings.isMetric() ? settings.getBaseAmount() : AppSettings.toDisplayUnit(settings.getBaseAmount());
        TextView baseAmountView = view.findViewById(R.id.base_amount);
        baseAmountView.setText(
                getString(R.string.inital_amount) + " " +
                String.format(Locale.getDefault(), "%d", defaultValue) + unit.getText() + "."
        );
        amountEditText = view.findViewById(R.id.modify_amount);
        int initialAmount = settings.getAmount();
        amountEditText.setText(String.format(Locale.getDefault(), "%d", initialAmount));
        amountEditText.setOnEditorActionListener(new EditorActionListener(this, 0));
        // Puts the cursor after the prefilled number so that typing continues from its end.
        amountEditText.setSelection(amountEditText.getText().length());
        Resources resources = requireActivity().getResources();
        // Both TypedArrays are recycled near the end of this method, after their icon ids have
        // been read.
        TypedArray weatherIcons = resources.obtainTypedArray(R.array.weather_icons_selector);
        TypedArray activityIcons = resources.obtainTypedArray(R.array.activity_icons_selector);

        String[] activityStrings = resources.getStringArray(R.array.activity_titles);
        String[] weatherStrings = resources.getStringArray(R.array.weather_titles);

        // The level settings index the title arrays directly, so each level must lie within its
        // array's bounds.
        String activityText = activityStrings[settings.getActivityLevel()];
        String weatherText = weatherStrings[settings.getWeatherLevel()];

        // Offsets for activity (false) and weather (true) come from scaledOffset. These same
        // values go to AmountTextWatcher, so the live total matches the one computed here.
        int activityAmountToShow = GoalCalculator.scaledOffset(settings.getActivityLevel(), false);

        int weatherAmountToShow = GoalCalculator.scaledOffset(settings.getWeatherLevel(), true);

        TextView activityTitle = view.findViewById(R.id.activity_scale_title);
        activityTitle.setText(activityText + ": " + getResources().getString(R.string.short_quantity_display_long, activityAmountToShow, ReminderUtils.getUnitLabel(getContext(), 2)));

        // This looks up the same view as activityTitle and adds the icon to the title that was
        // just set.
        TextView activityScaleFinal = view.findViewById(R.id.activity_scale_title);
        // getResourceId returns -1 when the array entry holds no resource.
        int activityIconResource = activityIcons.getResourceId(settings.getActivityLevel(), -1);
        Drawable activityDrawable = ResourcesCompat.getDrawable(requireContext().getResources(), activityIconResource, requireContext().getTheme());
        activityScaleFinal.setCompoundDrawablesWithIntrinsicBounds(activityDrawable, null, null, null);

        TextView weatherTitle = view.findViewById(R.id.weather_scale_title);
        weatherTitle.setText(weatherText + ": " + getResources().getString(R.string.short_quantity_display_long, weatherAmountToShow, ReminderUtils.getUnitLabel(getContext(), 2)));

        TextView weatherScaleFinal = view.findViewById(R.id.weather_scale_title);
        int weatherIconResource = weatherIcons.getResourceId(settings.getWeatherLevel(), -1);
        Drawable weatherDrawable = ResourcesCompat.getDrawable(requireContext().getResources(), weatherIconResource, requireContext().getTheme());
        weatherScaleFinal.setCompoundDrawablesWithIntrinsicBounds(weatherDrawable, null, null, null);

        // The watcher is attached after the field was prefilled, so that setText did not trigger
        // it; the initial total is set explicitly below.
        amountEditText.addTextChangedListener(new AmountTextWatcher(this, activityAmountToShow, weatherAmountToShow, view));
        // The initial total before any edit, e.g. 2000 + 250 + 500 = 2750, computed the same way
        // as in AmountTextWatcher.
        int amountToShow = Math.round(initialAmount + activityAmountToShow + weatherAmountToShow);
        TextView quantityTotal = view.findViewById(R.id.quantity_total);
        quantityTotal.setText(getResources().getString(R.string.total_drunk_today, amountToShow, ReminderUtils.getUnitLabel(getContext(), 2)));

        weatherIcons.recycle();
        activityIcons.recycle();

        DialogBuilder builder = new DialogBuilder(requireActivity());
        builder.params.view = view;
        return builder.create();
    }

    /**
     * Validates the typed amount and, if accepted, saves it as the new base amount. A rejection
     * shows a snackbar and keeps the dialog open. An accepted value dismisses the dialog even when
     * there is no current log to update.
     */
    public static void saveAmount(QuantityEditDialog dialog, View v) {
        // The digit scan sends empty or non-numeric text to the weight-incorrect message. Mixed
        // text such as "12a" passes it and then fails parseInt below.
        boolean hasDigit = false;
        String text = dialog.amountEditText.getText().toString();
        if (text != null && !text.isEmpty()) {
            char[] characters = text.toCharArray();
            for (char c : characters) {
                if (Character.isDigit(c)) {
                    hasDigit = true;
                    break;
                }
            }
        }

        if (!hasDigit) {
            SnackbarFactory.make(v, dialog.getString(R.string.dialog_weight_incorrect), 1500).show();
            return;
        }

        try {
            int newAmount = Integer.parseInt(dialog.amountEditText.getText().toString());
            // The range is in display units: metric accepts 10 to 15000; otherwise it accepts 1 up
            // to toDisplayUnit(15000).
            int minValue = dialog.settings.isMetric() ? 10 : 1;
            int maxValue = dialog.settings.isMetric() ? 15000 : AppSettings.toDisplayUnit(15000);

            if (newAmount >= minValue && newAmount <= maxValue) {
                int storedAmount = Integer.parseInt(dialog.amountEditText.getText().toString());
                // Non-metric input is converted back, so the log and settings receive stored
                // units.
                if (!dialog.settings.isMetric()) {
                    storedAmount = AppSettings.toStoredUnit(storedAmount);
                }

                // Without a current log nothing is stored: the base amount, the offset and the
                // reminders all stay unchanged.
                if (dialog.goalViewModel.log != null) {
                    // totalOffset turns the base amount into the goal. The same value is written
                    // to the log and saved as the total offset, and addLog then persists the log.
                    int offset = GoalCalculator.totalOffset(storedAmount);
                    dialog.goalViewModel.log.goal = offset;
                    dialog.goalViewModel.addLog(dialog.goalViewModel.log);
                    dialog.settings.setBaseAmount(storedAmount);
                    dialog.settings.setTotalOffset(offset);
                    // Reminders are rescheduled only after settings hold the new amount and
                    // offset.
                    ReminderUtils.rescheduleReminders(dialog.getContext());
                }

                dialog.dismiss();
            } else {
                SnackbarFactory.make(v, dialog.getString(R.string.dialog_quantity_incorrect), 1500).show();
            }
        } catch (NumberFormatException e) {
            SnackbarFactory.make(v, dialog.getString(R.string.dialog_quantity_incorrect), 1500).show();
        }
    }
}

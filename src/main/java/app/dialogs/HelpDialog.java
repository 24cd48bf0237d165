/*
 * Builds a dialog for choosing the reminder interval from an hours picker and a minutes picker
 * whose six positions show 00 to 50 in steps of ten. Both pickers start from saved preferences.
 * The chosen hours, picker index and minutes are kept in public fields that
 * ReminderIntervalClickListener reads and saves when the confirm button is pressed, and
 * minutesForPickerIndex turns a picker position into minutes.
 */
package app.dialogs;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;

import com.lannero.drinkwaterreminder.R;
import com.shawnlin.numberpicker.NumberPicker;

import java.util.Locale;

import app.billing.AppSettings;
import app.network.ConsentErrorCallback;
import app.network.TaskCallback;

public class HelpDialog extends AppCompatDialogFragment {
    public NumberPicker hoursPicker;
    public NumberPicker minutesPicker;
    /**
     * Seeded in onCreateDialog from saved preferences; there, selectedMinutes is derived from
     * minutesPickerIndex through minutesForPickerIndex.
     */
    public int selectedHours, selectedMinutes, minutesPickerIndex;
    public AppSettings settings;

    @Override
    public final Dialog onCreateDialog(android.os.Bundle savedInstanceState) {
        settings = AppSettings.getInstance(getContext());
        View dialogView = requireActivity().getLayoutInflater().inflate(R.layout.help_dialog, null);
        ((Button) dialogView.findViewById(R.id.btyes)).setOnClickListener(new ReminderIntervalClickListener(this, 1));
        ((Button) dialogView.findViewById(R.id.btno)).setOnClickListener(new ReminderIntervalClickListener(this, 0));

        hoursPicker = dialogView.findViewById(R.id.reminder_interval_hours_picker);
        hoursPicker.setOnValueChangedListener(new TaskCallback(1, this));
        int savedHours = settings.source.getInt("reminder_interval_hours", 1);
        hoursPicker.setValue(savedHours);
        selectedHours = hoursPicker.getValue();

        // Labels line up with picker values 1 to 6, so value 1 shows 00 and value 6 shows 50; %02d
        // pads 0 to 00.
        String[] minuteArray = new String[6];
        int[] numericArray = {0, 10, 20, 30, 40, 50};
        for (int i = 0; i < minuteArray.length; ++i) {
            minuteArray[i] = String.format(Locale.getDefault(), "%02d", numericArray[i]);
        }

        minutesPicker = dialogView.findViewById(R.id.reminder_interval_minutes_picker);
        minutesPicker.setOnValueChangedListener(new ConsentErrorCallback(1, this));
        minutesPicker.setMinValue(1);
        minutesPicker.setMaxValue(6);
        minutesPicker.setDisplayedValues(minuteArray);
        // With no saved index the picker starts at 4, which maps to 30 minutes.
        minutesPicker.setValue(settings.source.getInt("reminder_interval_minutes_picker_index", 4));
        minutesPickerIndex = minutesPicker.getValue();
        selectedMinutes = minutesForPickerIndex(minutesPickerIndex);

        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        builder.setView(dialogView);
        return builder.create();
    }

    /**
     * Maps picker positions 1 to 6 to 0, 10, 20, 30, 40 and 50 minutes; position 4 and any value
     * outside 1 to 6 return 30.
     */
    public static int minutesForPickerIndex(int index) {
        switch (index) {
            case 1: return 0;
            case 2: return 10;
            case 3: return 20;
            case 5: return 40;
            case 6: return 50;
            default: return 30;
        }
    }
}

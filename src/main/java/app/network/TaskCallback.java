package app.network;

import com.google.android.material.snackbar.Snackbar;
import com.lannero.drinkwaterreminder.R;
import com.shawnlin.numberpicker.NumberPicker;

import app.dialogs.HelpDialog;

/**
 * Value listener of the reminder interval dialog's hours picker (kind 1). It mirrors the minutes
 * picker (ConsentErrorCallback kind 1): an interval of zero hours and zero minutes is refused, the
 * old hours are put back and a 1500 ms message is shown.
 */
public final class TaskCallback implements NumberPicker.OnValueChangeListener {
    public final int kind;
    public final Object delegate;

    public TaskCallback(int kind, Object delegate) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public void onValueChange(NumberPicker numberPicker, int oldValue, int newValue) {
        // Every kind is handled as the hours picker: delegate must be a HelpDialog.
        HelpDialog helpDialog = (HelpDialog) delegate;
        // Only the pair 0 h 0 min is refused: 0 h with 15 min is accepted.
        if (newValue == 0 && helpDialog.selectedMinutes == 0) {
            helpDialog.selectedHours = oldValue;
            // The wheel is rolled back as well as the field, so the screen and the state agree.
            numberPicker.setValue(oldValue);
            // 1500 is a duration in milliseconds, given instead of a Snackbar.LENGTH constant.
            Snackbar.make(numberPicker.getRootView(), helpDialog.getString(R.string.error_goal_zero), 1500).show();
            return;
        }
        helpDialog.selectedHours = newValue;
    }
}

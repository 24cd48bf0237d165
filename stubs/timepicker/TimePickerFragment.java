// Stand-in for timepicker.TimePickerFragment: R8's name of the served time picker
// com.wdullaer.materialdatetimepicker.time.TimePickerDialog; newInstance goes to the real class.
package timepicker;

import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

public final class TimePickerFragment {
    private TimePickerFragment() {}

    public static TimePickerDialog newInstance(TimePickerDialog.OnTimeSetListener listener, int hourOfDay, int minute, boolean is24HourMode) {
        return TimePickerDialog.newInstance(listener, hourOfDay, minute, is24HourMode);
    }
}

package app.listeners;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import app.dialogs.ConfirmClickListener;
import app.ui.DayLogFragment;

/**
 * Date chosen in the day log's date picker (kind 4, built by ConfirmClickListener kind 1): the log
 * moves to that day and reloads, as the previous/next day buttons do.
 */
public final class DateSetListener implements DatePickerDialog.OnDateSetListener {
    public final int kind;
    public final Object target;

    public DateSetListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // Every kind takes this path: target must be a ConfirmClickListener whose target is a
        // DayLogFragment.
        DayLogFragment fragment = (DayLogFragment) ((ConfirmClickListener) target).target;
        // The day is set before loadDayLogs reads it.
        fragment.selectedDay.set(year, monthOfYear, dayOfMonth);
        fragment.loadDayLogs();
    }
}

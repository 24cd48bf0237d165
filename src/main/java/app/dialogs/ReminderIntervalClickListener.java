/*
 * Handles the two buttons of HelpDialog. Action 0 just closes the dialog. Any other action saves
 * the picker state and the combined interval, announces the change on the EventBus, and then
 * closes the dialog.
 */
package app.dialogs;

import android.view.View;

import app.billing.EventBus;
import app.prefs.SharedPrefsUtils;

public final class ReminderIntervalClickListener implements View.OnClickListener {
    public final int buttonAction;
    public final HelpDialog dialog;

    public ReminderIntervalClickListener(HelpDialog dialog, int buttonAction) {
        this.buttonAction = buttonAction;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (buttonAction) {
            case 0:
                dialog.dismiss();
                return;
            default:
                // The three values are written first and then read back to build the total, so the
                // total uses what was just stored.
                SharedPrefsUtils.putInt(dialog.settings.source, "reminder_interval_minutes_picker_index", dialog.minutesPickerIndex);
                SharedPrefsUtils.putInt(dialog.settings.source, "reminder_interval_minutes", dialog.selectedMinutes);
                SharedPrefsUtils.putInt(dialog.settings.source, "reminder_interval_hours", dialog.selectedHours);
                // total interval in minutes
                int hoursInMinutes = dialog.settings.source.getInt("reminder_interval_hours", 1) * 60;
                // Example: 2 hours and 20 minutes give 2 * 60 + 20 = 140; the defaults 1 and 30
                // apply only if a key is missing.
                int interval = dialog.settings.source.getInt("reminder_interval_minutes", 30) + hoursInMinutes;
                dialog.settings.source.edit().putInt("reminder_interval", interval).apply();
                EventBus.getInstance().postEvent("com.lannero.drinkwaterreminder.util.REMINDER_INTERVAL_SET");
                dialog.dismiss();
                return;
        }
    }
}

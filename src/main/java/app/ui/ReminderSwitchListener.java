/*
 * Stores each reminder switch's checked state under its own preference key, chosen by the action
 * code. It then applies that switch's side effect: rescheduling reminders and refreshing quick
 * controls, showing or cancelling the permanent notification, or signalling settingsManager that
 * settings changed.
 */
package app.ui;

import android.widget.CompoundButton;

import com.lannero.drinkwaterreminder.service.QuickControlsUpdateService;

import app.billing.ReminderUtils;
import app.prefs.SharedPrefsUtils;

public final class ReminderSwitchListener implements CompoundButton.OnCheckedChangeListener
{

    public final ReminderSettingsFragment switchOwner;

    public final int action;

    public ReminderSwitchListener(ReminderSettingsFragment switchOwner, int action) {
        this.action = action;
        this.switchOwner = switchOwner;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (action)
        {
            case 0:
                // Using apply() updates the in-memory preferences at once, so the reschedule and
                // quick-controls update that follow read the new value.
                switchOwner.settingsManager.prefs.edit().putBoolean("further_reminder", isChecked).apply();
                ReminderUtils.reschedule(switchOwner.requireContext());
                QuickControlsUpdateService.update(switchOwner.requireContext());
                break;
            case 1:
                SharedPrefsUtils.putBoolean(switchOwner.settingsManager.prefs, "permanent_notification", isChecked);
                // Turning the switch on shows the reminder notification at once; turning it off
                // cancels it.
                if(isChecked)
                    ReminderUtils.showReminderNotification(switchOwner.requireContext(), true, false);
                else
                    ReminderUtils.cancelReminderNotification(switchOwner.requireContext(), true);
                break;
            case 2:
                SharedPrefsUtils.putBoolean(switchOwner.settingsManager.prefs, "notification_sound", isChecked);
                switchOwner.settingsManager.notifyChanged(true);
                // The sound picker's label and value are enabled only while notification sound is
                // on.
                if(isChecked) {
                    switchOwner.soundPickerLabel.setEnabled(true);
                    switchOwner.soundPickerValue.setEnabled(true);
                } else {
                    switchOwner.soundPickerLabel.setEnabled(false);
                    switchOwner.soundPickerValue.setEnabled(false);
                }
                break;
            // Any action value above 2 is treated as the vibration switch.
            default:
                SharedPrefsUtils.putBoolean(switchOwner.settingsManager.prefs, "notification_vibration", isChecked);
                switchOwner.settingsManager.notifyChanged(true);
                break;
        }
    }
}

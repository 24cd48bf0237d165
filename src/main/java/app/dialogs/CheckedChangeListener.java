/*
 * Routes switch and chip check changes by kind. Kind 0 mirrors the state into an ActivityDialog,
 * and kind 1 forwards it to a wrapped listener. Any other kind turns reminders on or off for
 * MainActivity and then posts a reminder-state event.
 */
package app.dialogs;

import android.widget.CompoundButton;

import com.lannero.drinkwaterreminder.activity.MainActivity;
import com.google.android.material.chip.Chip;

import app.billing.PermissionChecker;
import app.billing.ReminderUtils;
import androidx.core.app.ActivityCompat;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Object target;

    public CheckedChangeListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (kind) {
            case 0:
                ((ActivityDialog) target).setDefault = isChecked;
                return;
            case 1: {
                // Chip keeps its listener in a private field in the served material library, so the target
                // here is that listener itself.
                CompoundButton.OnCheckedChangeListener onCheckedChangeListener = (CompoundButton.OnCheckedChangeListener) target;
                // A null wrapped listener makes the change a no-op.
                if (onCheckedChangeListener != null) {
                    onCheckedChangeListener.onCheckedChanged(compoundButton, isChecked);
                }
                return;
            }
            default: {
                MainActivity mainActivity = (MainActivity) target;
                // Reminders are enabled and scheduled only when both notification and alarm
                // permissions are already held; otherwise each missing permission is requested and
                // the reminder setting is not written.
                if (isChecked) {
                    if (PermissionChecker.hasNotificationPermission(mainActivity)
                            && PermissionChecker.hasAlarmPermission(mainActivity)) {
                        mainActivity.settings.setRemindersEnabled(true);
                        ReminderUtils.scheduleReminders(mainActivity.getApplicationContext());
                    } else {
                        if (!PermissionChecker.hasNotificationPermission(mainActivity)) {
                            // Request code 1001 tags this request in the activity's permission
                            // result callback.
                            ActivityCompat.requestPermissions(
                                    mainActivity, new String[]{"android.permission.POST_NOTIFICATIONS"}, 1001);
                        }
                        if (!PermissionChecker.hasAlarmPermission(mainActivity)) {
                            PermissionChecker.requestAlarmPermission(mainActivity);
                        }
                    }
                } else {
                    mainActivity.settings.setRemindersEnabled(false);
                    ReminderUtils.cancelReminders(mainActivity.getApplicationContext());
                }
                // Posted on every change of this kind, including when permissions were missing and
                // nothing was enabled.
                mainActivity.eventBus.postEvent("com.lannero.drinkwaterreminder.util.REMINDER_STATE_CHANGED;");
                return;
            }
        }
    }
}

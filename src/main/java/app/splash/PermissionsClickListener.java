/*
 * Dispatches clicks in PermissionsActivity by action number. The actions cover consent, finishing
 * setup, requesting the notification permission, recording declined notification or battery
 * permissions, opening system settings or dialogs, and requesting the exact-alarm permission.
 * Actions that record a denial store a flag in AppSettings and then let the activity continue its
 * setup flow.
 */
package app.splash;

import android.Manifest;
import android.view.View;

import callbacks.TaskCallback;

import com.lannero.drinkwaterreminder.activity.PermissionsActivity;

import app.dialogs.HuaweiProtectedAppsDialog;
import app.dialogs.PermissionDialog;

import permissions.PermissionRequester;

import app.billing.AppSettings;
import app.billing.PermissionChecker;
import app.billing.ReminderUtils;

/**
 * Click listener for all click interactions in PermissionsActivity, selected by an action number.
 */
public final class PermissionsClickListener implements View.OnClickListener {

    public final PermissionsActivity activity;
    public final int action;

    public PermissionsClickListener(PermissionsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                // Starts the consent request, with a TaskCallback built on this activity.
                activity.consentHelper.requestConsent(activity, new TaskCallback(25, activity));
                break;

            case 1:
                // Reminders are rescheduled before the activity finishes setup.
                ReminderUtils.rescheduleReminders(activity.getBaseContext());
                activity.finishSetup();
                break;
            case 2:
                // Asks at runtime for POST_NOTIFICATIONS only.
                PermissionRequester.request(
                        activity,
                        new String[]{Manifest.permission.POST_NOTIFICATIONS});
                break;
            case 3:
                // Stores that notifications were declined, then moves on to the next setup step.
                AppSettings.getInstance(activity).prefs.edit().putBoolean("notificationsPermissionDenied", true).apply();
                activity.continueSetup();
                break;
            case 4:
                PermissionChecker.openNotificationSettings(activity);
                break;
            case 5:
                // Same pattern as action 3, for the battery step.
                AppSettings.getInstance(activity).prefs.edit().putBoolean("batteryPermissionDenied", true).apply();
                activity.continueSetup();
                break;
            case 6:
                // The protected-apps dialog takes precedence. Battery settings open only when that
                // dialog is not needed, and nothing happens when neither is needed.
                if (PermissionChecker.needsProtectedAppsSetup(view.getContext())) {
                    new HuaweiProtectedAppsDialog().show(activity.getSupportFragmentManager(), null);
                } else if (PermissionChecker.needsBatterySetup(view.getContext())) {
                    PermissionChecker.openBatterySettings(view.getContext());
                }
                break;
            case 7:
                // The permission dialog opens only when the check says the notification permission
                // is still needed.
                if (PermissionChecker.needsNotificationPermission(view.getContext())) {
                    new PermissionDialog().show(activity.getSupportFragmentManager(), null);
                }
                break;
            default:
                // Any action above 7 lands here. The exact-alarm request is made only when that
                // permission is still needed.
                if (PermissionChecker.needsExactAlarmPermission(view.getContext())) {
                    PermissionChecker.requestExactAlarm(activity);
                }
                break;
        }
    }
}

package com.lannero.drinkwaterreminder.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import app.billing.AppSettings;
import app.billing.PermissionChecker;
import app.billing.ReminderUtils;
import app.splash.ConsentActivity;
import app.splash.PermissionsClickListener;

import com.lannero.drinkwaterreminder.R;

/**
 * First-run permission step, one part after the other: consent, notifications (allow, skip,
 * notification settings, vendor settings), battery optimisation (Huawei protected apps or the
 * battery settings, or skip), exact alarms, then finish. Parts already granted are passed over.
 */
public class PermissionsActivity extends ConsentActivity {
    public static final int STEP_CONSENT = 0;
    public static final int STEP_NOTIFICATIONS = 1;
    public static final int STEP_BATTERY = 2;
    public static final int STEP_EXACT_ALARM = 3;
    public static final int STEP_DONE = 4;
    /**
     * The position of each view must equal its STEP_ constant, because showStep uses the step
     * number as the index into this array.
     */
    private static final int[] STEP_VIEWS = {R.id.step_consent, R.id.step_notifications, R.id.step_battery,
            R.id.step_exact_alarm, R.id.step_done};

    public int step = STEP_CONSENT;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ReminderUtils.setAppLocale(this, AppSettings.getInstance(this).getLanguageOption());
        setContentView(R.layout.activity_permissions);
        // A button's position in this array is the action number handed to
        // PermissionsClickListener, so reordering the array changes what each button does.
        int[] buttons = {R.id.consent_button, R.id.permissions_finish, R.id.notifications_allow, R.id.notifications_skip,
                R.id.notifications_settings, R.id.battery_skip, R.id.battery_allow, R.id.vendor_notifications,
                R.id.exact_alarm_allow};
        for (int action = 0; action < buttons.length; action++) {
            findViewById(buttons[action]).setOnClickListener(new PermissionsClickListener(this, action));
        }
        showStep();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from a settings screen: a part that is now granted is passed over.
        if (step != STEP_CONSENT) {
            // Consent is never skipped on resume, because isNeeded always reports it as needed.
            advance();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1001 is handled here; results for any other code go only to the
        // superclass.
        if (requestCode == 1001) {
            // An empty result, such as an interrupted request, counts as a denial. The stored flag
            // stops isNeeded from offering the notification part again.
            if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                AppSettings.getInstance(this).prefs.edit().putBoolean("notificationsPermissionDenied", true).apply();
            }
            continueSetup();
        }
    }

    /** The current part is done (or skipped): on to the next one still needed. */
    public final void continueSetup() {
        // The step stops at STEP_DONE so that repeated calls never index past the last step view.
        if (step < STEP_DONE) {
            step++;
        }
        advance();
    }

    /** Setup is complete: the main screen. */
    public final void finishSetup() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /**
     * Consent and any unknown part always count as needed, so advance stops at them.
     */
    public final boolean isNeeded(int part) {
        SharedPreferences prefs = AppSettings.getInstance(this).prefs;
        switch (part) {
            case STEP_CONSENT:
                return true;
            case STEP_NOTIFICATIONS:
                return !PermissionChecker.isNotificationAllowed(this) && !prefs.getBoolean("notificationsPermissionDenied", false);
            case STEP_BATTERY:
                return (PermissionChecker.needsProtectedAppsSetup(this) || PermissionChecker.needsBatterySetup(this))
                        && !prefs.getBoolean("batteryPermissionDenied", false);
            case STEP_EXACT_ALARM:
                return PermissionChecker.needsExactAlarmPermission(this);
            default:
                return true;
        }
    }

    private void advance() {
        // The loop always ends: STEP_DONE is never tested and is always shown.
        while (step < STEP_DONE && !isNeeded(step)) {
            step++;
        }
        showStep();
    }

    private void showStep() {
        for (int i = 0; i < STEP_VIEWS.length; i++) {
            // Finishing is also offered beside the exact-alarm part, which has no skip of its own.
            boolean shown = i == step || (i == STEP_DONE && step == STEP_EXACT_ALARM);
            findViewById(STEP_VIEWS[i]).setVisibility(shown ? View.VISIBLE : View.GONE);
        }
        // The vendor settings button depends only on the permission state, not on the current
        // step.
        findViewById(R.id.vendor_notifications).setVisibility(PermissionChecker.needsNotificationPermission(this) ? View.VISIBLE : View.GONE);
    }
}

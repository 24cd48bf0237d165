/*
 * Shows the reminder settings screen and keeps its rows in step with the stored preferences.
 * onCreateView binds every view, fills the interval, ringtone and start and end time texts, and
 * attaches click listeners whose int codes choose the action. It then calls refreshSettings(),
 * which enables or disables rows by whether reminders are on, rebinds the switches and shows or
 * hides the permission rows. onResume refreshes again and attaches or tears down the application's
 * banner, and onPause stops its refresh timer. Between onStart and onStop the fragment listens on
 * the EventBus for changes made elsewhere.
 */
package app.ui;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import com.lannero.drinkwaterreminder.AdsApp;
import com.lannero.drinkwaterreminder.R;

import java.util.Locale;
import java.util.Observable;
import java.util.Observer;

import ads.BannerManager;
import app.billing.AppSettings;
import app.billing.PermissionChecker;
import app.billing.ReminderUtils;
import app.billing.EventBus;
import app.dispatch.AccessibilityHelper;
import app.garnelor.data.SettingsViewModel;
import androidx.lifecycle.ViewModelProvider;
import app.model.SettingsEvent;
import config.RemoteConfig;

public class ReminderSettingsFragment extends Fragment implements Observer {

    /**
     * Shared AppSettings; its preferences are read directly by key, and each key uses the same
     * default wherever it is read in this class.
     */
    public AppSettings settingsManager;
    /**
     * Obtained from a ViewModelProvider scoped to this fragment, so the instance lives as long as
     * the fragment does.
     */
    public SettingsViewModel viewModel;

    // reminder time TextViews
    public TextView endTimeLabel, reminderCountLabel, unitAge;
    // reminder interval TextViews
    public TextView intervalLabel, intervalUnit, intervalValue;
    // further reminder TextViews
    public TextView soundSummary, soundLabel, furtherReminderLabel;
    // sound settings views
    public TextView soundRowTitle, soundPickerLabel, soundPickerValue;
    // vibration settings views
    public TextView vibrationLabel;
    // LED settings views
    public TextView ledLabel;
    // body metrics views
    public TextView startTimeValue, endTimeValue;
    // statistics settings views
    public TextView statsLabel, statsSummary;
    // Activity recognition layout settings views
    public RelativeLayout activityRecognitionLayout;
    /**
     * Each permission row has a layout whose visibility refreshSettings() sets, a label, and a
     * button whose enabled state follows whether reminders are on.
     */
    public TextView activityRecognitionLabel, activityRecognitionButton;
    // Do not disturb layout settings views
    public RelativeLayout doNotDisturbLayout;
    public TextView doNotDisturbLabel, doNotDisturbButton;
    // Step counter layout settings views
    public RelativeLayout stepCounterLayout;
    public TextView stepCounterLabel, stepCounterButton;
    // Battery optimization layout settings views
    public RelativeLayout batterIgnoreLayout;
    public TextView batterIgnoreLabel, batterIgnoreButton;
    // Switches
    public SwitchCompat furtherReminderSwitch, soundSwitch, vibrationSwitch, ledSwitch;

    /**
     * Assigned in onStart; onStop relies on it being set.
     */
    public EventBus settingsNotifier;

    // banner ad manager
    public BannerManager bannerController;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.settings_fragment_reminders, container, false);
        settingsManager = AppSettings.getInstance(view.getContext());
        viewModel = new ViewModelProvider(this).get(SettingsViewModel.class);

        endTimeLabel      = view.findViewById(R.id.reminder_end_time);
        reminderCountLabel = view.findViewById(R.id.reminder_count);
        unitAge                      = view.findViewById(R.id.units_label);
        intervalLabel      = view.findViewById(R.id.reminder_interval);
        intervalUnit   = view.findViewById(R.id.reminder_interval_unit);
        intervalValue      = view.findViewById(R.id.reminder_interval_value);

        // If no interval is stored, the text shows 90; update() reads the same key with the same
        // default after REMINDER_INTERVAL_SET.
        intervalValue.setText(String.format(Locale.getDefault(), "%d",
                settingsManager.preferences.getInt("reminder_interval", 90)));

        AccessibilityHelper.setDescription(intervalValue, getString(R.string.desc_change_interval));
        // The int is a dispatch code read by ReminderSettingsClickListener. Each clickable view gets its
        // own code, so changing a number here changes which action runs.
        intervalValue.setOnClickListener(new ReminderSettingsClickListener(this, 3));
        soundSummary = view.findViewById(R.id.further_reminder_summary);
        soundLabel   = view.findViewById(R.id.further_reminder_label);
        furtherReminderSwitch    = view.findViewById(R.id.further_reminder_switch);
        furtherReminderLabel     = view.findViewById(R.id.further_reminder_setting);

        soundRowTitle          = view.findViewById(R.id.notification_sound_option);
        soundSwitch          = view.findViewById(R.id.lower_volume_switch);
        soundPickerLabel          = view.findViewById(R.id.picked_sound_option);
        // The ringtone name comes from the stored sound_index, or 0 when none is stored; update()
        // rewrites this text on NOTIFICATION_SOUND_CHANGED.
        soundPickerValue          = view.findViewById(R.id.picked_ringtone);

        // set the picked ringtone
        soundPickerValue.setText(ReminderUtils.getSoundName(getContext(),
                settingsManager.preferences.getInt("sound_index", 0)));
        AccessibilityHelper.setDescription(soundPickerValue, getString(R.string.desc_change_ringtone));
        // Row codes for ReminderSettingsClickListener are 3 for the interval, 5 for the ringtone
        // picker, 4 for statistics, 0 for activity recognition, 2 for do not disturb, 6 for the
        // start time and 1 for the end time.
        soundPickerValue.setOnClickListener(new ReminderSettingsClickListener(this, 5));
        vibrationLabel          = view.findViewById(R.id.notification_vibration_option);
        vibrationSwitch         = view.findViewById(R.id.notification_vibration_switch);
        ledSwitch     = view.findViewById(R.id.notification_light_switch);
        ledLabel      = view.findViewById(R.id.notification_light_option);
        statsLabel = view.findViewById(R.id.statistics_setting);
        statsSummary = view.findViewById(R.id.statistics_summary);
        AccessibilityHelper.setDescription(statsSummary, getString(R.string.desc_notif_achievements));
        statsSummary.setOnClickListener(new ReminderSettingsClickListener(this, 4));
        activityRecognitionLayout       = view.findViewById(R.id.activity_recognition_layout);
        activityRecognitionLabel        = view.findViewById(R.id.activity_recognition_setting);
        activityRecognitionButton             = view.findViewById(R.id.activity_recognition_button);
        AccessibilityHelper.setDescription(activityRecognitionButton, getString(R.string.desc_enable_activity));
        activityRecognitionButton.setOnClickListener(new ReminderSettingsClickListener(this, 0));
        doNotDisturbLayout      = view.findViewById(R.id.do_not_disturb_layout);
        doNotDisturbLabel       = view.findViewById(R.id.do_not_disturb_setting);
        doNotDisturbButton            = view.findViewById(R.id.do_not_disturb_button);
        doNotDisturbButton.setOnClickListener(new ReminderSettingsClickListener(this, 2));
        stepCounterLayout       = view.findViewById(R.id.step_counter_layout);
        stepCounterLabel        = view.findViewById(R.id.step_counter_setting);
        stepCounterButton             = view.findViewById(R.id.step_counter_button);
        AccessibilityHelper.setDescription(stepCounterButton, getString(R.string.desc_step_permission));

        // The step counter and battery rows use ReminderClickListener with their own codes, which
        // are separate from the ReminderSettingsClickListener codes.
        stepCounterButton.setOnClickListener(new ReminderClickListener(1));
        // The battery row uses ReminderClickListener code 2, and the step counter row above uses
        // code 1.
        batterIgnoreLayout      = view.findViewById(R.id.battery_optimization_layout);
        batterIgnoreLabel       = view.findViewById(R.id.battery_optimization_setting);
        batterIgnoreButton            = view.findViewById(R.id.battery_optimization_select);
        AccessibilityHelper.setDescription(batterIgnoreButton, getString(R.string.desc_ignore_battery_opt));
        batterIgnoreButton.setOnClickListener(new ReminderClickListener(2));

        // The start time is shown in the view with id units_value and the end time in
        // height_value; both are formatted by ReminderUtils.formatCalendarTime from the stored
        // times.
        startTimeValue = view.findViewById(R.id.units_value);
        startTimeValue.setText(ReminderUtils.formatCalendarTime(view.getContext(), settingsManager.getStartTime()));
        AccessibilityHelper.setDescription(startTimeValue, getString(R.string.desc_change_units));
        startTimeValue.setOnClickListener(new ReminderSettingsClickListener(this, 6));
        endTimeValue = view.findViewById(R.id.height_value);
        endTimeValue.setText(ReminderUtils.formatCalendarTime(view.getContext(), settingsManager.getEndTime()));
        AccessibilityHelper.setDescription(endTimeValue, getString(R.string.desc_change_height));
        endTimeValue.setOnClickListener(new ReminderSettingsClickListener(this, 1));

        // setup correct value for reminder settings
        refreshSettings();

        // add ads to the activity
        Context context = getContext();
        // The checks run left to right and stop at the first false one, so a premium user never
        // reaches RemoteConfig, and the AdsApp instanceof test is what allows onResume to cast the
        // application to AdsApp. Here only the banner layout is prepared; the banner itself is
        // attached in onResume.
        boolean adsShouldBeShown = !AppSettings.getInstance(context).isPremium() && RemoteConfig.getInstance().getBoolean("bannerEnable") && (context.getApplicationContext() instanceof AdsApp);
        if (adsShouldBeShown) {
            AccessibilityHelper.prepareBanner(view);
        }

        return view;
    }

    @Override
    public final void onPause() {
        // bannerController is only set in onResume when ads are shown, so it stays null for
        // premium users or when the remote flag is off, and then there is nothing to stop.
        super.onPause();
        if (bannerController != null) {
            // Cancelling the refresh timer and clearing the flag keeps the application-wide banner
            // from refreshing while this screen is paused.
            bannerController.refreshTimer.cancel();
            bannerController.refreshing = false;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Refreshing here queries PermissionChecker again, so the rows reflect any permission
        // change made while the screen was away.
        refreshSettings();
        // add ads to the activity
        Context context = getContext();
        boolean adsShouldBeShown = !AppSettings.getInstance(context).isPremium() && RemoteConfig.getInstance().getBoolean("bannerEnable") && (context.getApplicationContext() instanceof AdsApp);
        if (adsShouldBeShown) {
            // The banner object belongs to the AdsApp application and is reattached to this
            // screen's drawerBannerLayout on each resume.
            bannerController = ((AdsApp) requireActivity().getApplication()).banner;
            bannerController.attachTo((ViewGroup) requireView().findViewById(R.id.drawerBannerLayout));
        } else if (bannerController != null) {
            requireView().findViewById(R.id.drawerBannerLayout).getLayoutParams().height = 0;
            requireView().findViewById(R.id.drawerBannerLayout).setVisibility(View.INVISIBLE);
            bannerController.destroy();
        }
    }

    /*
    * Register the settingsNotifier to the fragment in order to receive updates
    * */
    @Override
    public final void onStart() {
        super.onStart();
        settingsNotifier = EventBus.getInstance();
        settingsNotifier.addObserver(this);
    }

    /*
    * remove listener from fragment
    * */
    @Override
    public final void onStop() {
        settingsNotifier.deleteObserver(this);
        super.onStop();
    }

    // refreshes the settings depending on the state of the reminders
    public final void refreshSettings() {
        // Called from onCreateView, onResume and update(). It reads all state fresh each time, so
        // repeated calls give the same views for the same stored settings.
        boolean areRemindersOn = settingsManager.areRemindersEnabled();

        // disable views if reminders are not on
        endTimeLabel.setEnabled(areRemindersOn);
        reminderCountLabel.setEnabled(areRemindersOn);
        unitAge.setEnabled(areRemindersOn);
        intervalLabel.setEnabled(areRemindersOn);
        intervalValue.setEnabled(areRemindersOn);
        intervalUnit.setEnabled(areRemindersOn);
        soundSummary.setEnabled(areRemindersOn);
        soundLabel.setEnabled(areRemindersOn);
        furtherReminderSwitch.setEnabled(areRemindersOn);
        furtherReminderLabel.setEnabled(areRemindersOn);
        soundRowTitle.setEnabled(areRemindersOn);
        soundSwitch.setEnabled(areRemindersOn);
        // The ringtone picker is usable only when reminders are on and the sound preference is on;
        // that preference counts as true when unset.
        soundPickerLabel.setEnabled(
                areRemindersOn && settingsManager.preferences.getBoolean("notification_sound", true)
        );
        soundPickerValue.setEnabled(
                areRemindersOn && settingsManager.preferences.getBoolean("notification_sound", true)
        );
        vibrationLabel.setEnabled(areRemindersOn);
        vibrationSwitch.setEnabled(areRemindersOn);
        startTimeValue.setEnabled(areRemindersOn);
        endTimeValue.setEnabled(areRemindersOn);
        ledLabel.setEnabled(areRemindersOn);
        statsLabel.setEnabled(areRemindersOn);
        statsSummary.setEnabled(areRemindersOn);
        activityRecognitionLabel.setEnabled(areRemindersOn);
        activityRecognitionButton.setEnabled(areRemindersOn);
        // custom labels for Oreo+ devices
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            doNotDisturbLabel.setText(getString(R.string.do_not_disturb_option_title));
            doNotDisturbButton.setText(getString(R.string.do_not_disturb_button_off));
            AccessibilityHelper.setDescription(doNotDisturbButton, getString(R.string.desc_disable_do_not_disturb));
        } else {
            doNotDisturbLabel.setText(getString(R.string.do_not_disturb_channel_option_title));
            doNotDisturbButton.setText(getString(R.string.do_not_disturb_channel_button_off));
            AccessibilityHelper.setDescription(doNotDisturbButton, getString(R.string.desc_channel_do_not_disturb));
        }
        doNotDisturbLabel.setEnabled(areRemindersOn);
        doNotDisturbButton.setEnabled(areRemindersOn);
        stepCounterLabel.setEnabled(areRemindersOn);
        stepCounterButton.setEnabled(areRemindersOn);
        batterIgnoreLabel.setEnabled(areRemindersOn);
        batterIgnoreButton.setEnabled(areRemindersOn);

        // the further reminder switch
        // remove the listener so that there won't be an infinite loop set checked/listener
        furtherReminderSwitch.setOnCheckedChangeListener(null);
        furtherReminderSwitch.setChecked(settingsManager.preferences.getBoolean("further_reminder", false));
        AccessibilityHelper.setDescription(furtherReminderSwitch, getString(R.string.desc_further_reminder));
        // Switch codes for ReminderSwitchListener are 0 for further reminder, 2 for sound, 3 for
        // vibration and 1 for the LED switch below.
        furtherReminderSwitch.setOnCheckedChangeListener   (new ReminderSwitchListener(this, 0));

        // the notification sound switch
        soundSwitch.setOnCheckedChangeListener(null);
        soundSwitch.setChecked(settingsManager.preferences.getBoolean("notification_sound", true));
        AccessibilityHelper.setDescription(soundSwitch, getString(R.string.desc_notification_sound));
        soundSwitch.setOnCheckedChangeListener   (new ReminderSwitchListener(this, 2));

        // the vibration switch
        vibrationSwitch.setOnCheckedChangeListener(null);
        vibrationSwitch.setChecked(settingsManager.preferences.getBoolean("notification_vibration", true));
        AccessibilityHelper.setDescription(vibrationSwitch, getString(R.string.desc_notification_vibration));
        vibrationSwitch.setOnCheckedChangeListener   (new ReminderSwitchListener(this, 3));

        // Below API 34 the LED switch reflects isPermanentNotificationEnabled. From API 34 on, the
        // whole parent row is hidden, which needs the switch's parent to be a RelativeLayout or
        // the cast throws.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // the led on notification switch
            ledSwitch.setOnCheckedChangeListener(null);
            ledSwitch.setChecked(settingsManager.isPermanentNotificationEnabled());
            AccessibilityHelper.setDescription(ledSwitch, getString(R.string.desc_notification_light));
            ledSwitch.setOnCheckedChangeListener(new ReminderSwitchListener(this, 1));
        } else {
            // the option is not available
            ((RelativeLayout) ledSwitch.getParent()).setVisibility(View.GONE);
        }

        // Deal with the do not disturb option
        if (!PermissionChecker.isDoNotDisturbActive(getContext()) && !PermissionChecker.isChannelSilenced(requireContext())) {
            // The row is hidden only when do not disturb is inactive and the channel is not
            // silenced; if either holds, it is shown.
            doNotDisturbLayout.setVisibility(View.GONE);
        } else {
            doNotDisturbLayout.setVisibility(View.VISIBLE);
        }
        if (PermissionChecker.needsNotificationPermission(requireContext())) {
            // The step counter row is shown while needsNotificationPermission returns true.
            stepCounterLayout.setVisibility(View.VISIBLE);
        } else {
            stepCounterLayout.setVisibility(View.GONE);
        }
        if (PermissionChecker.shouldShowBatteryOption(requireContext())) {
            batterIgnoreLayout.setVisibility(View.VISIBLE);
        } else {
            batterIgnoreLayout.setVisibility(View.GONE);
        }
        // The activity recognition row stays visible until that permission is granted.
        if (!PermissionChecker.isActivityRecognitionGranted(requireContext())) {
            activityRecognitionLayout.setVisibility(View.VISIBLE);
        } else {
            activityRecognitionLayout.setVisibility(View.GONE);
        }

    }

    /**
     * arg must be a SettingsEvent, and actions that match no case do nothing. The fragment is only
     * registered between onStart and onStop, which is what lets requireContext() here find an
     * attached context.
     */
    @Override
    public final void update(Observable o, Object arg) {

        switch (((SettingsEvent)arg).action) {
            case "com.lannero.drinkwaterreminder.util.REMINDER_STATE_CHANGED;":
                refreshSettings();
                break;
            case "com.lannero.drinkwaterreminder.util.NOTIFICATION_SOUND_CHANGED":
                soundPickerValue.setText(
                        ReminderUtils.getSoundName(requireContext(),
                                settingsManager.preferences.getInt("sound_index", 0))
                );
                break;
            // The interval text is rewritten from the stored value first, then reminders are
            // rescheduled so the new interval applies to upcoming reminders.
            case "com.lannero.drinkwaterreminder.util.REMINDER_INTERVAL_SET":
                intervalValue.setText(String.format(Locale.getDefault(),
                        "%d", settingsManager.preferences.getInt("reminder_interval", 90)));

                ReminderUtils.rescheduleReminders(requireContext());
                break;
        }
    }

}

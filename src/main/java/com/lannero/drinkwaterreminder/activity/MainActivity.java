/*
 * The app's main screen. It hosts the fragments through a MultiPurposeHolder navigator and a
 * navigation drawer, and rebuilds the toolbar for whichever fragment is current each time
 * onCreateOptionsMenu runs. Between onStart and onStop it observes the shared EventBus, and
 * update() reacts to string-keyed SettingsEvents: it edits the quick-control glass list, sets
 * achievement flags in the UserStats row, refreshes quick controls and switches screens. The
 * lifecycle methods keep the reminder flag in line with permissions, schedule a periodic backup
 * job, log retention analytics and start the timed pro offer. Intents go through handleIntent,
 * which can hand work to the next onStart through pendingAddWater, and all achievement snackbars
 * go through showSnackbar, which keeps a single current snackbar.
 */
package com.lannero.drinkwaterreminder.activity;

import analytics.FirebaseHelper;
import app.billing.AppSettings;
import app.billing.EventBus;
import app.billing.PermissionChecker;
import app.billing.GoalCalculator;
import app.billing.ReminderUtils;
import app.dialogs.CheckedChangeListener;
import app.dialogs.WidgetSettingsDialog;
import app.dispatch.AccessibilityHelper;
import app.dispatch.MultiPurposeHolder;
import app.model.DrinkEntry;
import app.garnelor.data.MainViewModel;
import app.garnelor.data.SettingsViewModel;
import events.ActivityListener;
import app.model.SettingsEvent;
import app.model.UserStats;
import notifications.NotificationHelper;
import permissions.PermissionRequester;
import prefs.SharedPrefsUtils;
import config.PurchaseManager;
import snackbar.ActiveSnackbar;
import snackbar.SnackbarFactory;
import app.splash.ConsentActivity;
import app.splash.MainActionRunnable;
import app.splash.MainClickListener;
import app.splash.MainDataObserver;
import app.splash.MainDrawerToggle;
import text.TextFormatter;
import theme.ResourceDrawables;
import app.ui.ChartFragment;
import app.ui.DashboardFragment;
import app.ui.DayLogFragment;
import app.ui.ProfileSettingsFragment;
import app.ui.ReminderSettingsFragment;
import app.ui.SettingsFragment;
import app.ui.WidgetSettingsFragment;
import app.ui.AchievementsFragment;

import android.Manifest;
import android.app.Activity;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.InflateException;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.drawerlayout.widget.DrawerLayout;

import com.lannero.drinkwaterreminder.R;
import com.lannero.drinkwaterreminder.service.QuickControlsUpdateService;
import com.lannero.drinkwaterreminder.service.ReminderBackupJobService;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Calendar;
import java.util.Observable;
import java.util.Observer;

/**
 * Observer is what lets the EventBus call update(). onCreate registers this activity as the
 * NavigationView item listener, and onNavigationItemSelected answers those item selections.
 */
public class MainActivity extends ConsentActivity implements Observer, ActivityListener {

    /**
     * Static, so it is shared by every instance. It is true between onStart and onStop.
     * handleIntent reads it to decide whether the drink can be added now or must wait for the
     * next onStart.
     */
    public static boolean activityVisible;
    /**
     * Static, so it is shared by every instance. onCreate sets it to true and onDestroy sets it
     * back to false.
     */
    public static boolean activityAlive;
    public AppSettings settings;
    public EventBus eventBus;
    public DrawerLayout drawerLayout;
    /**
     * Whichever fragment this reports as current decides the toolbar layout, the home button's
     * action, the back order and the drawer lock.
     */
    public MultiPurposeHolder screenNavigator;
    public MainDrawerToggle drawerToggle;
    public Spinner toolbarSpinner;
    /**
     * Drink log model. onCreate observes its getDrinkLogs with MainDataObserver kind 1, and
     * update() passes day-log rows to addGarneLor.
     */
    public MainViewModel drinkLogModel;
    /**
     * Holds the UserStats row. holder.current() reads the row, which may be null, and save writes
     * it back. Achievement unlocks and glass-list edits go through it.
     */
    public SettingsViewModel achievementStore;
    /**
     * The last UserStats row that update() read. It is null whenever that read found no row.
     */
    public UserStats achievementState;
    /**
     * The snackbar most recently shown by showSnackbar. It is dismissed before a new one is shown,
     * and again in onStop.
     */
    public SnackbarFactory currentSnackbar;
    public GoalCalculator licenceVerifier;
    /** eventBus, screenNavigator, achievementStore and achievementState under the names the helpers use. */
    public EventBus actionBus;
    public MultiPurposeHolder navigator;
    public SettingsViewModel statsManager;
    public UserStats userStats;
    /**
     * Set by handleIntent when the activity is not visible. onStart consumes it and resets it, so
     * the drink is added at most once per request.
     */
    public boolean pendingAddWater = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stays true until onDestroy runs.
        activityAlive = true;
        settings = AppSettings.getInstance(this);
        // This runs before setContentView, so whatever locale it applies is already in place when
        // the layout is inflated.
        ReminderUtils.setAppLocale(this, settings.getLanguageOption());
        setContentView(R.layout.activity_main);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        // Each pair of fields refers to the same object. The duplicate names exist only for the
        // helper classes.
        eventBus = actionBus = EventBus.getInstance();
        screenNavigator = navigator = new MultiPurposeHolder(this);
        drawerLayout = findViewById(R.id.drawer_layout);
        drawerToggle = new MainDrawerToggle(this, this, drawerLayout);
        drawerLayout.addDrawerListener(drawerToggle);
        // This matches the toggle to the drawer's current state. For example, a drawer restored
        // open gives indicator position 1.0 and the close description, and a closed drawer gives
        // 0.0 and the open description.
        boolean drawerOpen = drawerLayout.isDrawerOpen(Gravity.START);
        drawerToggle.setIndicatorPosition(drawerOpen ? 1.0f : 0.0f);
        drawerToggle.setHomeIcon(drawerToggle.arrowDrawable, drawerOpen ? drawerToggle.closeDescRes : drawerToggle.openDescRes);
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // This is the Get Pro entry in the drawer header. A click goes to MainClickListener kind
        // 2, and the entry is hidden once pro is unlocked.
        View proEntry = navigationView.getHeaderView(0).findViewById(R.id.drawer_get_pro);
        proEntry.setOnClickListener(new MainClickListener(this, 2));
        proEntry.setVisibility(settings.isProUnlocked() ? View.GONE : View.VISIBLE);
        // The statistics range (week, month, year, all) that ChartFragment reads and listens to.
        toolbarSpinner = findViewById(R.id.toolbar_spinner);
        ArrayAdapter<CharSequence> ranges = ArrayAdapter.createFromResource(this, R.array.stats_spinner_entries, android.R.layout.simple_spinner_item);
        ranges.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        toolbarSpinner.setAdapter(ranges);
        // Restores the saved range. With no saved value it falls back to 0, the first entry.
        toolbarSpinner.setSelection(settings.source.getInt("stats_spinner", 0));
        toolbarSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The Spinner reports its initial selection through this callback as well, and
                // this check stops that report from being written back or broadcast. For example,
                // with 2 saved the first callback brings position 2 and is ignored; a later pick
                // of 0 stores 0 and posts the change with 0.
                if (settings.source.getInt("stats_spinner", 0) != position) {
                    SharedPrefsUtils.putInt(settings.source, "stats_spinner", position);
                    eventBus.postEventWithData("com.lannero.drinkwaterreminder.util.SPINNER_SELECTION_CHANGED", position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        drinkLogModel = new ViewModelProvider(this).get(MainViewModel.class);
        achievementStore = statsManager = new ViewModelProvider(this).get(SettingsViewModel.class);
        // Both observers are bound to this activity's lifecycle. The int picks which kind of
        // MainDataObserver handles the data.
        achievementStore.getUserData().observe(this, new MainDataObserver(this, 0));
        drinkLogModel.getDrinkLogs().observe(this, new MainDataObserver(this, 1));
        licenceVerifier = new GoalCalculator(this);
        // A saved state means the fragment manager restores the fragments it held, so the
        // dashboard is added only on a fresh start.
        if (savedInstanceState == null) {
            screenNavigator.showFragment(DashboardFragment.class, false);
        }
        // The launch intent is handled once the views and models exist. Later intents arrive
        // through onNewIntent.
        handleIntent(getIntent());
    }

    /**
     * Drawer navigation: its body stands in MultiPurposeHolder kind 11 (NavigationView's menu callback
     * with this activity as the listener).
     */
    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        return new MultiPurposeHolder(11, this).l(null, item);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1001 is where the reminder flag follows the permission answer. An empty
        // grantResults array, as from a cancelled request, counts as a denial.
        if (requestCode == 1001) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                settings.setReminderEnabled(true);
            } else {
                settings.setReminderEnabled(false);
            }
            // The event is posted whichever way the answer went, so listeners always re-read the
            // reminder flag.
            EventBus.getInstance().postEvent("com.lannero.drinkwaterreminder.util.REMINDER_STATE_CHANGED;");
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2020 with RESULT_OK recreates the activity, so onCreate runs again with the
        // current settings. Any other result is ignored.
        if (requestCode == 2020) {
            if (resultCode == Activity.RESULT_OK) {
                recreate();
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // This is set first, because showSnackbar reads it further down in onStart.
        activityVisible = true;

        // Paired with deleteObserver in onStop, so update() only runs while the activity is
        // started.
        eventBus.addObserver(this);

        settings.registerActivity(this);

        // A next-reminder time already in the past, for example one that fell due while the app
        // was closed, makes the reminders reschedule.
        if (AppSettings.getInstance(getBaseContext()).getNextReminderTime().before(Calendar.getInstance())) {
            ReminderUtils.rescheduleReminders(getBaseContext());
        }

        if (screenNavigator.hasFragment(DashboardFragment.class)) {
            screenNavigator.showFragment(DashboardFragment.class, false);
        }

        // The default is true, so the snackbar appears only when something has stored false. The
        // flag is set to true before showing, so the snackbar appears once per such request.
        if (!settings.source.getBoolean("shareAchievementSnackbarShown", true)) {
            settings.source.edit().putBoolean("shareAchievementSnackbarShown", true).apply();
            showSnackbar(R.string.achievements_share_success);
        }

        if (pendingAddWater) {
            // Drink deferred from handleIntent. The 300 ms delay lets the restored fragment
            // settle before the drink is added.
            new Handler().postDelayed(new MainActionRunnable(this, 0), 300);
            pendingAddWater = false;
        }

        // Schedule the periodic reminder backup job unless it is already pending
        Context baseContext = getBaseContext();
        // The lookup uses the same job id, 1604, as the schedule call. A null scheduler leaves the
        // flag false, while any exception counts as pending, so no schedule is attempted after a
        // failed lookup.
        boolean backupJobPending = false;
        try {
            JobScheduler jobScheduler = (JobScheduler) baseContext.getSystemService(Context.JOB_SCHEDULER_SERVICE);
            if (jobScheduler != null) {
                for (JobInfo jobInfo : jobScheduler.getAllPendingJobs()) {
                    if (jobInfo.getId() == 1604) {
                        backupJobPending = true;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            backupJobPending = true;
        }
        if (!backupJobPending) {
            Context applicationContext = getApplicationContext();
            try {
                JobScheduler jobScheduler = (JobScheduler) applicationContext.getSystemService(Context.JOB_SCHEDULER_SERVICE);
                if (jobScheduler != null) {
                    // setPeriodic takes milliseconds, so 960000 is a 16-minute period.
                    // setPersisted keeps the job across device reboots.
                    jobScheduler.schedule(new JobInfo.Builder(1604,
                            new ComponentName(applicationContext, ReminderBackupJobService.class)).setPeriodic(960000L)
                            .setPersisted(true).build());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        ((SharedPreferences) settings.source).getBoolean("proLicenceVerified", false);
        if (1 == 0) {
            licenceVerifier.getClass();
        }

        // A missing timestamp falls back to the current time and gives 0 hours, so nothing is
        // reset. More than 24 hours since it was last stored clears proActivityWithProTimedOpen,
        // which lets the upgrade check at the end of onStart open the offer again.
        long lastOpenedDefault = Calendar.getInstance().getTimeInMillis();
        if (ReminderUtils.hoursBetween(((SharedPreferences) settings.source).getLong("proActivityLastOpenedTime", lastOpenedDefault),
                Calendar.getInstance().getTimeInMillis()) > 24) {
            settings.setProActivityWithProTimedOpen(false);
        }

        if (!settings.isProUnlocked()) {
            long currentTime = Calendar.getInstance().getTimeInMillis();
            // The secondary store's lastUseTime wins, then the primary's, then the current time.
            // 604800000 ms is 7 days, so a gap of 8 days (691200000 ms) passes the first test.
            // Either day-period test also passes when its proTimedShown flag is set.
            long lastUseTime = ((SharedPreferences) settings.source).getLong("lastUseTime", Calendar.getInstance().getTimeInMillis());
            if (currentTime - ((SharedPreferences) settings.secondarySource).getLong("lastUseTime", lastUseTime) > 604800000L
                    || settings.isInDayPeriod(1) && ((SharedPreferences) settings.source).getBoolean("proTimedShown".concat("timed_one_day"), false)
                    || settings.isInDayPeriod(7) && ((SharedPreferences) settings.source).getBoolean("proTimedShown".concat("timed_seven_days"), false)) {
                // A timerProTimerEndTime other than 0 means a timer is already stored, and then
                // nothing changes. The one-day flag is cleared in preference to the seven-day
                // flag; after that, notification 200 (null tag) is cancelled and the timed price
                // and timer are switched on.
                if (((SharedPreferences) settings.source).getLong("timerProTimerEndTime", 0L) == 0L) {
                    if (settings.isInDayPeriod(1) && ((SharedPreferences) settings.source).getBoolean("proTimedShown".concat("timed_one_day"), false)) {
                        settings.setProTimedShown("timed_one_day", false);
                    } else if (settings.isInDayPeriod(7) && ((SharedPreferences) settings.source).getBoolean("proTimedShown".concat("timed_seven_days"), false)) {
                        settings.setProTimedShown("timed_seven_days", false);
                    }

                    new NotificationHelper(this).notificationManager.cancel(null, 200);

                    settings.setTimedPriceActive(true);
                    settings.setProActivityWithProTimedOpen(false);
                    settings.setProTimerEnabled(true);
                }
            }
        }

        // The upgrade opens only for users without pro, with the timed price active, and only when
        // proActivityWithProTimedOpen is false.
        if (!settings.isProUnlocked() && settings.isTimedPriceActive() && !((SharedPreferences) settings.source).getBoolean("proActivityWithProTimedOpen", false)) {
            openProUpgrade(0);
        }
    }

    @Override
    public final void onStop() {
        // Cleared first, so anything posted during the rest of onStop sees the activity as hidden,
        // and handleIntent defers its work.
        activityVisible = false;

        ActiveSnackbar snackbar = this.currentSnackbar;
        if (snackbar != null) {
            // The snackbar is dismissed on stop so it does not linger in the background.
            // showSnackbar uses the same dismiss event.
            snackbar.dispatchDismiss(Snackbar.Callback.DISMISS_EVENT_MANUAL);
        }

        // The counterpart of addObserver in onStart.
        eventBus.deleteObserver(this);

        // Recomputed and stored on every stop.
        long reengagementTime = ReminderUtils.getReengagementTime(getBaseContext());
        settings.source.edit().putLong("reengagementTime", reengagementTime).apply();

        // super.onStop runs last, after the subscription is removed.
        super.onStop();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // This rebuilds the toolbar through onCreateOptionsMenu. For example, the bell icon shows
        // the reminder state after a return from the permission settings.
        this.invalidateOptionsMenu();

        // Reminders need both permissions, the same rule onOptionsItemSelected uses. If either was
        // revoked while the app was away, the flag is switched off and the change is broadcast.
        if (settings.isReminderEnabled()
                && (!PermissionChecker.isNotificationAllowed(this) || !PermissionChecker.isExactAlarmAllowed(this))) {
            settings.setReminderEnabled(false);
            eventBus.postEvent("com.lannero.drinkwaterreminder.util.REMINDER_STATE_CHANGED;");
        }

        // The cancel call's true argument is passed as given.
        if (!settings.isPermanentNotificationEnabled()) {
            ReminderUtils.cancelReminderNotification(getBaseContext(), true);
        }

        if (!settings.isProUnlocked()) {
            // IABTCF_PurposeConsents is the IAB TCF purpose-consent string of 0 and 1 characters.
            // A 0 anywhere marks a purpose without consent, and the form is shown only when the
            // remote enforceConsent switch is on as well. An empty or missing string takes the
            // check branch.
            if (((SharedPreferences) AppSettings.getInstance(this).source).getString("IABTCF_PurposeConsents", "").contains("0")
                    && PurchaseManager.getInstance().isEnabled("enforceConsent")) {
                licenceChecker.showConsentForm(this);
            } else {
                licenceChecker.check(this, new GoalCalculator());
            }
        }

        // Retention events
        AppSettings appSettings = AppSettings.getInstance(this);
        long millis = System.currentTimeMillis() - appSettings.getFirstEnterTime();
        // A whole number of days since first entry, rounded down; for example 2.9 days gives 2.
        // Only days 1, 2, 7 and 30 log an event, each gated by a stored boolean.
        int days = (int) (millis / (1000 * 60 * 60 * 24));
        if (days == 1 || days == 2 || days == 7 || days == 30) {
            String key = SharedPrefsUtils.buildKey("retentionDayLogged", days);
            SharedPreferences prefs = appSettings.source;
            if (!prefs.getBoolean(key, false)) {
                FirebaseHelper.getInstance().logEvent(TextFormatter.buildEventName(days, "retention_", "_day"), new Bundle());
                prefs.edit().putBoolean("retentionDayLogged" + days, true).apply();
            }
        }
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Posted on both focus gain and focus loss. hasFocus is not passed on with the event.
        eventBus.postEvent("com.lannero.drinkwaterreminder.util.WINDOW_FOCUS_CHANGED");
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Any later intent delivered to this existing activity goes through the same handling as
        // the launch intent.
        handleIntent(intent);
    }

    public final void handleIntent(Intent intent) {
        // A null intent or an intent without an action is ignored. The two actions are checked
        // separately, not as else-if.
        if (intent != null && intent.getAction() != null) {
            if (intent.getAction().equals("com.lannero.drinkwaterreminder.util.ACTION_OPEN_GET_PRO_DIALOG")) {
                // The dashboard is shown first, since it is the screen that adds the drink.
                if (!screenNavigator.hasFragment(DashboardFragment.class)) {
                    // true is the same argument the back navigation uses when it switches screens.
                    screenNavigator.showFragment(DashboardFragment.class, true);
                }

                // While the activity is visible, MainActionRunnable kind 1 runs after 300 ms.
                // Otherwise the flag makes onStart post kind 0 instead.
                if (activityVisible) {
                    new Handler().postDelayed(new MainActionRunnable(this, 1), 300);
                } else {
                    pendingAddWater = true;
                }

                SharedPreferences prefs = (SharedPreferences) settings.source;
                // The default for notificationProShown is whether proDialogCounter is above 0.
                // With no flag and a counter of 0, kind 2 is posted after 1800 ms in metric units
                // or 1300 ms otherwise.
                if (!prefs.getBoolean("notificationProShown", prefs.getInt("proDialogCounter", 0) > 0)) {
                    int timerMs = settings.isMetric() ? 1800 : 1300;
                    new Handler().postDelayed(new MainActionRunnable(this, 2), timerMs);
                }
            }
            if (intent.getAction().equals("com.lannero.drinkwaterreminder.util.ACTION_OPEN_WIDGETS_PRO_DIALOG")) {
                // Opens the upgrade with argument 1 and logs pro_feature_clicked with feature set
                // to widget.
                openProUpgrade(1);
                FirebaseAnalytics analytics = FirebaseHelper.getInstance();
                Bundle params = new Bundle();
                params.putString("feature", "widget");
                analytics.logEvent("pro_feature_clicked", params);
            }
        }
    }

    @Override
    public final void update(Observable observable, Object data) {
        // Every object posted to the EventBus must be a SettingsEvent, or this cast throws. Kinds
        // with no case here fall through to default and are ignored.
        SettingsEvent event = (SettingsEvent) data;
        String kind = event.kind;
        Object target = event.target;
        switch (kind) {
            case "com.lannero.drinkwaterreminder.util.DRINK_LOG_TIME_CHANGED":
                // The dashboard saves the time of today's rows; a day-log row's time is saved here.
                if (!screenNavigator.hasFragment(DashboardFragment.class)) drinkLogModel.addGarneLor((DrinkEntry) target);
                break;
            case "com.lannero.drinkwaterreminder.util.CUSTOM_GLASS_DELETED": {
                // The target is the index of the entry to remove.
                int removedIndex = (Integer) target;

                UserStats stats = achievementStore.holder.current();
                achievementState = stats;
                String quantities;
                // When a stats row exists, its quantities list is edited and saved; otherwise the
                // settings list is edited. Either result is then written to the quantities
                // preference.
                if (stats != null) {
                    quantities = ReminderUtils.removeQuickControlAt(stats.quantities, removedIndex);
                    achievementState.quantities = quantities;
                    achievementStore.save(achievementState);
                } else {
                    quantities = ReminderUtils.removeQuickControlAt(settings.getQuantities(), removedIndex);
                }

                settings.source.edit().putString("quantities", quantities).apply();
                // An empty result resets the last-used index from settings.getQuantities(), read
                // after the write just above.
                if (quantities.isEmpty()) {
                    settings.setLastUsedQuantityIndex(ReminderUtils.countQuickControlValues(settings.getQuantities()));
                }

                // Asks the quick-controls service to redraw with the new list.
                QuickControlsUpdateService.requestUpdate(getBaseContext(), false);
                break;
            }
            case "com.lannero.drinkwaterreminder.util.CUSTOM_GLASS_ADDED": {
                String addedValue = (String) target;
                String storedValue;
                // The target is the entered number as text. In imperial units it is read as fluid
                // ounces and converted to millilitres, so the stored list is always in
                // millilitres. Text that is not an integer throws NumberFormatException.
                if (settings.isMetric()) {
                    storedValue = addedValue;
                } else {
                    int ounces = Integer.parseInt(addedValue);
                    storedValue = String.valueOf(AppSettings.fluidOuncesToMl(ounces));
                }

                UserStats stats = achievementStore.holder.current();
                achievementState = stats;
                String quantities;
                if (stats != null) {
                    quantities = ReminderUtils.addQuickControlValue(stats.quantities, storedValue);
                    achievementState.quantities = quantities;
                    achievementStore.save(achievementState);

                    // Position 1 of the settings achievement list is this achievement's flag,
                    // where 0 means locked. The check runs only when a stats row exists.
                    if (settings.getAchievementsList().charAt(1) == '0') {
                        // The defaults are formatted the same way as the entries, so the
                        // comparison happens in the same units and form.
                        String default100 = ReminderUtils.formatQuickControlValue(settings, "100");
                        String default200 = ReminderUtils.formatQuickControlValue(settings, "200");
                        String default300 = ReminderUtils.formatQuickControlValue(settings, "300");
                        String default400 = ReminderUtils.formatQuickControlValue(settings, "400");
                        String default500 = ReminderUtils.formatQuickControlValue(settings, "500");

                        // Count the glasses that differ from the default sizes
                        int customGlassCount = 0;
                        for (String value : quantities.split(",")) {
                            String formatted = ReminderUtils.formatQuickControlValue(settings, value);
                            if (!formatted.equals(default100) && !formatted.equals(default200) && !formatted.equals(default300)
                                    && !formatted.equals(default400) && !formatted.equals(default500)) {
                                customGlassCount++;
                            }
                        }

                        // For example, four entries of which three differ from every formatted
                        // default give a count of 3, which unlocks. Entries equal to 100, 200,
                        // 300, 400 or 500 never count.
                        if (customGlassCount >= 3) {
                            // The flag is set in the row's own achievements string, which is then
                            // saved a second time.
                            StringBuilder unlocks = new StringBuilder(achievementState.achievements);
                            unlocks.setCharAt(1, '1');
                            achievementState.achievements = unlocks.toString();
                            achievementStore.save(achievementState);

                            showSnackbar(R.string.achievement_glass_collector_unlock);
                        }
                    }
                } else {
                    quantities = ReminderUtils.addQuickControlValue(settings.getQuantities(), storedValue);
                }

                settings.source.edit().putString("quantities", quantities).apply();
                // The index is looked up with the value as entered, not the converted stored
                // value.
                settings.setLastUsedQuantityIndex(ReminderUtils.findQuickControlIndex(getBaseContext(), addedValue));
                // Listeners receive the stored millilitre value.
                eventBus.postEventWithData("com.lannero.drinkwaterreminder.util.QUANTITY_LIST_UPDATED", storedValue);
                QuickControlsUpdateService.requestUpdate(getBaseContext(), false);
                break;
            }
            case "com.lannero.drinkwaterreminder.util.LANGUAGE_CHANGED":
            case "com.lannero.drinkwaterreminder.util.SETTINGS_GENDER_STATE_CHANGED":
            case "com.lannero.drinkwaterreminder.util.SETTINGS_UNITS_STATE_CHANGED":
            case "com.lannero.drinkwaterreminder.util.SETTINGS_WEIGHT_STATE_CHANGED":
            case "com.lannero.drinkwaterreminder.util.DAILY_GOAL_CHANGED":
                // These settings changes only need the quick controls redrawn.
                QuickControlsUpdateService.requestUpdate(getBaseContext(), false);
                break;
            case "com.lannero.drinkwaterreminder.util.PRO_LICENCE_RETRY_PRESSED":
                licenceVerifier.getClass();
                break;
            case "com.lannero.drinkwaterreminder.util.SHARE_CLICKED":
                // MainActionRunnable kind 4 runs 10000 ms (10 s) after the share click.
                new Handler().postDelayed(new MainActionRunnable(this, 4), 10000);
                break;
            case "com.lannero.drinkwaterreminder.util.SAVE_WIDGET_SETTINGS_DIALOG_NEGATIVE":
                // Same result as back from the widget screen when nothing changed: the profile
                // settings screen.
                if (screenNavigator.hasFragment(WidgetSettingsFragment.class)) {
                    screenNavigator.showFragment(ProfileSettingsFragment.class, true);
                }
                break;
            case "com.lannero.drinkwaterreminder.util.EDIT_REMINDER_CLICKED":
                screenNavigator.showFragment(ReminderSettingsFragment.class, true);
                break;
            case "com.lannero.drinkwaterreminder.util.LEVEL_UP":
                // The menu is rebuilt so the dashboard header re-reads all_time_drunk_value and
                // shows the new tier.
                showSnackbar(R.string.achievement_level_up_success);
                invalidateOptionsMenu();
                break;
            case "com.lannero.drinkwaterreminder.util.WATER_LORD_UNLOCKED":
                try {
                    // The lock check reads the settings list, but the unlock is written into the
                    // stats row's achievements string. Position 7 is this achievement's flag.
                    if (settings.getAchievementsList().charAt(7) == '0') {
                        UserStats stats = achievementStore.holder.current();
                        achievementState = stats;
                        // With no stats row yet, the unlock waits for a later event, as for glasses.
                        if (stats == null) break;
                        StringBuilder unlocks = new StringBuilder(stats.achievements);
                        unlocks.setCharAt(7, '1');
                        achievementState.achievements = unlocks.toString();
                        achievementStore.save(achievementState);
                        showSnackbar(R.string.achievement_water_lord_unlock);
                    }
                } catch (StringIndexOutOfBoundsException e) {
                    // Reached when a list, or the row's string, is too short for the index. A
                    // six-character settings list is padded with three 0s to nine, covering
                    // positions 6 to 8; for example 110000 becomes 110000000. The unlock for this
                    // event is not retried.
                    if (settings.getAchievementsList().length() == 6) {
                        settings.setAchievementsList(settings.getAchievementsList() + "000");
                    }
                }
                break;
            case "com.lannero.drinkwaterreminder.util.CHAIN_MASTER_UNLOCKED":
                try {
                    // Same pattern as the position 7 case, here using position 6.
                    if (settings.getAchievementsList().charAt(6) == '0') {
                        UserStats stats = achievementStore.holder.current();
                        achievementState = stats;
                        if (stats == null) break;
                        StringBuilder unlocks = new StringBuilder(stats.achievements);
                        unlocks.setCharAt(6, '1');
                        achievementState.achievements = unlocks.toString();
                        achievementStore.save(achievementState);
                        showSnackbar(R.string.achievement_chain_master_unlock);
                    }
                } catch (StringIndexOutOfBoundsException e) {
                    if (settings.getAchievementsList().length() == 6) {
                        settings.setAchievementsList(settings.getAchievementsList() + "000");
                    }
                }
                break;
            case "com.lannero.drinkwaterreminder.util.AQUA_HERO_UNLOCKED":
                try {
                    // Same pattern, here using position 8.
                    if (settings.getAchievementsList().charAt(8) == '0') {
                        UserStats stats = achievementStore.holder.current();
                        achievementState = stats;
                        if (stats == null) break;
                        StringBuilder unlocks = new StringBuilder(stats.achievements);
                        unlocks.setCharAt(8, '1');
                        achievementState.achievements = unlocks.toString();
                        achievementStore.save(achievementState);
                        showSnackbar(R.string.achievement_aqua_hero_unlock);
                    }
                } catch (StringIndexOutOfBoundsException e) {
                    if (settings.getAchievementsList().length() == 6) {
                        settings.setAchievementsList(settings.getAchievementsList() + "000");
                    }
                }
                break;
            case "com.lannero.drinkwaterreminder.util.FIRST_STRIKE_UNLOCKED":
                // Positions 0, 3, 4 and 5 all fit in a six-character list, so these cases have no
                // padding handler. Unlike the other unlocks, this one shows no snackbar.
                if (settings.getAchievementsList().charAt(0) == '0') {
                    UserStats stats = achievementStore.holder.current();
                    achievementState = stats;
                    if (stats == null) break;
                    StringBuilder unlocks = new StringBuilder(stats.achievements);
                    unlocks.setCharAt(0, '1');
                    achievementState.achievements = unlocks.toString();
                    achievementStore.save(achievementState);
                }
                break;
            case "com.lannero.drinkwaterreminder.util.MONTHLY_BOSS_UNLOCKED":
                // Position 4, with the same null-row rule as the other unlocks.
                if (settings.getAchievementsList().charAt(4) == '0') {
                    UserStats stats = achievementStore.holder.current();
                    achievementState = stats;
                    if (stats == null) break;
                    StringBuilder unlocks = new StringBuilder(stats.achievements);
                    unlocks.setCharAt(4, '1');
                    achievementState.achievements = unlocks.toString();
                    achievementStore.save(achievementState);
                    showSnackbar(R.string.achievement_monthly_boss_unlock);
                }
                break;
            case "com.lannero.drinkwaterreminder.util.DEVOTION_UNLOCKED":
                // Position 5.
                if (settings.getAchievementsList().charAt(5) == '0') {
                    UserStats stats = achievementStore.holder.current();
                    achievementState = stats;
                    if (stats == null) break;
                    StringBuilder unlocks = new StringBuilder(stats.achievements);
                    unlocks.setCharAt(5, '1');
                    achievementState.achievements = unlocks.toString();
                    achievementStore.save(achievementState);

                    showSnackbar(R.string.achievement_devotion_unlock);
                }
                break;
            case "com.lannero.drinkwaterreminder.util.HIGH_FIVE_UNLOCKED":
                // Position 3.
                if (settings.getAchievementsList().charAt(3) == '0') {
                    UserStats stats = achievementStore.holder.current();
                    achievementState = stats;
                    if (stats == null) break;
                    StringBuilder unlocks = new StringBuilder(stats.achievements);
                    unlocks.setCharAt(3, '1');
                    achievementState.achievements = unlocks.toString();
                    achievementStore.save(achievementState);

                    showSnackbar(R.string.achievement_high_five_unlock);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        if (getSupportActionBar() != null) {
            // Resets the bar to a plain title with the spinner hidden. The fragment branches below
            // turn on only what their screen needs.
            getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_TITLE);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbarSpinner.setVisibility(View.GONE);
            getSupportActionBar().setDisplayShowTitleEnabled(true);

            // Setting up the ActionBar
            boolean isDashboard = screenNavigator.hasFragment(DashboardFragment.class);
            // The home icon is swapped only when the dashboard state differs from the last one
            // applied. The dashboard gets the arrow drawable with the open or close description,
            // and other screens get homeIcon with no description (0).
            if (isDashboard != drawerToggle.indicatorEnabled) {
                if (isDashboard) {
                    // Gravity.START is the same gravity the home button uses to open the
                    // drawer.
                    boolean drawerOpen = drawerToggle.drawerLayout.isDrawerOpen(Gravity.START);
                    int descriptionRes;
                    if (drawerOpen) {
                        descriptionRes = drawerToggle.closeDescRes;
                    } else {
                        descriptionRes = drawerToggle.openDescRes;
                    }

                    drawerToggle.setHomeIcon(drawerToggle.arrowDrawable, descriptionRes);
                } else {
                    drawerToggle.setHomeIcon(drawerToggle.homeIcon, 0);
                }

                drawerToggle.indicatorEnabled = isDashboard;
            }
            getSupportActionBar().show();

            if (screenNavigator.hasFragment(DashboardFragment.class)) {
                // The dashboard replaces the title with a custom header showing the level tier. A
                // click on it goes to MainClickListener kind 0.
                getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
                LinearLayout header = (LinearLayout) getLayoutInflater().inflate(R.layout.menu_layer_layout, null);
                header.setOnClickListener(new MainClickListener(this, 0));

                // Tiers by total drunk: up to 5000 is 1, 15000 is 2, 50000 is 3, 150000 is 4,
                // 500000 is 5, and anything above is 6. For example, 12000 gives the frost icon
                // and tier 2. The icon chain and the number chain below must keep the same limits.
                int level = settings.source.getInt("all_time_drunk_value", 0);
                ImageView tierIcon = header.findViewById(R.id.iconLayer);
                Context context = getBaseContext();
                Drawable drawable;
                if (level <= 5000) {
                    drawable = ResourceDrawables.getDrawable(context.getResources(), R.drawable.snowman, context.getTheme());
                } else if (level <= 15000) {
                    drawable = ResourceDrawables.getDrawable(context.getResources(), R.drawable.frost, context.getTheme());
                } else if (level <= 50000) {
                    drawable = ResourceDrawables.getDrawable(context.getResources(), R.drawable.iceberg, context.getTheme());
                } else if (level <= 150000) {
                    drawable = ResourceDrawables.getDrawable(context.getResources(), R.drawable.glacier, context.getTheme());
                } else if (level <= 500000) {
                    drawable = ResourceDrawables.getDrawable(context.getResources(), R.drawable.ice_age, context.getTheme());
                } else {
                    drawable = ResourceDrawables.getDrawable(context.getResources(), R.drawable.ice_box, context.getTheme());
                }

                tierIcon.setImageDrawable(drawable);
                TextView tierNumberView = header.findViewById(R.id.dieNumber);
                Resources resources = getResources();
                StringBuilder tierTitle = new StringBuilder();
                tierTitle.append(resources.getString(R.string.achievement_party));
                tierTitle.append(" ");

                if (level <= 5000) {
                    tierTitle.append("1");
                } else if (level <= 15000) {
                    tierTitle.append("2");
                } else if (level <= 50000) {
                    tierTitle.append("3");
                } else if (level <= 150000) {
                    tierTitle.append("4");
                } else if (level <= 500000) {
                    tierTitle.append("5");
                } else {
                    tierTitle.append("6");
                }

                tierNumberView.setText(tierTitle.toString());
                TextView tierLabelView = header.findViewById(R.id.textLayer);
                tierLabelView.setText(ReminderUtils.getGoalLabel(getResources(), level));
                getSupportActionBar().setCustomView(header);
                getSupportActionBar().setDisplayShowTitleEnabled(false);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            } else if (screenNavigator.hasFragment(ReminderSettingsFragment.class)) {
                getSupportActionBar().setTitle(getString(R.string.drawer_settings));
            } else if (screenNavigator.hasFragment(ChartFragment.class)) {
                getSupportActionBar().setTitle(getString(R.string.statistics_title));
                getSupportActionBar().setDisplayShowTitleEnabled(false);
                toolbarSpinner.setVisibility(View.VISIBLE);
            } else if (screenNavigator.hasFragment(AchievementsFragment.class)) {
                getSupportActionBar().setTitle(getString(R.string.achievement_title));
            } else if (screenNavigator.hasFragment(DayLogFragment.class)) {
                // The day-log screen hides the action bar entirely.
                getSupportActionBar().hide();
            } else if (screenNavigator.hasFragment(ProfileSettingsFragment.class)) {
                getSupportActionBar().setTitle(getString(R.string.drawer_quick_controls_widgets));
            } else if (screenNavigator.hasFragment(SettingsFragment.class)) {
                getSupportActionBar().setTitle(getString(R.string.drawer_about));
            }
        }

        // The bell is visible only on the dashboard, and its icon follows the reminder flag.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        MenuItem reminderBellItem = menu.findItem(R.id.action_enabled_reminder);
        reminderBellItem.setVisible(screenNavigator.hasFragment(DashboardFragment.class));

        if (settings.isReminderEnabled()) {
            reminderBellItem.setIcon(R.drawable.ic_toolbar_notification_enabled);
        } else {
            reminderBellItem.setIcon(R.drawable.ic_toolbar_notification_disabled);
        }

        // MainActionRunnable kind 3 runs after this method returns. An InflateException while the
        // toggle action view is built is caught, and only the remaining toggle setup is skipped.
        try {
            new Handler().post(new MainActionRunnable(this, 3));

            MenuItem reminderSwitchItem = menu.findItem(R.id.action_edit_reminder);
            reminderSwitchItem.setActionView(R.layout.toggle_view);
            reminderSwitchItem.setVisible(screenNavigator.hasFragment(ReminderSettingsFragment.class));
            View reminderToggle = reminderSwitchItem.getActionView();

            SwitchCompat reminderSwitch = reminderToggle.findViewById(R.id.reminder_switch);
            // The switch is checked before its listener is attached, so setting the initial state
            // does not fire CheckedChangeListener kind 2.
            reminderSwitch.setChecked(settings.isReminderEnabled());
            AccessibilityHelper.setDescription(reminderSwitch, getString(R.string.accessibility_enable_reminder_hint));

            reminderSwitch.setOnCheckedChangeListener(new CheckedChangeListener(2, this));
        } catch (InflateException e) {
            e.printStackTrace();
        }

        // The drawer is unlocked on the dashboard and locked closed elsewhere, where the
        // home button acts as back.
        if (screenNavigator.hasFragment(DashboardFragment.class)) {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        } else {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
        // Returning true shows the menu.
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_enabled_reminder) {
            // Switching off always works. It cancels the alarms, shows a short snackbar and
            // broadcasts the change.
            if (settings.isReminderEnabled()) {
                item.setIcon(R.drawable.ic_toolbar_notification_disabled);
                settings.setReminderEnabled(false);
                // clean alarms
                ReminderUtils.cancelReminderAlarms(getApplicationContext());
                SnackbarFactory.make(findViewById(R.id.coordinator_layout),
                        getString(R.string.settingspage_reminder_disable_message),
                        Snackbar.LENGTH_SHORT)
                        .show();
                eventBus.postEvent("com.lannero.drinkwaterreminder.util.REMINDER_STATE_CHANGED;");

            } else if (PermissionChecker.isNotificationAllowed(this) && PermissionChecker.isExactAlarmAllowed(this)) {
                item.setIcon(R.drawable.ic_toolbar_notification_enabled);
                settings.setReminderEnabled(true);
                ReminderUtils.rescheduleReminders(getApplicationContext());
                SnackbarFactory.make(findViewById(R.id.coordinator_layout),
                        getString(R.string.settingspage_reminder_enable_message),
                        Snackbar.LENGTH_SHORT)
                        .show();
                eventBus.postEvent("com.lannero.drinkwaterreminder.util.REMINDER_STATE_CHANGED;");
            } else {
                if (!PermissionChecker.isNotificationAllowed(this)) {
                    PermissionRequester.request(this, new String[]{Manifest.permission.POST_NOTIFICATIONS});
                }
                if (!PermissionChecker.isExactAlarmAllowed(this)) {
                    PermissionChecker.requestExactAlarm(this);
                }
            }

            return true;

            // hit when the "home" button is pressed
        } else if (id == android.R.id.home) {
            // On the dashboard the home button opens the drawer; elsewhere it acts as back.
            if (screenNavigator.hasFragment(DashboardFragment.class)) {
                drawerLayout.openDrawer(Gravity.START);
            } else {
                this.onBackPressed();
            }
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public final void onBackPressed() {
        // The order matters. The widget screen with unsaved changes shows the dialog, whose
        // negative answer moves to profile settings through update(); without changes it goes
        // there directly. The day log returns to the dashboard or the statistics screen depending
        // on editHistoryFromHome. Any other screen goes to the dashboard, and only back from the
        // dashboard reaches the default handling.
        if (screenNavigator.hasFragment(WidgetSettingsFragment.class) && settings.source.getBoolean("widgetSettingsChanged", false)) {
            new WidgetSettingsDialog().show(getSupportFragmentManager(), null);
        } else if (screenNavigator.hasFragment(WidgetSettingsFragment.class)) {
            screenNavigator.showFragment(ProfileSettingsFragment.class, true);
        } else if (screenNavigator.hasFragment(DayLogFragment.class)) {
            // The keyboard is hidden before leaving the day log.
            ReminderUtils.hideKeyboard(this);
            if (settings.source.getBoolean("editHistoryFromHome", false)) {
                screenNavigator.showFragment(DashboardFragment.class, true);
            } else {
                screenNavigator.showFragment(ChartFragment.class, true);
            }
        } else if (!screenNavigator.hasFragment(DashboardFragment.class)) {
            screenNavigator.showFragment(DashboardFragment.class, true);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onDestroy() {
        licenceVerifier.getClass();
        // The counterpart of the assignment in onCreate.
        activityAlive = false;
        super.onDestroy();
    }

    public final void showSnackbar(int textResId) {
        ActiveSnackbar previousSnackbar = this.currentSnackbar;
        if (previousSnackbar != null) {
            // Only one achievement snackbar is on screen at a time, because the previous one is
            // dismissed before the new one is built.
            previousSnackbar.dispatchDismiss(Snackbar.Callback.DISMISS_EVENT_MANUAL);
        }

        View snackbarParent = findViewById(R.id.coordinator_layout);

        CharSequence message = snackbarParent.getResources().getText(textResId);
        SnackbarFactory snackbar = SnackbarFactory.make(snackbarParent, message, Snackbar.LENGTH_LONG);
        // Overrides the LENGTH_LONG duration with 7000 ms.
        snackbar.duration = 7000;

        snackbar.setAction(getString(R.string.got_it), new MainClickListener(this, 1));

        currentSnackbar = snackbar;

        snackbar.show();

        // The share-success flag is stored only while visible, so a snackbar raised while the
        // activity is hidden leaves the flag unchanged.
        if (textResId == R.string.achievements_share_success) {
            if (activityVisible) {
                SharedPrefsUtils.putBoolean(settings.source, "shareAchievementSnackbarShown", true);
            }
        }
    }
}

/*
 * Drives the home screen: it shows today's intake against the daily goal, lets the user log a
 * quick drink, and shows reminder status, weather and activity icons, an optional banner ad and a
 * one-time highlight on the drink-type button. onAttach must run first because it fills the
 * settings, handler and four shared view models that onCreateView, the setup helpers and the
 * LiveData observers all read. Totals come from the loaded DailyRecord in goalViewModel.log when
 * present and otherwise from AppSettings, and both paths keep amounts in millilitres while the
 * text is converted to the display unit. onStart and onStop pair registration with the EventBus
 * singleton, whose action strings are routed through update() to adding water, refreshing
 * progress, reminders or picker values, or showing the highlight.
 */
package app.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lannero.drinkwaterreminder.AdsApp;
import com.lannero.drinkwaterreminder.R;
import com.lannero.drinkwaterreminder.adapter.menager.WrapContentLinearLayoutManager;
import com.google.android.material.snackbar.Snackbar;
import com.shawnlin.numberpicker.NumberPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Observable;
import java.util.Observer;

import ads.BannerManager;
import app.billing.AppSettings;
import app.billing.EventBus;
import app.billing.ReminderUtils;
import app.callbacks.Callback;
import app.config.RemoteConfig;
import app.dispatch.AccessibilityHelper;
import app.dispatch.MultiPurposeHolder;
import app.garnelor.data.BeverageViewModel;
import app.garnelor.data.AdsRequestHelper;
import app.garnelor.data.LogUpdateTask;
import app.garnelor.data.LogViewModel;
import app.garnelor.data.MainViewModel;
import app.garnelor.data.SettingsViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import app.handlers.TaskCallback;
import app.model.BeverageItem;
import app.model.DailyRecord;
import app.model.DrinkEntry;
import app.model.SettingsEvent;
import app.model.UserStats;
import app.prefs.SharedPrefsUtils;
import app.state.ApplicationStateHolder;
import app.tasks.DelayedTask;
import app.ui2.EntryAdapter;

/**
 * Fragment for the home screen; it is an Observer so EventBus can push SettingsEvent objects to it
 * between onStart and onStop.
 */
public class DashboardFragment extends Fragment implements Observer {

    public ScrollView scrollView;
    public Handler handler;
    public AppSettings settings;
    /**
     * Taken from the application in onResume only when banners are allowed; onPause stops its
     * refresh timer and onResume destroys it when banners become disallowed.
     */
    public BannerManager bannerAd;
    /** Today's entries, as the list's progress observer last asked for them. */
    public LiveData todayEntries;
    public ProgressBar progressBar;
    public TextView progressText;
    public TextView addedAmountText;
    public NumberPicker amountPicker;
    public AppCompatButton drinkTypeButton;
    public SettingsViewModel garneLorViewModel;
    public BeverageViewModel quickControlsViewModel;
    public LogViewModel goalViewModel;
    public MainViewModel statsViewModel;
    /**
     * Created empty in onAttach and passed to the EntryAdapter in onCreateView, so the adapter and
     * this field refer to the same list object.
     */
    public ArrayList recentDrinks;
    public EntryAdapter drinkAdapter;
    public ImageView weatherIcon;
    public ImageView activityIcon;
    /**
     * Labels shown by the amount picker, rebuilt from scratch by refreshPickerValues; the last
     * entry is always the "choose other drink" string.
     */
    public final ArrayList<String> pickerLabels = new ArrayList<>();
    /**
     * Set to true by setupStatsObservers when the last 30 days contain at least one entry; nothing
     * in this class sets it back to false.
     */
    public boolean hasMonthlyData = false;
    /**
     * Same as the monthly flag but for a 90-day range; it gates the two achievement observers that
     * read flag positions 7 and 8.
     */
    public boolean hasQuarterlyData = false;
    public EventBus dataObservable;
    public CardView reminderCard;
    public TextView reminderStatus;
    public TextView reminderTimeText;
    public TextView reminderSwitch;
    public int displayedGoal;
    public MultiPurposeHolder tutorialHelper;
    /**
     * Reset to false by onStart and after a drink's time changes.
     */
    public boolean reloadPending = false;

    /**
     * Builds the view tree and wires listeners; settings and the view models it uses must already
     * have been set by onAttach.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        scrollView = view.findViewById(R.id.scroll_view);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerview);
        requireContext();
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(RecyclerView.VERTICAL));
        // The adapter receives the shared recentDrinks list and the first element of today's
        // bounds, presumably the start of today.
        drinkAdapter = new EntryAdapter(recentDrinks, ReminderUtils.getTodayBounds().get(0), new Callback(5, this));
        recyclerView.setAdapter(drinkAdapter);
        addedAmountText = view.findViewById(R.id.txt_adaugat);
        amountPicker = view.findViewById(R.id.numberPickerQuickControls);
        // Value changes on the quick-amount picker are handled by an ApplicationStateHolder built
        // with this fragment.
        amountPicker.setOnValueChangedListener(new ApplicationStateHolder(3, this));
        setupAddActionViews(view);
        setupDrinkTypeButton(view);
        setupProgressBar(view);
        setupReminderCard(view);
        setupRecordDrinkTypes(view);
        tutorialHelper = new MultiPurposeHolder(requireActivity());
        Button showTutorial = view.findViewById(R.id.buttonShowTutorial);
        // The help button stays in its layout visibility on the install day and is made visible on
        // any later day, provided the fragment is still attached to an activity.
        Calendar installDate = Calendar.getInstance();
        installDate.setTimeInMillis(settings.getInstallTime());
        if (!ReminderUtils.isSameDay(Calendar.getInstance().getTime(), installDate.getTime()) && getActivity() != null) {
            showTutorial.setVisibility(View.VISIBLE);
        }
        AccessibilityHelper.setDescription(showTutorial, getString(R.string.help_label));
        showTutorial.setOnClickListener(new HomeClickListener(this, 6));
        setupQuickSettings(view);
        setupFullLog(view);
        setupStatsObservers(recyclerView);
        // Work that needs the laid-out view is posted to run after the current layout pass rather
        // than inline.
        view.post(new DelayedTask(this, 2, view));
        Context context = view.getContext();
        // A banner is shown only when the user is not premium, the remote "bannerEnable" flag is
        // true and the application object is an AdsApp; onResume applies the same three checks
        // again.
        boolean isPremium = AppSettings.getInstance(context).isPremium();
        if (!isPremium) {
            if (RemoteConfig.getInstance().getBoolean("bannerEnable")) {
                if (context.getApplicationContext() instanceof AdsApp) {
                    AccessibilityHelper.showBanner(view);
                }
            }
        }
        return view;
    }

    private void setupAddActionViews(View view) {
        ImageButton addWater = view.findViewById(R.id.imgBtnAnimAdugaApaHome);
        addWater.setOnClickListener(new HomeClickListener(this, 4));
        ImageButton removeWater = view.findViewById(R.id.imgBtnScadeTureHome);
        removeWater.setOnClickListener(new HomeClickListener(this, 5));
    }

    private void setupDrinkTypeButton(View view) {
        drinkTypeButton = view.findViewById(R.id.btn_tipbautura);
        drinkTypeButton.setOnClickListener(new HomeClickListener(this, 0));
        AccessibilityHelper.setDescription(drinkTypeButton, getString(R.string.show_records));
    }

    private void setupProgressBar(View view) {
        progressText = view.findViewById(R.id.txt_progress);
        progressBar = view.findViewById(R.id.progressBar);

        LinearLayout openDetailedLineChart = view.findViewById(R.id.linear_layout_former_update_button);
        openDetailedLineChart.setOnClickListener(new HomeClickListener(this, 3));
    }

    /**
     * Wires the weather and activity icons; updateIcons(false) only draws the current icons and
     * never writes default preferences.
     */
    private void setupRecordDrinkTypes(View view) {
        weatherIcon = view.findViewById(R.id.imgBtnWeather);
        weatherIcon.setOnClickListener(new HomeClickListener(this, 2));
        activityIcon = view.findViewById(R.id.imgBtnActivitateSetari);
        activityIcon.setOnClickListener(new HomeClickListener(this, 1));
        updateIcons(false);
    }

    /**
     * The whole reminder row and its dismiss button share the same kind of click listener.
     */
    private void setupReminderCard(View view) {
        reminderCard = view.findViewById(R.id.reminder_card);

        reminderSwitch = view.findViewById(R.id.tv_notifications_is);
        reminderStatus = view.findViewById(R.id.tv_notification_status);
        reminderTimeText = view.findViewById(R.id.tv_notification_time);

        ImageButton dismiss = view.findViewById(R.id.notification_dismiss);
        AccessibilityHelper.setDescription(dismiss, getString(R.string.reminder_dismiss_desc));
        view.findViewById(R.id.reminder_layout).setOnClickListener(new ReminderClickListener(0));
        dismiss.setOnClickListener(new ReminderClickListener(0));
    }

    private void setupQuickSettings(View view) {
        TextView logEntry = view.findViewById(R.id.btn_amount_not_water);
        logEntry.setOnClickListener(new ClickActionListener(0, this));
    }

    /**
     * Observes today's daily records, today's drink entries through loadWeekStats, and the user
     * data from the settings view model.
     */
    private void setupFullLog(View view) {
        ArrayList bounds = ReminderUtils.getTodayBounds();
        // Today's bounds come as a two-element list of start and end dates; the observer is tied
        // to the view lifecycle, so it is dropped when the view is destroyed.
        goalViewModel.repository.getRecordsBetween((Date) bounds.get(0), (Date) bounds.get(1))
                .observe(getViewLifecycleOwner(), new AchievementObserver(this, 3));

        loadWeekStats();

        garneLorViewModel.getUserData().observe(getViewLifecycleOwner(), new AchievementObserver(this, 6));
    }

    /**
     * Observes the selected beverage, the log status and the data-loaded flag; the last observer
     * also receives the RecyclerView.
     */
    private void setupGoalObservers(RecyclerView recyclerView) {
        quickControlsViewModel.beverageList.observe(getViewLifecycleOwner(), new AchievementObserver(this, 7));

        goalViewModel.status.observe(getViewLifecycleOwner(), new AchievementObserver(this, 8));
        quickControlsViewModel.dataLoaded.observe(getViewLifecycleOwner(), new ChartUpdateObserver(this, recyclerView, 2));
    }

    /**
     * Decides which achievement checks to observe. It first counts entries over the last 30 and 90
     * days to set the two data flags, then registers the goal observers, then adds achievement
     * observers only for flag positions still holding '0'.
     */
    private void setupStatsObservers(RecyclerView recyclerView) {
        // getRangeFrom turns a start date into a [first, last] pair; any count above zero marks
        // the range as having data.
        ArrayList bounds = ReminderUtils.getRangeFrom(ReminderUtils.daysAgo(30));
        Date first = (Date) bounds.get(0);
        Date last = (Date) bounds.get(1);
        int entryCount = statsViewModel.countEntries(first, last);
        if ((entryCount > 0)) hasMonthlyData = true;

        bounds = ReminderUtils.getRangeFrom(ReminderUtils.daysAgo(90));
        first = (Date) bounds.get(0);
        last = (Date) bounds.get(1);
        entryCount = statsViewModel.countEntries(first, last);
        if (entryCount > 0) hasQuarterlyData = true;

        // Goal observers are registered before the achievement observers, whatever the flags hold.
        setupGoalObservers(recyclerView);

        // Position 4 of the achievement flag string must hold '0' for this check to be observed;
        // any other character skips it.
        if (hasMonthlyData && settings.getAchievementFlags().charAt(4) == '0') {
            goalViewModel.repository.getRecordsBetween(
                    ReminderUtils.daysAgo(30),
                    ReminderUtils.daysAgo(0)).observe(getViewLifecycleOwner(), new AchievementObserver(this, 4));
        }

        // Same check on position 5, but against drink entries rather than daily records.
        if (hasMonthlyData && settings.getAchievementFlags().charAt(5) == '0') {
            statsViewModel.repository.getEntries(
                    ReminderUtils.daysAgo(30),
                    ReminderUtils.daysAgo(0)).observe(getViewLifecycleOwner(), new AchievementObserver(this, 5));
        }

        // The logs observer is registered unconditionally, between the monthly and quarterly
        // checks.
        goalViewModel.getLogs().observe(getViewLifecycleOwner(), new AchievementObserver(this, 0));

        // Six-character flag strings are extended when an index is out of range
        try {
            // Because && short-circuits, charAt(7) is read only when quarterly data exists, so a
            // six-character string throws here only in that case.
            if (hasQuarterlyData && settings.getAchievementFlags().charAt(7) == '0') {
                goalViewModel.repository.getRecordsBetween(
                        ReminderUtils.daysAgo(90),
                        ReminderUtils.daysAgo(0)).observe(getViewLifecycleOwner(), new AchievementObserver(this, 1));
            }
        } catch (StringIndexOutOfBoundsException e) {
            // Example: "110100" becomes "110100000"; the next block then reads position 8 as '0'
            // and registers its observer, while this block's observer waits for the next view
            // creation.
            if (settings.getAchievementFlags().length() == 6) settings.setAchievementFlags(settings.getAchievementFlags() + "000");
        }

        try {
            if (hasQuarterlyData && settings.getAchievementFlags().charAt(8) == '0') {
                statsViewModel.repository.getEntries(
                        ReminderUtils.daysAgo(90),
                        ReminderUtils.daysAgo(0)
                ).observe(getViewLifecycleOwner(), new AchievementObserver(this, 2));
            }
        } catch (StringIndexOutOfBoundsException e) {
            // The length check keeps the padding from being applied twice, since the first block
            // may already have grown the string to nine characters.
            if (settings.getAchievementFlags().length() == 6) settings.setAchievementFlags(settings.getAchievementFlags() + "000");
        }
    }

    /**
     * Sets up everything the rest of the class reads before onCreateView: settings, the shared
     * drink list, the handler and the view models.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        settings = AppSettings.getInstance(context);
        recentDrinks = new ArrayList<>();
        handler = new Handler();
        // The view models are scoped to the host activity, so other fragments of the same activity
        // get the same instances and their LiveData.
        garneLorViewModel = new ViewModelProvider(requireActivity()).get(SettingsViewModel.class);
        goalViewModel = new ViewModelProvider(requireActivity()).get(LogViewModel.class);
        statsViewModel = new ViewModelProvider(requireActivity()).get(MainViewModel.class);
        quickControlsViewModel = new ViewModelProvider(requireActivity()).get(BeverageViewModel.class);
    }

    /**
     * Stops the banner's refresh timer and clears its refreshing flag while the screen is not in
     * the foreground.
     */
    @Override
    public final void onPause() {
        super.onPause();
        BannerManager banner = bannerAd;
        if (banner != null) {
            banner.refreshTimer.cancel();
            banner.refreshing = false;
        }
    }

    /**
     * Re-evaluates the banner on every resume, so a change to premium status or the remote flag
     * takes effect when the screen comes back.
     */
    @Override
    public final void onResume() {
        super.onResume();
        Context context = getContext();
        // The three conditions are checked in order, so the remote flag is read only for
        // non-premium users.
        boolean showBanner = !AppSettings.getInstance(context).isPremium()
                && RemoteConfig.getInstance().getBoolean("bannerEnable")
                && context.getApplicationContext() instanceof AdsApp;
        if (showBanner) {
            bannerAd = ((AdsApp) requireActivity().getApplication()).banner;
            bannerAd.attachTo((ViewGroup) requireView().findViewById(R.id.adContainer));
            requireView().findViewById(R.id.view2).setVisibility(View.GONE);
        } else {
            requireView().findViewById(R.id.view2).setVisibility(View.VISIBLE);
            // When banners are off but one was attached earlier, the container is collapsed to
            // zero height, hidden and the banner destroyed; otherwise only the placeholder view is
            // shown.
            if (bannerAd != null) {
                requireView().findViewById(R.id.adContainer).getLayoutParams().height = 0;
                requireView().findViewById(R.id.adContainer).setVisibility(View.INVISIBLE);
                bannerAd.destroy();
            }
        }
    }

    /**
     * Registers with the EventBus and redraws progress; if today's goal is already met, a deferred
     * action runs half a second later.
     */
    @Override
    public final void onStart() {
        super.onStart();
        dataObservable = EventBus.getInstance();
        // Registration here is undone in onStop, so events are delivered only while the fragment
        // is started.
        dataObservable.addObserver(this);
        reloadPending = false;
        refreshProgress();
        if (isGoalReached()) {
            handler.postDelayed(new HomeDeferredAction(this, 2), 500L);
        }
    }

    /**
     * Cancels every pending handler callback, including the delayed actions posted from onStart,
     * addWater and showRatingPrompt, before unregistering from the EventBus.
     */
    @Override
    public final void onStop() {
        handler.removeCallbacksAndMessages(null);
        dataObservable.deleteObserver(this);
        super.onStop();
    }

    /**
     * Logs one quick-control amount of the selected beverage unless today's total has already
     * reached twice the goal. It counts the attempt in preferences, stores a DrinkEntry through
     * LogUpdateTask, raises the stored running total and shows the added amount; reaching the goal
     * can lead to a rating prompt.
     */
    public final void addWater() {
        ((SharedPreferences) settings.prefs).getBoolean("proLicenceVerified", false);

        if (1 == 0 && ((SharedPreferences) settings.prefs).getInt("licenceVerificationAttempts", 0) >= 5
                && ((SharedPreferences) settings.prefs).getInt("numberOfTimesWaterAdded", 0) > 10) {
            startActivity(ReminderUtils.createIntent(requireContext(),
                    "com.lannero.drinkwaterreminder.util.PRO_LICENCE_CHECKED"));
            return;
        }
        // Any exception in the block below ends the method without further action.
        try {

            SharedPreferences pref = (SharedPreferences) settings.prefs;
            pref.edit().putInt("numberOfTimesWaterAdded", pref.getInt("numberOfTimesWaterAdded", 0) + 1).apply();

            int addedDrinks, goalDrinks;

            // The loaded record is preferred; the settings fallback keeps the same millilitre
            // units.
            DailyRecord log = goalViewModel.log;
            if (log != null) {
                addedDrinks = log.amount;
                goalDrinks = log.goal;
            } else {
                // Without a loaded daily record the totals come from settings: the running total
                // is stored in millilitres, the goal is read in the display unit and converted to
                // millilitres on non-metric settings to match the record's fields.
                addedDrinks = settings.getDrankAmount();
                goalDrinks = (settings.isMetric()) ?
                        settings.getDailyGoal() : AppSettings.toMilliliters(settings.getDailyGoal());
            }

            // Cap at twice the goal: with a 2000 goal, a total of 3900 still allows another drink,
            // while 4000 or more shows the "too many" snackbar instead.
            if (addedDrinks < goalDrinks * 2) {
                // The quick-amount label is split on the unit label and its leading number kept;
                // for example "250ml" split on "ml" gives "250".
                String[] splitUnit = ReminderUtils.getQuickAmountLabel(getContext(),
                        settings.getQuickAmountIndex())
                        .split(ReminderUtils.getUnitLabel(getContext(), 2));

                // The parsed number is in the display unit, so on non-metric settings it is
                // converted to millilitres before storing.
                int drinkInMl = (settings.isMetric()) ?
                        Integer.parseInt(splitUnit[0]) : AppSettings.toMilliliters(Integer.parseInt(splitUnit[0]));

                Date date = new Date();

                // The entry is tagged with the id of the beverage currently held in beverageList,
                // which must hold a BeverageItem at this point.
                int id = ((BeverageItem)
                        quickControlsViewModel.beverageList.getValue()).id;
                DrinkEntry entry = new DrinkEntry(date,
                        drinkInMl, id);

                // The insert runs through LogUpdateTask on the stats repository's DAO; the running
                // total below is written right after it is started.
                new LogUpdateTask((AdsRequestHelper) statsViewModel.repository.dao, 1).execute(new DrinkEntry[]{entry});

                // The stored running total is millilitres, as the fallback path above reads it.
                settings.setDrankAmount(addedDrinks + drinkInMl);

                // While "firstTimeAddedGarneLor" is still true, a deferred action runs after 1500
                // ms on metric settings or 1000 ms otherwise; nothing here sets the preference to
                // false.
                if (settings.prefs.
                        getBoolean("firstTimeAddedGarneLor", true)) {
                    int delay = settings.isMetric() ? 1500 : 1000;
                    handler.postDelayed(new HomeDeferredAction(this, 1), delay);
                } else {
                    // Otherwise the rating prompt is considered once the new total reaches the
                    // goal: 1800 already drunk plus 250 against a 2000 goal gives -50, which is at
                    // most zero.
                    if ((goalDrinks - (addedDrinks + drinkInMl)) <= 0) {
                        showRatingPrompt();
                    }
                }

                // The confirmation shows the amount in the display unit, such as "+250ml", using
                // the unconverted parsed number.
                String addedAmount = "+" + String.format(Locale.getDefault(), "%d",
                        Integer.parseInt(splitUnit[0])) +
                        ReminderUtils.getUnitLabel(getContext(), 2);
                addedAmountText.setText(addedAmount);
                ReminderUtils.onWaterAdded(getContext());
            } else {
                Snackbar.make(requireView(),
                        getString(R.string.too_many_water),
                        2000).show();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Reports whether today's total has reached the goal, taking both from the daily record when
     * loaded and from settings otherwise. Example: 2000 drunk of a 2000 goal gives 0 and returns
     * true; a goal of zero always returns true.
     */
    public final boolean isGoalReached() {

        int addedDrinks, goalDrinks;
        DailyRecord log = goalViewModel.log;
        if (log != null) {
            addedDrinks = log.amount;
            goalDrinks = log.goal;
        } else {
            addedDrinks = settings.getDrankAmount();
            goalDrinks = (settings.isMetric()) ?
                    settings.getDailyGoal() : AppSettings.toMilliliters(settings.getDailyGoal());
        }
        return (goalDrinks - addedDrinks <= 0);
    }

    /**
     * Observes drink entries between today's start and end bounds; each call registers another
     * observer on whatever LiveData getEntries returns.
     */
    public final void loadWeekStats() {

        ArrayList bounds = ReminderUtils.getTodayBounds();
        Date first = (Date) bounds.get(0);
        Date last = (Date) bounds.get(1);
        statsViewModel.repository.getEntries(first, last)
                .observe(getViewLifecycleOwner(), new AchievementObserver(this, 9));
    }

    /**
     * Draws the weather and activity icons from the current setting indices. When showContent is
     * true and the matching "…SetDefault" flag is still false, default indices 2 and 3 are written
     * first so the icons reflect them.
     */
    public final void updateIcons(boolean showContent) {

        final TypedArray weatherIcons = requireContext().getResources()
                .obtainTypedArray(R.array.weather_icons);
        final TypedArray activityIcons = requireContext().getResources()
                .obtainTypedArray(R.array.activity_icons);

        if (!settings.prefs
                .getBoolean("weatherSetDefault", false) && showContent) {
            SharedPrefsUtils.putInt(settings.prefs,
                    "addition_weather", 2);
        }
        if (!settings.prefs.getBoolean("physicalActivitySetDefault", false) && showContent)
            SharedPrefsUtils.putInt(settings.prefs, "physical_activity", 3);

        // getResourceId falls back to -1 when the setting index has no entry in the typed array.
        weatherIcon.setImageDrawable(ResourcesCompat.getDrawable(requireContext().getResources(),
                weatherIcons.getResourceId(settings.getWeatherIndex(), -1), requireContext().getTheme()));

        activityIcon.setImageDrawable(ResourcesCompat.getDrawable(requireContext().getResources(),
                activityIcons.getResourceId(settings.getActivityIndex(), -1), requireContext().getTheme()));

        // Both typed arrays are recycled after their resource ids are read, as TypedArray
        // requires.
        weatherIcons.recycle();
        activityIcons.recycle();
    }

    /**
     * Schedules the rating action unless ratings are disabled or the "well_done_dialog" flag is
     * already set; the delay is 800 ms on metric settings and 400 ms otherwise.
     */
    public final void showRatingPrompt() {
        boolean ratingEnabled = settings.prefs.getBoolean("showRatingEnabled", true);
        if (ratingEnabled) {
            if (settings.prefs.
                    getBoolean("well_done_dialog", false)) return;
            handler.postDelayed(new HomeDeferredAction(this, 0),
                    settings.isMetric() ? 800L : 400L);
        }
    }

    /**
     * Styles the drink-type button for the given beverage. It also writes the beverage name into
     * the separate amount label, then picks text colour and icon either for the "choose other
     * drink" state or by beverage resourceID.
     */
    public final void updateDrinkTypeButton(BeverageItem beverageItem) {
        drinkTypeButton.setCompoundDrawablePadding(requireContext().getResources().getDimensionPixelSize(R.dimen.temp_text_padding));
        ((TextView) requireView().findViewById(R.id.btn_amount_not_water)).setText(ReminderUtils.getBeverageName(beverageItem.resourceID));

        // The button's text was set by refreshPickerValues, so this check depends on that method
        // having run first.
        if (drinkTypeButton.getText().equals(
                getString(R.string.choose_other_drink))) {

            drinkTypeButton.setTextColor(ReminderUtils.resolveColorAttr(requireContext(),
                    R.attr.colorBodyTextView));
            drinkTypeButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_other_drinks, 0, 0, 0);
        } else {
            // resourceID values 0 to 16 each have their own colour; any other value gets the
            // default beverage colour.
            Resources resources = requireContext().getResources();
            int type = beverageItem.resourceID;
            int colorRes;
            switch (type) {
                case 0:
                    colorRes = R.color.beverage_water;
                    break;
                case 1:
                    colorRes = R.color.beverage_tea;
                    break;
                case 2:
                    colorRes = R.color.beverage_coffee;
                    break;
                case 3:
                    colorRes = R.color.beverage_milk;
                    break;
                case 4:
                    colorRes = R.color.beverage_hot_chocolate;
                    break;
                case 5:
                    colorRes = R.color.beverage_smoothie;
                    break;
                case 6:
                    colorRes = R.color.beverage_beer;
                    break;
                case 7:
                    colorRes = R.color.beverage_cola;
                    break;
                case 8:
                    colorRes = R.color.beverage_juice;
                    break;
                case 9:
                    colorRes = R.color.beverage_energy_drink;
                    break;
                case 10:
                    colorRes = R.color.beverage_fruit_tea;
                    break;
                case 11:
                    colorRes = R.color.beverage_protein_shake;
                    break;
                case 12:
                    colorRes = R.color.beverage_lemonade;
                    break;
                case 13:
                    colorRes = R.color.beverage_wine;
                    break;
                case 14:
                    colorRes = R.color.beverage_sparkling_water;
                    break;
                case 15:
                    colorRes = R.color.beverage_yogurt;
                    break;
                case 16:
                    colorRes = R.color.beverage_soda;
                    break;
                default:
                    colorRes = R.color.beverage_default;
                    break;
            }
            Resources.Theme theme = requireContext().getTheme();
            // getColor(int, Theme) exists only from API 23 (M); older devices use the theme-less
            // overload.
            drinkTypeButton.setTextColor(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? resources.getColor(colorRes, theme) : resources.getColor(colorRes));
            // Same 0 to 16 mapping for the icon, with the default icon for any other id.
            int iconRes;
            switch (type) {
                case 0:
                    iconRes = R.drawable.ic_beverage_water;
                    break;
                case 1:
                    iconRes = R.drawable.ic_beverage_tea;
                    break;
                case 2:
                    iconRes = R.drawable.ic_beverage_coffee;
                    break;
                case 3:
                    iconRes = R.drawable.ic_beverage_milk;
                    break;
                case 4:
                    iconRes = R.drawable.ic_beverage_hot_chocolate;
                    break;
                case 5:
                    iconRes = R.drawable.ic_beverage_smoothie;
                    break;
                case 6:
                    iconRes = R.drawable.ic_beverage_beer;
                    break;
                case 7:
                    iconRes = R.drawable.ic_beverage_cola;
                    break;
                case 8:
                    iconRes = R.drawable.ic_beverage_juice;
                    break;
                case 9:
                    iconRes = R.drawable.ic_beverage_energy_drink;
                    break;
                case 10:
                    iconRes = R.drawable.ic_beverage_fruit_tea;
                    break;
                case 11:
                    iconRes = R.drawable.ic_beverage_protein_shake;
                    break;
                case 12:
                    iconRes = R.drawable.ic_beverage_lemonade;
                    break;
                case 13:
                    iconRes = R.drawable.ic_beverage_wine;
                    break;
                case 14:
                    iconRes = R.drawable.ic_beverage_sparkling_water;
                    break;
                case 15:
                    iconRes = R.drawable.ic_beverage_yogurt;
                    break;
                case 16:
                    iconRes = R.drawable.ic_beverage_soda;
                    break;
                default:
                    iconRes = R.drawable.ic_beverage_default;
                    break;
            }
            drinkTypeButton.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
        }
    }

    /**
     * Handles EventBus notifications while the fragment is started; each event must be a
     * SettingsEvent, and its action string selects the work to run.
     */
    @Override
    public final void update(Observable o, Object event) {

        SettingsEvent settingsEvent = (SettingsEvent) event;
        switch (settingsEvent.action) {
            case "com.lannero.drinkwaterreminder.util.ACTION_ADD_WATER":
                addWater();
                break;

            // This label ends with a semicolon, so the posted action must carry the same semicolon
            // for the reminder row to refresh.
            case "com.lannero.drinkwaterreminder.util.REMINDER_STATE_CHANGED;":
                updateReminderState();
                break;

            // On a window focus change, shows a highlight around the drink-type button once, but
            // only when the button's bottom edge is on screen; the "spotlightShown" preference
            // records that it was shown.
            case "com.lannero.drinkwaterreminder.util.WINDOW_FOCUS_CHANGED":
                boolean spotlightShown = settings.prefs.getBoolean("spotlightShown", false);
                if (!spotlightShown) {

                    int[] buttonCoordinates = new int[2];
                    drinkTypeButton.getLocationOnScreen(buttonCoordinates);

                    // Example: top at 1800 px with a height of 120 px gives a bottom of 1920,
                    // which on a 1920 px screen is not below the height, so nothing is shown and
                    // nothing is recorded until a later focus change.
                    int buttonTopY = buttonCoordinates[1];
                    int buttonBottomY = drinkTypeButton.getHeight() + buttonTopY;

                    boolean isVisibleOnScreen =
                            (buttonBottomY > 0) && (buttonBottomY < getResources().getDisplayMetrics().heightPixels);
                    if (isVisibleOnScreen) {
                        // The flag is saved before the highlight is built, so this branch does
                        // nothing on later events even if the build stops early.
                        settings.prefs.edit().putBoolean("spotlightShown", true).apply();
                        androidx.fragment.app.FragmentActivity activityHost = requireActivity();
                        TaskCallback callback = new TaskCallback(19, activityHost);

                        // Default colours and options are filled in first; the theme style read
                        // below may replace any of them.
                        l5.e_2 options = new l5.e_2();
                        options.f = -1;
                        options.g = Color.argb(179, 255, 255, 255);
                        options.h = Color.argb(244, 63, 81, 181);
                        options.i = Color.WHITE;
                        options.q = true;
                        options.t = true;
                        options.u = true;
                        options.B = PorterDuff.Mode.MULTIPLY;
                        options.C = true;
                        options.D = Gravity.START;
                        options.E = Gravity.START;

                        n5.a_2 shape = new n5.a_2();
                        Paint paint = new Paint();
                        shape.g = paint;
                        paint.setAntiAlias(true);
                        shape.c = new PointF();
                        shape.e = new PointF();
                        shape.i = new Path();
                        options.G = shape;

                        o5.a_2 shape2 = new o5.a_2();
                        Paint el = new Paint();
                        shape2.c = el;
                        el.setAntiAlias(true);
                        shape2.i = new PointF();
                        shape2.j = new RectF();
                        shape2.k = new Path();
                        options.H = shape2;
                        m5.d_2 drawer = new m5.d_2();
                        drawer.a = new RectF();
                        options.I = drawer;
                        options.a = callback;

                        // Size defaults are given in dp and multiplied by the display density; for
                        // example 44 dp at density 2.0 gives 88 px.
                        float density = activityHost.getResources().getDisplayMetrics().density;
                        options.j = 44.0F * density;
                        options.k = 22.0F * density;
                        options.l = 18.0F * density;
                        options.m = 400.0F * density;
                        options.n = 40.0F * density;
                        options.o = 20.0F * density;
                        options.s = density * 16.0F;

                        // The style resource comes from the theme's spotlightStyle attribute; each
                        // read below passes the current value as the default, so attributes
                        // missing from the style leave it unchanged.
                        TypedValue typedValue = new TypedValue();
                        activityHost.getTheme().resolveAttribute(R.attr.spotlightStyle, typedValue, true);

                        TypedArray attributes = activityHost.obtainStyledAttributes(typedValue.resourceId, l5.h_2.a);
                        options.f = attributes.getColor(14, options.f);
                        options.g = attributes.getColor(20, options.g);
                        options.d = attributes.getString(13);
                        options.e = attributes.getString(19);
                        options.h = attributes.getColor(2, options.h);
                        options.i = attributes.getColor(6, options.i);
                        options.j = attributes.getDimension(7, options.j);
                        options.k = attributes.getDimension(16, options.k);
                        options.l = attributes.getDimension(22, options.l);
                        options.m = attributes.getDimension(12, options.m);
                        options.n = attributes.getDimension(26, options.n);
                        options.o = attributes.getDimension(8, options.o);
                        options.s = attributes.getDimension(27, options.s);
                        options.t = attributes.getBoolean(0, options.t);
                        options.u = attributes.getBoolean(1, options.u);
                        options.v = attributes.getBoolean(4, options.v);
                        options.r = attributes.getBoolean(3, options.r);
                        options.z = attributes.getInt(17, options.z);
                        options.A = attributes.getInt(23, options.A);
                        String string = attributes.getString(15);
                        options.w = j2.b_2.N(attributes.getInt(18, 0), options.z, string);
                        String string2 = attributes.getString(21);
                        options.x = j2.b_2.N(attributes.getInt(24, 0), options.A, string2);
                        options.y = attributes.getString(5);
                        attributes.getColor(9, options.h);
                        attributes.getColorStateList(10);

                        // The style's integer selects a blend mode for the listed values only; any
                        // other value, including the -1 default, keeps the MULTIPLY mode set
                        // above.
                        int value = attributes.getInt(11, -1);
                        PorterDuff.Mode blendMode = options.B;
                        switch (value) {
                            case 3:
                                blendMode = PorterDuff.Mode.SRC_OVER;
                                break;
                            case 5:
                                blendMode = PorterDuff.Mode.SRC_IN;
                                break;
                            case 9:
                                blendMode = PorterDuff.Mode.SRC_ATOP;
                                break;
                            case 14:
                                blendMode = PorterDuff.Mode.MULTIPLY;
                                break;
                            case 15:
                                blendMode = PorterDuff.Mode.SCREEN;
                                break;
                            case 16:
                                blendMode =
                                        PorterDuff.Mode.valueOf("ADD");
                                break;
                        }
                        options.B = blendMode;
                        // The style may name a target view; if that view exists in the activity it
                        // becomes the target.
                        int targetId = attributes.getResourceId(25, 0);
                        attributes.recycle();

                        if (targetId != 0 && (options.c = activityHost.findViewById(targetId)) != null) {
                            options.b = true;
                        }

                        // The parent of the activity's content view is stored in the options when
                        // the content view exists.
                        View root = activityHost.findViewById(android.R.id.content);
                        if (root != null) {
                            options.F = (View) root.getParent();
                        }

                        // Whatever the style chose, the target is then set to the drink-type
                        // button, and the flag follows whether that button is non-null.
                        options.b = (options.c = drinkTypeButton) != null;

                        // Horizontal gravity, the first shape, its colour and the message are set
                        // after the style read, so these values apply whatever the style holds.
                        options.D = Gravity.CENTER_HORIZONTAL;
                        n5.b_2 circleShape = new n5.b_2();
                        Paint ellipsePaint = new Paint();
                        circleShape.e = ellipsePaint;
                        ellipsePaint.setAntiAlias(true);
                        circleShape.c = new RectF();
                        circleShape.d = new RectF();
                        circleShape.g = new PointF();
                        circleShape.h = new Path();

                        options.G = circleShape;
                        // The colour is read with the theme-less getColor, which is available on
                        // every API level.
                        options.h = getResources().getColor(R.color.colorPrimaryDark);
                        options.d = activityHost.getString(R.string.spotlight_message);

                        o5.b_2 polygonShape = new o5.b_2();
                        Paint paint2 = new Paint();
                        polygonShape.c = paint2;
                        paint2.setAntiAlias(true);
                        polygonShape.e = new RectF();
                        polygonShape.f = new RectF();
                        polygonShape.g = new PointF();
                        polygonShape.h = new RectF();

                        float d2 = Resources.getSystem().getDisplayMetrics().density;
                        polygonShape.k = polygonShape.l = d2 * 2.0F;
                        polygonShape.i = d2 * 8.0F;

                        // The two values set from system density just above are overwritten with
                        // the button's height in pixels.
                        float inRad = drinkTypeButton.getHeight();
                        float cos = drinkTypeButton.getHeight();
                        polygonShape.k = inRad;
                        polygonShape.l = cos;

                        options.H = polygonShape;

                        l5.g prompt;
                        // A prompt object is built only when a target is set and at least one of
                        // the two text options is non-null; otherwise nothing is shown.
                        if (options.b && (options.d != null || options.e != null)) {
                            prompt = new l5.g(options);

                            // When no interpolator was given, AccelerateDecelerateInterpolator is
                            // used.
                            if (options.p == null) {
                                options.p = new AccelerateDecelerateInterpolator();
                            }
                            options.G.E(options.h);

                            options.H.h(options.i);

                            // Both shapes are given the colours chosen above before the second
                            // shape's fields are finalised.
                            m5.b_2 shapeBase = options.H;
                            shapeBase.b = 150;
                            shapeBase.a = true;
                            if ((shapeBase instanceof o5.a_2)) {
                                ((o5.a_2) shapeBase).f = options.j;
                            }
                        } else {
                            prompt = null;
                        }

                        // Display goes ahead only when the prompt's current state value is neither
                        // 1 nor 2.
                        if (prompt != null) {
                            int currentState = prompt.f;
                            if (currentState != 1 && currentState != 2) {
                                l5.f_2 promptView = prompt.a;
                                ViewGroup rootGroup = promptView.E.a.z();
                                // If the prompt reports true or the root already holds a view with
                                // the spotlight_container id, it is first handled with its current
                                // state before the new view is added.
                                if (prompt.e() || rootGroup.findViewById(R.id.spotlight_container) != null) {
                                    prompt.b(prompt.f);
                                }
                                // The view is added to the root group before the layout listener
                                // is attached, because the listener is registered on its parent's
                                // ViewTreeObserver.
                                rootGroup.addView(promptView);

                                // A ViewTreeObserver that is no longer alive throws on add, so the
                                // listener is added only while it is alive.
                                ViewTreeObserver viewTreeObserver = (((ViewGroup) promptView.getParent()).getViewTreeObserver());
                                if (viewTreeObserver.isAlive()) {
                                    viewTreeObserver.addOnGlobalLayoutListener(prompt.i);
                                }

                                // The state becomes 1 before the animation starts, which makes the
                                // check above skip this prompt if it runs again meanwhile.
                                prompt.f(1);
                                prompt.g();
                                prompt.h(0.0F, 0.0F);
                                prompt.a();

                                // A ValueAnimator runs from 0 to 1 over 225 ms with the
                                // interpolator stored in the prompt view's options, with update
                                // and end listeners attached.
                                ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F);
                                prompt.b = animator;
                                animator.setInterpolator(promptView.E.p);
                                prompt.b.setDuration(225L);
                                prompt.b.addUpdateListener(new l5.b_2(prompt, 0));
                                prompt.b.addListener(new l5.c_2(prompt, 2));
                                prompt.b.start();
                            }
                        }
                    }
                }
                break;

            // A new daily goal redraws the picker, the progress bar and the reminder row.
            case "com.lannero.drinkwaterreminder.util.DAILY_GOAL_CHANGED":
                refreshProgress();
                break;

            // Both arrow events lead to the same picker rebuild.
            case "com.lannero.drinkwaterreminder.util.QUICK_CONTROLS_RIGHT_ARROW_CLICKED":
            case "com.lannero.drinkwaterreminder.util.QUICK_CONTROLS_LEFT_ARROW_CLICKED":
                refreshPickerValues();
                break;

            // The payload must be a DrinkEntry; it is handed to the stats view model, and today's
            // entries are observed again afterwards.
            case "com.lannero.drinkwaterreminder.util.DRINK_LOG_TIME_CHANGED":

                DrinkEntry changedGarneLor = (DrinkEntry) settingsEvent.payload;
                statsViewModel.addGarneLor(changedGarneLor);
                reloadPending = false;
                loadWeekStats();
                break;

            default:
                break;
        }
    }

    /**
     * Rebuilds the quick-amount picker and the drink-type button text. Amounts come from the
     * repository's current stats when present and from settings otherwise, stored in millilitres
     * and shown in the display unit, followed by a final "choose other drink" entry.
     */
    public final void refreshPickerValues() {
        pickerLabels.clear();

        UserStats pickerVals = garneLorViewModel.repository.getCurrentStats();
        String[] pickerStringVal;

        // Amounts are a comma-separated list; values from the stats object take precedence over
        // the settings copy.
        if (pickerVals != null) {
            pickerStringVal = pickerVals.quantities.split(",");
        } else {
            pickerStringVal = settings.getQuickAmounts().split(",");
        }

        // Empty pieces, as from a trailing comma, are skipped; any other piece must parse as an
        // integer.
        for (String stringVal : pickerStringVal) {
            if (!stringVal.equals("")) {
                int pickerIntVal = (settings.isMetric()) ? Integer.parseInt(stringVal) :
                        AppSettings.fromMilliliters(Integer.parseInt(stringVal));

                pickerLabels.add(String.format(Locale.getDefault(), "%d", pickerIntVal)
                        + ReminderUtils.getUnitLabel(getContext(), 2));
            }
        }
        // The "choose other drink" label is always last, so with n amounts the picker has n + 1
        // entries.
        pickerLabels.add(getString(R.string.choose_other_drink));

        // Picker values are 1-based while the stored quick-amount index is 0-based, so value =
        // index + 1.
        amountPicker.setMinValue(1);

        // A Throwable from setMaxValue is printed and the method continues.
        try {
            amountPicker.setMaxValue(pickerLabels.size());
        } catch (Throwable e) {
            e.printStackTrace();
        }
        amountPicker.setDisplayedValues(pickerLabels.toArray(new String[0]));
        // An index at or past the last entry is clamped to the last one: with labels [250ml,
        // 500ml, other] and a stored index of 5, the index becomes 2 and the picker value 3.
        if (pickerLabels.size() <= settings.getQuickAmountIndex() + 1) {
            settings.setQuickAmountIndex(pickerLabels.size() - 1);
            amountPicker.setValue(pickerLabels.size());
        } else {
            // indexOf returns the first match, so with duplicate amounts such as "250,250" a
            // stored index of 1 selects picker value 1.
            amountPicker.setValue(pickerLabels.indexOf(pickerLabels.get(settings.getQuickAmountIndex())) + 1);
        }

        // The button text is set before updateDrinkTypeButton, which compares that text against
        // the "choose other drink" string.
        drinkTypeButton.setText(ReminderUtils.getQuickAmountLabel(getContext(), settings.getQuickAmountIndex()));
        // The beverage is styled only once beverageList holds a value.
        if (quickControlsViewModel.beverageList.getValue() != null) {
            updateDrinkTypeButton((BeverageItem)
                    quickControlsViewModel.beverageList.getValue());
        }
    }

    /**
     * Enables or disables the reminder row to match settings; the interval text is shown only
     * while reminders are on and hidden, but keeps its space, when they are off.
     */
    public final void updateReminderState() {
        if (settings.isReminderEnabled()) {
            reminderSwitch.setEnabled(true);
            reminderStatus.setText(getString(R.string.reminder_enabled));
            reminderStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_enabled, 0, 0, 0);
            reminderStatus.setEnabled(true);
            reminderTimeText.setText(ReminderUtils.formatReminderInterval(getContext(), settings.getReminderInterval()));
            reminderTimeText.setVisibility(View.VISIBLE);
        } else {
            reminderSwitch.setEnabled(false);
            reminderStatus.setText(getString(R.string.reminder_disabled));
            reminderStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_disabled, 0, 0, 0);
            reminderStatus.setEnabled(false);
            reminderTimeText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Redraws the picker first, then the progress bar and text when a daily record is loaded, and
     * finally the reminder row in every case.
     */
    public final void refreshProgress() {
        refreshPickerValues();

        if (goalViewModel.log != null) {
            int addedDrinks = (settings.isMetric()) ? goalViewModel.log.amount :
                    AppSettings.fromMilliliters(goalViewModel.log.amount);

            // Progress is in tenths of a percent of the goal: 750 drunk of a 2000 goal gives
            // round(750 / 2000 * 1000) = 375, both in millilitres whatever the display unit. A
            // goal of zero makes the division infinite and the cast saturate.
            int addedDrinksProgress = (int) Math.round(
                    (double) goalViewModel.log.amount / goalViewModel.log.goal * 1000.0);
            progressBar.setProgress(addedDrinksProgress);

            // Both parts of the progress text use the display unit; for example 750 of 2000 on
            // metric settings reads "750/2000" followed by the unit label.
            int goalDrinks = (settings.isMetric()) ? goalViewModel.log.goal :
                    AppSettings.fromMilliliters(goalViewModel.log.goal);
            String progressDescription = String.format(Locale.getDefault(), "%d", addedDrinks) + "/" +
                    String.format(Locale.getDefault(), "%d", goalDrinks) + ReminderUtils.getUnitLabel(getContext(), 2);
            progressText.setText(progressDescription);
        }
        // The reminder row is refreshed even when no daily record is loaded yet.
        updateReminderState();
    }

    /**
     * For non-premium users the selected beverage is reset to the repository's beverage with id 1
     * each time this runs; premium users keep whatever beverageList already holds.
     */
    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        boolean isPremium = settings.isPremium();
        if (!isPremium) {
            BeverageViewModel viewModel = quickControlsViewModel;
            // The lookup runs synchronously here, and setValue then notifies the beverageList
            // observers registered in onCreateView.
            Long drinkId = 1L;
            BeverageItem bItem = viewModel.repository.getBeverage(drinkId);
            viewModel.beverageList.setValue(bItem);
        }
    }
}

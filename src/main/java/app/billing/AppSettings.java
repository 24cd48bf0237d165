package app.billing;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatDelegate;

import java.util.Calendar;

/**
 * The app's settings: one singleton over the default SharedPreferences (the consent SDK writes its
 * IABTCF_* keys there too). The store is exposed under the names the callers use: source, prefs,
 * preferences, sharedPreferences and sharedPrefs are the same object. Volumes are stored in ml,
 * the weight in grams ("weight_value").
 */
public final class AppSettings {
    /**
     * These are US fluid ounces in ml. A round trip can drift, e.g. 250 ml gives 8 fl oz, which
     * gives 237 ml.
     */
    public static final float ML_PER_FL_OZ = 29.574f;
    /**
     * The field is volatile so the unlocked read in getInstance sees a fully built instance.
     */
    public static volatile AppSettings instance;

    public final SharedPreferences source;
    public final SharedPreferences prefs;
    public final SharedPreferences preferences;
    public final SharedPreferences sharedPreferences;
    public final SharedPreferences sharedPrefs;
    /** Usage times of the previous session (see registerActivity). */
    public final SharedPreferences secondarySource;
    public final Context context;

    private AppSettings(Context context) {
        this.context = context;
        SharedPreferences store = PreferenceManager.getDefaultSharedPreferences(context);
        // All five names hold one store, so a write through any name is seen through the others.
        source = prefs = preferences = sharedPreferences = sharedPrefs = store;
        secondarySource = context.getSharedPreferences("usage_times", Context.MODE_PRIVATE);
        // firstEnterTime is written only when missing, so later constructions keep the first start
        // time that the day counts and the ads-free period use.
        if (!store.contains("firstEnterTime")) {
            store.edit().putLong("firstEnterTime", System.currentTimeMillis()).apply();
        }
    }

    /** The settings of the running application (made again when the application changes). */
    public static AppSettings getInstance(Context context) {
        // Falls back to the given context when it has no application context.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        AppSettings current = instance;
        // Double-checked: an unchanged application context skips the lock, and the second check
        // under the lock stops two threads from building two instances.
        if (current == null || current.context != app) {
            synchronized (AppSettings.class) {
                if (instance == null || instance.context != app) {
                    instance = new AppSettings(app);
                }
                current = instance;
            }
        }
        return current;
    }

    public static AppSettings get(Context context) { return getInstance(context); }

    public static AppSettings from(Context context) { return getInstance(context); }

    public static AppSettings fromContext(Context context) { return getInstance(context); }

    // ----- units: ml <-> US fl oz -----

    public static int toImperial(int ml) { return Math.round(ml / ML_PER_FL_OZ); }

    public static int toOunces(int ml) { return toImperial(ml); }

    public static int convert(int ml) { return toImperial(ml); }

    public static int toDisplayUnit(int ml) { return toImperial(ml); }

    public static int fromMilliliters(int ml) { return toImperial(ml); }

    public static int convertGoal(int ml) { return toImperial(ml); }

    public static int convertUnit(int ml) { return toImperial(ml); }

    /**
     * Rounds to nearest, e.g. 8 fl oz is 236.59 ml, which gives 237.
     */
    public static int toMetric(int flOz) { return Math.round(flOz * ML_PER_FL_OZ); }

    public static int toMilliliters(int flOz) { return toMetric(flOz); }

    public static int toStorageUnit(int flOz) { return toMetric(flOz); }

    public static int toStoredUnit(int flOz) { return toMetric(flOz); }

    public static int fluidOuncesToMl(int flOz) { return toMetric(flOz); }

    public static int convertVolume(int flOz) { return toMetric(flOz); }

    /**
     * Only the exact string "lbs, fl oz" means imperial; a missing key or any other stored value
     * counts as metric.
     */
    public boolean isMetric() { return !"lbs, fl oz".equals(prefs.getString("measure_units", "kg, ml")); }

    public boolean usesMetricUnits() { return isMetric(); }

    public boolean usesDefaultUnit() { return isMetric(); }

    public void setUnits(String units) { prefs.edit().putString("measure_units", units).apply(); }

    // ----- body -----

    public int getGender() { return prefs.getInt("gender", 0); }

    /** Weight in the user's unit (kg or lbs) from the stored grams. */
    public int getWeight() {
        int grams = prefs.getInt("weight_value", 70000);
        // The default 70000 g is 70 kg. Metric truncates to whole kg (70500 gives 70); imperial
        // rounds to lbs (70000 gives 154).
        return isMetric() ? grams / 1000 : convertWeight(grams);
    }

    public int convertWeight(int grams) { return Math.round(grams / 453.592f); }

    /** Recommended daily intake in ml: 35 ml per kg for men, 31 ml per kg for women. */
    public int calculateRecommendedIntake() {
        float kg = prefs.getInt("weight_value", 70000) / 1000f;
        // Rounded to the nearest 10 ml. Gender 0 uses 35 and any other value 31, e.g. 70 kg at 35
        // gives 2450, and 68.5 kg at 31 gives 2123.5, stored as 2120.
        return Math.round(kg * (getGender() == 0 ? 35f : 31f) / 10f) * 10;
    }

    public void setRecommendedIntake(int ml) { setBaseAmount(ml); }

    // ----- goals and amounts (ml) -----

    /** Base daily goal in ml (without weather/activity additions). */
    public int getBaseAmount() { return prefs.getInt("base_amount", calculateRecommendedIntake()); }

    public void setBaseAmount(int ml) { prefs.edit().putInt("base_amount", ml).apply(); }

    public int getDrinkTarget() { return getBaseAmount(); }

    /** Base daily goal in the user's unit. */
    public int getStoredAmount() { return isMetric() ? getBaseAmount() : toImperial(getBaseAmount()); }

    public int getAmount() { return getStoredAmount(); }

    /** Today's goal (base plus additions) in the user's unit; stored in ml. */
    public int getDailyGoal() {
        // Until a daily goal is saved the base amount is used. The stored ml is converted only for
        // display, e.g. 2450 ml shows as 83 fl oz.
        int ml = prefs.getInt("daily_goal", getBaseAmount());
        return isMetric() ? ml : toImperial(ml);
    }

    public void setDailyGoal(int ml) { prefs.edit().putInt("daily_goal", ml).apply(); }

    public void setTotalOffset(int ml) { setDailyGoal(ml); }

    public void saveTotalOffset(int ml) { setDailyGoal(ml); }

    public int getDrankAmount() { return prefs.getInt("last_today_drink_value", 0); }

    public void setDrankAmount(int amount) { prefs.edit().putInt("last_today_drink_value", amount).apply(); }

    public void saveTodayAmount(int amount) { setDrankAmount(amount); }

    // ----- weather / physical activity (indexes 0..3) -----

    public int getWeatherOption() { return prefs.getInt("addition_weather", 2); }

    public int getWeatherLevel() { return getWeatherOption(); }

    public int getWeatherIndex() { return getWeatherOption(); }

    /**
     * The defaults, weather 2 and activity 3, hit the 0.0 entries of GoalCalculator's scale
     * tables, so with no choice saved nothing is added to the goal.
     */
    public int getActivityOption() { return prefs.getInt("physical_activity", 3); }

    public int getActivityLevel() { return getActivityOption(); }

    public int getActivityIndex() { return getActivityOption(); }

    // ----- cups (comma separated ml) and achievements (9 flags '0'/'1') -----

    public String getQuantities() { return prefs.getString("quantities", isMetric() ? "100,200,300,400,500" : "118,237,355,473,591"); }

    /**
     * getQuantities' imperial default holds the ml of 4, 8, 12, 16 and 20 fl oz (118 to 591), so
     * cup sizes are in ml in both units.
     */
    public String getCustomQuantities() { return getQuantities(); }

    public String getQuickAmounts() { return getQuantities(); }

    public void setQuantities(String quantities) { prefs.edit().putString("quantities", quantities).apply(); }

    public int getQuickAmountIndex() { return prefs.getInt("quick_amount_index", 0); }

    public void setQuickAmountIndex(int index) { prefs.edit().putInt("quick_amount_index", index).apply(); }

    public void setLastUsedQuantityIndex(int index) { setQuickAmountIndex(index); }

    public String getAchievementsList() { return prefs.getString("achievements", "000000000"); }

    public String getAchievementFlags() { return getAchievementsList(); }

    public void setAchievementsList(String flags) { prefs.edit().putString("achievements", flags).apply(); }

    public void setAchievementFlags(String flags) { setAchievementsList(flags); }

    public Long getLastBeverageId() { return prefs.getLong("last_used_beverage", 1L); }

    public Long getSelectedBeverage() { return getLastBeverageId(); }

    // ----- days and times -----

    public long getFirstEnterTime() { return prefs.getLong("firstEnterTime", System.currentTimeMillis()); }

    /**
     * Each of these names returns the same first start time.
     */
    public long getFirstEntryTime() { return getFirstEnterTime(); }

    public long getFirstLaunchTime() { return getFirstEnterTime(); }

    public long getTrackingStart() { return getFirstEnterTime(); }

    public long getInstallTime() { return getFirstEnterTime(); }

    /** The ads-free period counts from the first start. */
    public long adsFreePeriodStart() { return getFirstEnterTime(); }

    /** True when exactly `days` whole days have passed since the first start. */
    public boolean isInDayPeriod(int days) {
        // Division truncates, so 30 hours after the first start gives 1, and isInDayPeriod(1)
        // holds from 24 h until just before 48 h.
        return (System.currentTimeMillis() - getFirstEnterTime()) / 86400000L == days;
    }

    /**
     * The long literal keeps 4 hours (14,400,000 ms) in long arithmetic.
     */
    public boolean hasFourHoursElapsed() { return System.currentTimeMillis() - getFirstEnterTime() >= 4 * 3600000L; }

    /** Start of today in millis: the day stamp. */
    public long getDayStamp() {
        Calendar c = Calendar.getInstance();
        ReminderUtils.setStartOfDay(c);
        return c.getTimeInMillis();
    }

    public long getLastDayStamp() { return prefs.getLong("last_day_stamp", 0L); }

    public void setLastDayStamp(long stamp) { prefs.edit().putLong("last_day_stamp", stamp).apply(); }

    /**
     * Called at every start of the main screen: the use time of the previous start moves to the
     * secondary store (read by the 7-day timed offer) and now becomes the last use time.
     */
    public void registerActivity(Activity activity) {
        long now = System.currentTimeMillis();
        // The order matters: the previous lastUseTime is copied before it is overwritten. On the
        // first start nothing is stored yet, so both stores get now.
        secondarySource.edit().putLong("lastUseTime", prefs.getLong("lastUseTime", now)).apply();
        prefs.edit().putLong("lastUseTime", now).apply();
    }

    // ----- reminders -----

    public boolean isReminderEnabled() { return prefs.getBoolean("reminders_enabled", true); }

    public boolean areRemindersEnabled() { return isReminderEnabled(); }

    public void setReminderEnabled(boolean enabled) { prefs.edit().putBoolean("reminders_enabled", enabled).apply(); }

    public void setRemindersEnabled(boolean enabled) { setReminderEnabled(enabled); }

    /** Minutes between reminders. */
    public int getReminderInterval() { return prefs.getInt("reminder_interval", 90); }

    /**
     * Unset minutes default to 0, and seconds and millis are zeroed, so the result falls exactly
     * on a minute of today.
     */
    private Calendar timeToday(String prefix, int defHour) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, prefs.getInt(prefix + "_hour", defHour));
        c.set(Calendar.MINUTE, prefs.getInt(prefix + "_minute", 0));
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    /** Wake-up time (start of the reminder window), today. */
    public Calendar getStartTime() { return timeToday("reminder_start", 8); }

    /** Sleep time (end of the reminder window), today. */
    public Calendar getEndTime() { return timeToday("reminder_end", 22); }

    public Calendar getStartCalendar() { return getStartTime(); }

    public Calendar getEndCalendar() { return getEndTime(); }

    public Calendar getReminderStartTime() { return getStartTime(); }

    /**
     * Hour and minute go into one edit and are applied together.
     */
    public void setStartTime(int hour, int minute) {
        prefs.edit().putInt("reminder_start_hour", hour).putInt("reminder_start_minute", minute).apply();
    }

    public void setEndTime(int hour, int minute) {
        prefs.edit().putInt("reminder_end_hour", hour).putInt("reminder_end_minute", minute).apply();
    }

    public Calendar getNextReminderTime() {
        Calendar c = Calendar.getInstance();
        // With nothing stored, the calendar is at epoch 0.
        c.setTimeInMillis(prefs.getLong("next_reminder_time", 0L));
        return c;
    }

    public void setNextReminderTime(long millis) { prefs.edit().putLong("next_reminder_time", millis).apply(); }

    public boolean isPermanentNotificationEnabled() { return prefs.getBoolean("permanent_notification", false); }

    public boolean isSoundEnabled() { return prefs.getBoolean("notification_sound", true); }

    public boolean isVibrationEnabled() { return prefs.getBoolean("notification_vibration", true); }

    public boolean isFurtherReminderEnabled() { return prefs.getBoolean("further_reminder", false); }

    public int getSoundIndex() { return prefs.getInt("sound_index", 0); }

    public void setSoundIndex(int index) { prefs.edit().putInt("sound_index", index).apply(); }

    /**
     * Storing null removes the key, so getReminderSound returns null again.
     */
    public void setReminderSound(Uri uri) { prefs.edit().putString("reminder_sound", uri == null ? null : uri.toString()).apply(); }

    public Uri getReminderSound() {
        String s = prefs.getString("reminder_sound", null);
        return s == null ? null : Uri.parse(s);
    }

    /** Set when sound or vibration changed: the notification channel must be made again. */
    public void setChannelChanged(boolean changed) { prefs.edit().putBoolean("channelChanged", changed).apply(); }

    public void notifyChanged(boolean changed) { setChannelChanged(changed); }

    public boolean isChannelChanged() { return prefs.getBoolean("channelChanged", false); }

    // ----- widgets -----

    public int getBackgroundOpacity() { return prefs.getInt("widgetBackgroundOpacity", 100); }

    public int getProgressOpacity() { return prefs.getInt("widgetProgressOpacity", 100); }

    public void setWidgetSettingsDirty(boolean dirty) { prefs.edit().putBoolean("widgetSettingsChanged", dirty).apply(); }

    public void setWidgetSettingsChanged(boolean dirty) { setWidgetSettingsDirty(dirty); }

    // ----- appearance and language -----

    /** AppCompatDelegate night mode (-1 follow system, 1 light, 2 dark, 3 auto battery). */
    public int getAppearanceMode() { return prefs.getInt("theme_mode", -1); }

    public void setThemeMode(int mode) {
        prefs.edit().putInt("theme_mode", mode).apply();
        // The mode is saved first, then applied at once for the whole process.
        AppCompatDelegate.setDefaultNightMode(mode);
    }

    public int getLanguageOption() { return prefs.getInt("language_options", 0); }

    public int getLanguageIndex() { return getLanguageOption(); }

    // ----- rating -----

    public boolean isRatingEligible() { return prefs.getBoolean("showRatingEnabled", true) && prefs.getInt("rating", 0) == 0; }

    /**
     * Eligible only while the prompt is enabled and no rating is stored; any nonzero rating ends
     * it.
     */
    public boolean shouldShowRating() { return isRatingEligible(); }

    public void disableShowRating() { prefs.edit().putBoolean("showRatingEnabled", false).apply(); }

    public void markRated() { disableShowRating(); }

    public void markReviewFlowFinished() { disableShowRating(); }

    public void setRatingAndReport(int rating) { prefs.edit().putInt("rating", rating).apply(); }

    public void setRatingShownToday(boolean shown) { prefs.edit().putBoolean("ratingShownToday", shown).apply(); }

    // ----- pro (licence checks stay with the purchase flag) -----

    /** True only after a verified purchase (BillingManager.acknowledgePurchase). */
    public boolean isProUnlocked() { return prefs.getBoolean("proUnlockPurchased", false); }

    public boolean hasRemovedAds() { return isProUnlocked(); }

    public boolean isPremium() { return isProUnlocked(); }

    public boolean isProUser() { return isProUnlocked(); }

    public boolean isTimedPriceActive() { return prefs.getBoolean("timedPriceActive", false); }

    public boolean isTimedPro() { return isTimedPriceActive(); }

    public boolean isTimedOffer() { return isTimedPriceActive(); }

    public void setTimedPriceActive(boolean active) { prefs.edit().putBoolean("timedPriceActive", active).apply(); }

    /** On: the timed offer ends 24 hours from now; off: no timer (end time 0). */
    public void setProTimerEnabled(boolean enabled) {
        // 24 hours is 86,400,000 ms; an end time of 0 means no timer is running.
        prefs.edit().putLong("timerProTimerEndTime", enabled ? System.currentTimeMillis() + 86400000L : 0L).apply();
    }

    public void setProActivityWithProTimedOpen(boolean opened) { prefs.edit().putBoolean("proActivityWithProTimedOpen", opened).apply(); }

    /**
     * One flag per period, under the key "proTimedShown" followed by the period text.
     */
    public void setProTimedShown(String period, boolean shown) { prefs.edit().putBoolean("proTimedShown".concat(period), shown).apply(); }

    /** Formatted price of a SKU as last loaded from billing, or "N/A". */
    public String getPrice(String sku) { return prefs.getString("price_" + sku, "N/A"); }

    /**
     * Prices are cached per SKU under "price_" plus the SKU; until one is stored, getPrice returns
     * "N/A".
     */
    public void setPrice(String sku, String price) { prefs.edit().putString("price_" + sku, price).apply(); }
}

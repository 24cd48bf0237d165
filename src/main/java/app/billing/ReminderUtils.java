/*
 * Static helpers for the whole app: they turn a date into the bounds of its day, week, month or
 * year, format units and labels from AppSettings, edit comma-separated cup lists, look up theme
 * colours and activities, log ad timings, check purchase signatures and run the drink reminders.
 * Only constants live here; all changing state sits in AppSettings and in system services. The
 * reminder path is a cycle: scheduleReminderIn cancels the pending alarm, asks
 * computeNextReminderTime for a moment inside the wake window, sets an AlarmManager alarm whose
 * PendingIntent targets ReminderReceiver, and stores that moment. showReminderNotification then
 * posts either the ongoing progress notification or the reminder itself, on a channel that
 * ensureReminderChannel derives from the sound and vibration settings.
 */
package app.billing;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.format.DateFormat;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RatingBar;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.FragmentActivity;

import app.analytics.FirebaseHelper;

import com.lannero.drinkwaterreminder.R;
import com.lannero.drinkwaterreminder.activity.MainActivity;
import com.lannero.drinkwaterreminder.receiver.ReminderReceiver;

import java.io.IOException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Static helpers of the app: dates and ranges, units and labels, cup lists, theme and activity
 * lookups, the locale, ad logging, purchase verification and the reminder engine (AlarmManager
 * alarm -> ReminderReceiver -> notification, then the next alarm).
 */
public final class ReminderUtils {
    /**
     * Action of the alarm broadcast. reminderIntent builds the PendingIntent the same way each
     * time (same receiver, action and request code 0), so the cancel in cancelReminderAlarms
     * matches the alarm set earlier.
     */
    public static final String ACTION_REMINDER = "com.lannero.drinkwaterreminder.util.ACTION_REMINDER";
    /**
     * Every reminder channel id starts with this; ensureReminderChannel appends the sound index or
     * "silent" and an optional "_vibrate". Sound index 2 with vibration gives
     * "reminders_2_vibrate".
     */
    public static final String REMINDER_CHANNEL_PREFIX = "reminders_";
    /**
     * Channel of the ongoing progress notification, created lazily with low importance in
     * showReminderNotification.
     */
    public static final String PROGRESS_CHANNEL = "daily_progress";
    /**
     * The two ids differ, so the reminder and the ongoing progress notification can be shown
     * together and cancelled one at a time.
     */
    public static final int REMINDER_NOTIFICATION_ID = 100;
    public static final int PERMANENT_NOTIFICATION_ID = 101;

    /** Names of the language choices; index 0 follows the system. */
    public static final String[] LANGUAGE_NAMES = {"System default", "English", "Deutsch", "Español", "Français",
            "Italiano", "Português", "Русский", "Polski", "Türkçe"};
    /**
     * Parallel to LANGUAGE_NAMES by position; the empty code at index 0 makes setAppLocale fall
     * back to the system locale.
     */
    public static final String[] LANGUAGE_CODES = {"", "en", "de", "es", "fr", "it", "pt", "ru", "pl", "tr"};

    /** Beverage positions that stay free without Pro: water and tea. */
    public static final int[] PAIR_INDICES = {0, 1};

    /**
     * Parallel to BEVERAGE_ICONS: position n is beverage number n, and both arrays hold 17
     * entries, so a new beverage must be added to both at the same position.
     */
    public static final int[] BEVERAGE_NAMES = {R.string.beverage_water, R.string.beverage_tea, R.string.beverage_coffee,
            R.string.beverage_milk, R.string.beverage_hot_chocolate, R.string.beverage_smoothie, R.string.beverage_beer,
            R.string.beverage_cola, R.string.beverage_juice, R.string.beverage_energy_drink, R.string.beverage_fruit_tea,
            R.string.beverage_protein_shake, R.string.beverage_lemonade, R.string.beverage_wine,
            R.string.beverage_sparkling_water, R.string.beverage_yogurt, R.string.beverage_soda};
    /**
     * getBeverageIconRes clamps its index to this array's length, so an unknown beverage number
     * shows the first or the last icon, never throws.
     */
    public static final int[] BEVERAGE_ICONS = {R.drawable.ic_beverage_water, R.drawable.ic_beverage_tea,
            R.drawable.ic_beverage_coffee, R.drawable.ic_beverage_milk, R.drawable.ic_beverage_hot_chocolate,
            R.drawable.ic_beverage_smoothie, R.drawable.ic_beverage_beer, R.drawable.ic_beverage_cola,
            R.drawable.ic_beverage_juice, R.drawable.ic_beverage_energy_drink, R.drawable.ic_beverage_fruit_tea,
            R.drawable.ic_beverage_protein_shake, R.drawable.ic_beverage_lemonade, R.drawable.ic_beverage_wine,
            R.drawable.ic_beverage_sparkling_water, R.drawable.ic_beverage_yogurt, R.drawable.ic_beverage_soda};

    /** Base64 public key of the app's Play licence; not part of these sources, so no purchase verifies. */
    public static final String BASE64_PUBLIC_KEY = "";

    /**
     * Holds only static members; no instances.
     */
    private ReminderUtils() {}

    // ----- dates and ranges -----

    public static void setStartOfDay(Calendar c) {
        // Mutates the calendar in place, giving midnight in the calendar's own time zone.
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
    }

    /**
     * The last millisecond of the day, so a [start, end] pair covers the whole day inclusively.
     */
    public static void setEndOfDay(Calendar c) {
        c.set(Calendar.HOUR_OF_DAY, 23);
        c.set(Calendar.MINUTE, 59);
        c.set(Calendar.SECOND, 59);
        c.set(Calendar.MILLISECOND, 999);
    }

    /**
     * Compares year and day of year in the default time zone; Dec 31 and Jan 1 share no year, so
     * they differ even though the day-of-year numbers alone could not show it.
     */
    public static boolean isSameDay(Date a, Date b) {
        Calendar x = Calendar.getInstance();
        x.setTime(a);
        Calendar y = Calendar.getInstance();
        y.setTime(b);
        return x.get(Calendar.YEAR) == y.get(Calendar.YEAR) && x.get(Calendar.DAY_OF_YEAR) == y.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Keeps the current time of day; 0 gives now, and a negative count moves into the future.
     */
    public static Date daysAgo(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, -days);
        return c.getTime();
    }

    public static Date getDateDaysAgo(int days) { return daysAgo(days); }

    /**
     * Mutates both calendars passed in, then returns [start-of-day of start, end-of-day of end].
     */
    private static ArrayList<Date> range(Calendar start, Calendar end) {
        setStartOfDay(start);
        setEndOfDay(end);
        ArrayList<Date> list = new ArrayList<>();
        list.add(start.getTime());
        list.add(end.getTime());
        return list;
    }

    /** [start of the day, end of the day] of the given date. */
    public static ArrayList<Date> getDayBounds(Date date) {
        Calendar s = Calendar.getInstance();
        s.setTime(date);
        // A clone, so range can set one object to the start of the day and the other to its end.
        Calendar e = (Calendar) s.clone();
        return range(s, e);
    }

    public static ArrayList<Date> getTodayBounds() { return getDayBounds(new Date()); }

    /** Monday to Sunday of the week holding the date. */
    public static ArrayList<Date> getWeekBounds(Date date) {
        Calendar s = Calendar.getInstance();
        s.setTime(date);
        // DAY_OF_WEEK runs Sunday=1 to Saturday=7; (d+5)%7 is the number of days since Monday:
        // Monday 2 gives 0, Wednesday 4 gives 2, Sunday 1 gives 6. The week always starts on
        // Monday, whatever the locale's first day.
        int shift = (s.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        s.add(Calendar.DAY_OF_YEAR, -shift);
        Calendar e = (Calendar) s.clone();
        // Monday plus six days is the Sunday of the same week.
        e.add(Calendar.DAY_OF_YEAR, 6);
        return range(s, e);
    }

    public static ArrayList<Date> getMonthBounds(Date date) { return periodBounds(date, Calendar.DAY_OF_MONTH); }

    public static ArrayList<Date> getYearBounds(Date date) { return periodBounds(date, Calendar.DAY_OF_YEAR); }

    /** First to last day of the month (DAY_OF_MONTH) or the year (DAY_OF_YEAR) holding the date. */
    private static ArrayList<Date> periodBounds(Date date, int dayField) {
        Calendar s = Calendar.getInstance();
        s.setTime(date);
        // Day 1 of the month, or Jan 1 when the field is DAY_OF_YEAR.
        s.set(dayField, 1);
        Calendar e = (Calendar) s.clone();
        // getActualMaximum gives the real length: 29 for February of a leap year, 366 for a leap
        // year.
        e.set(dayField, e.getActualMaximum(dayField));
        return range(s, e);
    }

    /** [start of the day of `from`, now]. */
    public static ArrayList<Date> getRangeFrom(Date from) {
        Calendar s = Calendar.getInstance();
        s.setTime(from);
        setStartOfDay(s);
        ArrayList<Date> list = new ArrayList<>();
        list.add(s.getTime());
        // The end is the current instant, not the end of today.
        list.add(new Date());
        return list;
    }

    /** Days in [max(start, day of first use), min(end, today)], at least 1; the divisor of averages. */
    public static int countDaysSince(Calendar start, Calendar end, long firstUse) {
        // Works on copies, so the caller's calendars stay unchanged.
        Calendar from = (Calendar) start.clone();
        Calendar first = Calendar.getInstance();
        first.setTimeInMillis(firstUse);
        // The range never starts before the day of first use, so days before the app was used
        // don't dilute an average.
        if (from.before(first)) from = first;
        Calendar to = (Calendar) end.clone();
        Calendar today = Calendar.getInstance();
        if (to.after(today)) to = today;
        setStartOfDay(from);
        setStartOfDay(to);
        // Rounding absorbs days of 23 or 25 hours around a daylight-saving switch. From Mar 1 to
        // Mar 3 gives 2 + 1 = 3 days; when the first use lies after the end the count goes
        // negative and max turns it into 1.
        long days = Math.round((to.getTimeInMillis() - from.getTimeInMillis()) / 86400000.0) + 1;
        return (int) Math.max(1, days);
    }

    /**
     * Integer division truncates toward zero: 90 minutes apart gives 1 hour, and a negative span
     * gives a negative count.
     */
    public static long hoursBetween(long from, long to) { return (to - from) / 3600000L; }

    // ----- units, labels and formats -----

    /** kind 0: unit system, 1: weight unit, 2: volume unit. */
    public static String getUnitLabel(Context context, int kind) {
        // Any kind other than 0 or 1 falls to the volume unit.
        boolean metric = AppSettings.getInstance(context).isMetric();
        switch (kind) {
            case 0: return metric ? "kg, ml" : "lbs, fl oz";
            case 1: return metric ? "kg" : "lbs";
            default: return metric ? "ml" : "fl oz";
        }
    }

    public static String formatCalendarTime(Context context, Calendar time) {
        return DateFormat.getTimeFormat(context).format(time.getTime());
    }

    public static String formatTimeOfDay(Context context, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        return formatCalendarTime(context, c);
    }

    public static String formatReminderInterval(Context context, int minutes) {
        // The whole-hour test comes first, so 120 gives "2 h" and 0 gives "0 h"; 45 gives "45 min"
        // and 90 gives "1 h 30 min".
        if (minutes % 60 == 0) return String.format(Locale.getDefault(), "%d h", minutes / 60);
        if (minutes < 60) return String.format(Locale.getDefault(), "%d min", minutes);
        return String.format(Locale.getDefault(), "%d h %d min", minutes / 60, minutes % 60);
    }

    /**
     * Drops every non-digit, including sign and decimal point: "-1.5 l" becomes "15".
     */
    public static String extractDigits(String text) { return text.replaceAll("[^0-9]", ""); }

    /** The next all-time level above the amount (ml): 5000, 15000, 50000, 150000, 500000, then steps of 500000. */
    public static int roundToGoalBracket(int allTime) {
        // An amount equal to a tier keeps that tier: 5000 gives 5000 and 5001 gives 15000.
        int[] tiers = {5000, 15000, 50000, 150000, 500000};
        for (int tier : tiers) {
            if (allTime <= tier) return tier;
        }
        // Past the last tier the next multiple of 500000 strictly above: 500001 gives 1000000, and
        // exactly 1000000 gives 1500000.
        return (allTime / 500000 + 1) * 500000;
    }

    /** Level title of an all-time amount, same tiers as the toolbar icon. */
    public static CharSequence getGoalLabel(Resources resources, int allTime) {
        String[] titles = resources.getStringArray(R.array.level_titles);
        // Tier 5 covers everything above 500000; the min below keeps the index inside a shorter
        // title array.
        int tier = allTime <= 5000 ? 0 : allTime <= 15000 ? 1 : allTime <= 50000 ? 2 : allTime <= 150000 ? 3 : allTime <= 500000 ? 4 : 5;
        return titles[Math.min(tier, titles.length - 1)];
    }

    /**
     * Clamps the beverage number: a negative one gives water, one past the end gives the last
     * icon.
     */
    @androidx.annotation.DrawableRes
    public static int getBeverageIconRes(int beverage) { return BEVERAGE_ICONS[Math.max(0, Math.min(beverage, BEVERAGE_ICONS.length - 1))]; }

    /**
     * Same clamping as the icon lookup, so a name and its icon always come from the same position.
     */
    @androidx.annotation.StringRes
    public static int getBeverageNameRes(int beverage) { return BEVERAGE_NAMES[Math.max(0, Math.min(beverage, BEVERAGE_NAMES.length - 1))]; }

    public static int getBeverageName(int beverage) { return getBeverageNameRes(beverage); }

    /**
     * The index is clamped to the array of sound names, so an out-of-range index names the first
     * or last sound.
     */
    public static String getSoundName(Context context, int soundIndex) {
        String[] names = context.getResources().getStringArray(R.array.reminder_sound_names);
        return names[Math.max(0, Math.min(soundIndex, names.length - 1))];
    }

    /** 0 coin, 1 chime, 2 bell (app sounds), 3 the system notification sound. */
    public static Uri getReminderSoundUri(Context context, int soundIndex) {
        // Indexes 0 to 2 map to app sounds; 3, a negative index or any larger one gets the system
        // default notification sound.
        int[] raw = {R.raw.coin, R.raw.chime, R.raw.bell};
        if (soundIndex >= 0 && soundIndex < raw.length) {
            // An android.resource URI built from the package name and the numeric raw id.
            return Uri.parse("android.resource://" + context.getPackageName() + "/" + raw[soundIndex]);
        }
        return Settings.System.DEFAULT_NOTIFICATION_URI;
    }

    // ----- cup lists: comma separated ml values -----

    public static String removeQuickControlAt(String csv, int index) {
        // An out-of-range index leaves the values unchanged, but the result is still rebuilt,
        // trimmed and without blank entries.
        ArrayList<String> values = splitValues(csv);
        if (index >= 0 && index < values.size()) values.remove(index);
        return String.join(",", values);
    }

    /**
     * Appends without checking for duplicates; the new value is stored exactly as passed.
     */
    public static String addQuickControlValue(String csv, String ml) {
        ArrayList<String> values = splitValues(csv);
        values.add(ml);
        return String.join(",", values);
    }

    public static int countQuickControlValues(String csv) { return splitValues(csv).size(); }

    /**
     * Null gives an empty list; " 250, ,500" gives [250, 500].
     */
    private static ArrayList<String> splitValues(String csv) {
        ArrayList<String> values = new ArrayList<>();
        if (csv == null) return values;
        for (String v : csv.split(",")) {
            if (!v.trim().isEmpty()) values.add(v.trim());
        }
        return values;
    }

    /** A stored ml value as the user sees it (ml or fl oz). */
    public static String formatQuickControlValue(AppSettings settings, String ml) {
        // The stored value must be an integer in ml; anything else throws NumberFormatException.
        int value = Integer.parseInt(ml.trim());
        return String.valueOf(settings.isMetric() ? value : AppSettings.toImperial(value));
    }

    /** Index of a value typed in the user's unit in the stored cup list, or the last index. */
    public static int findQuickControlIndex(Context context, String value) {
        // Searches the list from getQuantities and compares display strings, so the typed value
        // must match the user's unit exactly. No match gives the last index, and an empty list
        // gives 0.
        AppSettings settings = AppSettings.getInstance(context);
        ArrayList<String> values = splitValues(settings.getQuantities());
        for (int i = 0; i < values.size(); i++) {
            if (formatQuickControlValue(settings, values.get(i)).equals(value.trim())) return i;
        }
        return Math.max(0, values.size() - 1);
    }

    /** Label of cup `index` ("250ml"), or "choose other drink" past the cups. */
    public static String getQuickAmountLabel(Context context, int index) {
        AppSettings settings = AppSettings.getInstance(context);
        // Reads the list from getQuickAmounts, not from getQuantities.
        ArrayList<String> values = splitValues(settings.getQuickAmounts());
        if (index < 0 || index >= values.size()) return context.getString(R.string.choose_other_drink);
        // No space before the unit: 250 in metric gives "250ml".
        return formatQuickControlValue(settings, values.get(index)) + getUnitLabel(context, 2);
    }

    // ----- theme, activities, keyboard -----

    /** The colour a theme attribute stands for (a colour, or the default colour of a colour list). */
    public static int resolveThemeAttribute(Context context, int attr) {
        TypedValue value = new TypedValue();
        // An attribute the theme doesn't define gives 0, a fully transparent colour.
        if (!context.getTheme().resolveAttribute(attr, value, true)) return 0;
        // The attribute held a colour literal, which is returned as is.
        if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) return value.data;
        try {
            // Otherwise it is a resource reference; getColor returns a colour, or the default
            // colour of a colour state list.
            return context.getResources().getColor(value.resourceId, context.getTheme());
        } catch (Resources.NotFoundException e) {
            // A resource that isn't found falls back to the raw data of the resolved value.
            return value.data;
        }
    }

    public static int resolveColor(Context context, int attr) { return resolveThemeAttribute(context, attr); }

    public static int resolveColorAttr(Context context, int attr) { return resolveThemeAttribute(context, attr); }

    public static boolean isDarkTheme(Context context) {
        // Only the night bits of uiMode are compared, so the other UI mode bits don't matter.
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    public static boolean isNightMode(Context context) { return isDarkTheme(context); }

    public static Activity findActivity(Context context) {
        // Walks down wrapper contexts until it reaches an Activity; an application context or any
        // other non-activity base gives null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Passes on null from findActivity; an activity that isn't a FragmentActivity throws
     * ClassCastException.
     */
    public static FragmentActivity getMainActivity(Context context) { return (FragmentActivity) findActivity(context); }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // With no focused view the decor view's window token is used, so the keyboard can still be
        // hidden.
        if (view == null) view = activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** Removes the extra top padding RatingBar gets from its star drawable. */
    public static void fixRatingBarOffset(RatingBar ratingBar) {
        // Keeps the left and right padding and zeroes only top and bottom.
        ratingBar.setPadding(ratingBar.getPaddingLeft(), 0, ratingBar.getPaddingRight(), 0);
    }

    public static void setTransparentStatusBar(Activity activity) {
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        View decor = activity.getWindow().getDecorView();
        // ORs the layout flags into the existing visibility so earlier flags survive.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    public static void applyNavigationBarColor(Activity activity) {
        // Uses the theme's background colour, or 0 when the attribute doesn't resolve.
        activity.getWindow().setNavigationBarColor(resolveThemeAttribute(activity, android.R.attr.colorBackground));
    }

    /** Applies language choice `index` (LANGUAGE_NAMES) to the context's resources. */
    public static void setAppLocale(Context context, int index) {
        // Index 0 or an out-of-range index gives the empty code, so the system locale is used.
        String code = index > 0 && index < LANGUAGE_CODES.length ? LANGUAGE_CODES[index] : "";
        // Resources.getSystem() carries the device locale, unaffected by locales set earlier in
        // the app.
        Locale locale = code.isEmpty() ? Resources.getSystem().getConfiguration().getLocales().get(0) : new Locale(code);
        // Changes the process-wide default, which String.format with Locale.getDefault() elsewhere
        // here picks up.
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        // Copies the configuration before changing it, then applies the locale to this context's
        // resources only.
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    public static Intent createIntent(Context context, String action) {
        // An explicit intent for MainActivity with the given action.
        return new Intent(context, MainActivity.class).setAction(action);
    }

    // ----- analytics of ads -----

    public static void logAdShown(String format, long loadTime) {
        Bundle params = new Bundle();
        params.putString("format", format);
        // Seconds since the load time, clamped to 0..10: 3.7 s gives 3, 25 s gives 10, and a clock
        // behind the load time gives 0.
        params.putLong("loadDuration", Math.min(10L, Math.max(0L, (System.currentTimeMillis() - loadTime) / 1000L)));
        FirebaseHelper.getInstance().logEvent("ad_shown", params);
    }

    public static void logAdLoaded(String format, long startTime, Object extra) {
        Bundle params = new Bundle();
        params.putString("format", format);
        params.putLong("loadDuration", Math.min(10L, Math.max(0L, (System.currentTimeMillis() - startTime) / 1000L)));
        // The extra is logged as a string only when present.
        if (extra != null) params.putString("error", String.valueOf(extra));
        FirebaseHelper.getInstance().logEvent("ad_loaded", params);
    }

    // ----- purchases -----

    /** SHA1withRSA check of Play purchase data against the app's public key; false without a key. */
    public static boolean verifyPurchase(String signedData, String signature) throws IOException {
        // Missing purchase data or signature returns false instead of throwing.
        if (signedData == null || signature == null || BASE64_PUBLIC_KEY.isEmpty()) {
            Log.w("ReminderUtils", "Purchase verification failed: missing data or key.");
            return false;
        }
        try {
            // The key is decoded as an X.509 SubjectPublicKeyInfo and turned into an RSA public
            // key.
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(BASE64_PUBLIC_KEY, Base64.DEFAULT)));
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(key);
            verifier.update(signedData.getBytes());
            return verifier.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (IllegalArgumentException e) {
            return false;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    // ----- reminder engine -----

    private static PendingIntent reminderIntent(Context context) {
        // FLAG_UPDATE_CURRENT refreshes the extras of an existing PendingIntent; FLAG_IMMUTABLE is
        // needed for PendingIntents on Android 12 and later.
        Intent intent = new Intent(context, ReminderReceiver.class).setAction(ACTION_REMINDER);
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /** The next reminder: now + interval, moved into the wake window (start..end), else the next start. */
    public static long computeNextReminderTime(Context context, long now) {
        // Uses the stored reminder interval.
        return computeNextReminderTime(context, now, AppSettings.getInstance(context).getReminderInterval());
    }

    /** The reminder `minutes` after now, moved into the wake window. */
    public static long computeNextReminderTime(Context context, long now, int minutes) {
        AppSettings settings = AppSettings.getInstance(context);
        Calendar next = Calendar.getInstance();
        // The long literal keeps minutes * 60000 from overflowing int.
        next.setTimeInMillis(now + minutes * 60000L);
        Calendar wake = settings.getStartTime();
        Calendar sleep = settings.getEndTime();
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(now);
        // Today's wake time, with the date taken from now.
        start.set(Calendar.HOUR_OF_DAY, wake.get(Calendar.HOUR_OF_DAY));
        start.set(Calendar.MINUTE, wake.get(Calendar.MINUTE));
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        // The clone keeps the zeroed seconds, so the end lies on the same day at the sleep time.
        Calendar end = (Calendar) start.clone();
        end.set(Calendar.HOUR_OF_DAY, sleep.get(Calendar.HOUR_OF_DAY));
        end.set(Calendar.MINUTE, sleep.get(Calendar.MINUTE));
        // Equal wake and sleep times also land here, making a 24-hour window. With wake 22:00 and
        // sleep 06:00, at 02:00 the start moves to yesterday 22:00; at 12:00 the end moves to
        // tomorrow 06:00.
        if (!end.after(start)) {
            // An overnight window: before today's end, the window that began yesterday applies.
            if (now < end.getTimeInMillis()) start.add(Calendar.DAY_OF_YEAR, -1);
            else end.add(Calendar.DAY_OF_YEAR, 1);
        }
        // Window 08:00 to 22:00, now 06:00, interval 60: 07:00 is before the window, so the
        // reminder comes at 08:00.
        if (next.before(start)) return start.getTimeInMillis();
        // Now 21:30, interval 60: 22:30 is past the end, so the reminder moves to the next day's
        // wake time; a time exactly at the end is kept.
        if (next.after(end)) {
            start.add(Calendar.DAY_OF_YEAR, 1);
            return start.getTimeInMillis();
        }
        return next.getTimeInMillis();
    }

    /** Cancels the alarm and, when reminders are on, sets the next one. */
    public static void rescheduleReminders(Context context) {
        // Every reschedule starts the count again from now with the full interval.
        scheduleReminderIn(context, AppSettings.getInstance(context).getReminderInterval());
    }

    /**
     * After a reminder fired: with "further reminder" on, the next one comes after a quarter of the
     * interval (at least 15 minutes), so it repeats soon when nothing is logged (a logged drink
     * sets the full interval again, see onWaterAdded); otherwise after the interval.
     */
    public static void scheduleAfterReminder(Context context) {
        AppSettings settings = AppSettings.getInstance(context);
        int interval = settings.getReminderInterval();
        // Interval 120 gives max(15, 30) = 30; interval 40 gives 15; interval 10 gives min(10, 15)
        // = 10, so the wait never exceeds the interval.
        scheduleReminderIn(context, settings.isFurtherReminderEnabled() ? Math.min(interval, Math.max(15, interval / 4)) : interval);
    }

    private static void scheduleReminderIn(Context context, int minutes) {
        AppSettings settings = AppSettings.getInstance(context);
        // Cancels before the enabled check, so turning reminders off leaves no alarm pending.
        cancelReminderAlarms(context);
        if (!settings.isReminderEnabled()) return;
        long at = computeNextReminderTime(context, System.currentTimeMillis(), minutes);
        // The application context is used, so the system service lookup doesn't depend on the
        // caller's context.
        AlarmManager alarmManager = (AlarmManager) context.getApplicationContext().getSystemService(Context.ALARM_SERVICE);
        if (alarmManager == null) return;
        PendingIntent pi = reminderIntent(context);
        // canScheduleExactAlarms exists from Android 12; the version test short-circuits before
        // it. Without the permission an inexact alarm is set, which the system may deliver late.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || alarmManager.canScheduleExactAlarms()) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, at, pi);
        } else {
            alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, at, pi);
        }
        // Stores the planned time, even when the inexact path may fire later.
        settings.setNextReminderTime(at);
    }

    /**
     * Same as rescheduleReminders.
     */
    public static void scheduleReminders(Context context) { rescheduleReminders(context); }

    /**
     * Same as rescheduleReminders.
     */
    public static void reschedule(Context context) { rescheduleReminders(context); }

    public static void cancelReminderAlarms(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getApplicationContext().getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) alarmManager.cancel(reminderIntent(context));
    }

    /**
     * Cancels only the alarm; a shown notification stays.
     */
    public static void cancelReminders(Context context) { cancelReminderAlarms(context); }

    /** A drink was added: the next reminder counts from now, the quick controls show the new total. */
    public static void onWaterAdded(Context context) {
        // Rescheduling drops a pending shortened follow-up reminder and counts the full interval
        // from the drink.
        rescheduleReminders(context);
        com.lannero.drinkwaterreminder.service.QuickControlsUpdateService.requestUpdate(context, false);
    }

    /** When a user who left the app should be reminded again on unlocking the phone: one day later. */
    public static long getReengagementTime(Context context) { return System.currentTimeMillis() + 86400000L; }

    /** Channel of the reminders; its id follows the sound and vibration choice (fixed per channel). */
    public static String ensureReminderChannel(Context context) {
        AppSettings settings = AppSettings.getInstance(context);
        // One channel per sound and vibration choice, because a channel's sound and vibration
        // can't be changed after it is created.
        String id = REMINDER_CHANNEL_PREFIX + (settings.isSoundEnabled() ? settings.getSoundIndex() : "silent")
                + (settings.isVibrationEnabled() ? "_vibrate" : "");
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm == null) return id;
        // When the choice changed, every other reminder channel is deleted, so only the current
        // one remains; the flag is then cleared.
        if (settings.isChannelChanged()) {
            for (NotificationChannel old : nm.getNotificationChannels()) {
                if (old.getId().startsWith(REMINDER_CHANNEL_PREFIX) && !old.getId().equals(id)) nm.deleteNotificationChannel(old.getId());
            }
            settings.setChannelChanged(false);
        }
        // The channel is created only when missing, so its settings are fixed by the first call
        // with this id.
        if (nm.getNotificationChannel(id) == null) {
            NotificationChannel channel = new NotificationChannel(id, context.getString(R.string.notification_channel_reminders), NotificationManager.IMPORTANCE_HIGH);
            if (settings.isSoundEnabled()) {
                // A stored custom sound takes precedence over the indexed sound.
                Uri sound = settings.getReminderSound() != null ? settings.getReminderSound() : getReminderSoundUri(context, settings.getSoundIndex());
                channel.setSound(sound, new android.media.AudioAttributes.Builder()
                        .setUsage(android.media.AudioAttributes.USAGE_NOTIFICATION).build());
            } else {
                // A null sound makes the channel silent.
                channel.setSound(null, null);
            }
            channel.enableVibration(settings.isVibrationEnabled());
            nm.createNotificationChannel(channel);
        }
        return id;
    }

    /**
     * permanent: the ongoing notification with today's progress; otherwise the reminder to drink
     * (its action opens the main screen with ACTION_OPEN_GET_PRO_DIALOG, which adds a drink).
     */
    public static void showReminderNotification(Context context, boolean permanent, boolean alert) {
        AppSettings settings = AppSettings.getInstance(context);
        NotificationManagerCompat nm = NotificationManagerCompat.from(context);
        // Nothing is built or posted without notification permission.
        if (!PermissionChecker.isNotificationAllowed(context)) return;
        // Request codes 1 and 2 keep the open and drink PendingIntents apart, so neither
        // overwrites the other.
        PendingIntent open = PendingIntent.getActivity(context, 1, new Intent(context, MainActivity.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        if (permanent) {
            NotificationManager platform = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // The progress channel is created on first use only.
            if (platform != null && platform.getNotificationChannel(PROGRESS_CHANNEL) == null) {
                platform.createNotificationChannel(new NotificationChannel(PROGRESS_CHANNEL,
                        context.getString(R.string.notification_channel_progress), NotificationManager.IMPORTANCE_LOW));
            }
            // The drunk amount is converted to fl oz when the user isn't metric.
            int drank = settings.isMetric() ? settings.getDrankAmount() : AppSettings.toImperial(settings.getDrankAmount());
            int goal = settings.getDailyGoal();
            String unit = getUnitLabel(context, 2);
            nm.notify(PERMANENT_NOTIFICATION_ID, new NotificationCompat.Builder(context, PROGRESS_CHANNEL)
                    .setSmallIcon(R.drawable.ic_toolbar_notification_enabled)
                    .setContentTitle(context.getString(R.string.app_name))
                    .setContentText(drank + " / " + goal + " " + unit)
                    .setProgress(Math.max(goal, 1), Math.min(drank, Math.max(goal, 1)), false)
                    .setOngoing(true)
                    .setOnlyAlertOnce(!alert)
                    .setContentIntent(open)
                    .build());
            // The progress branch stops here, so no reminder is posted with it.
            return;
        }
        // SINGLE_TOP delivers the intent to an existing MainActivity on top instead of stacking a
        // new one.
        PendingIntent drink = PendingIntent.getActivity(context, 2,
                createIntent(context, "com.lannero.drinkwaterreminder.util.ACTION_OPEN_GET_PRO_DIALOG").addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // The channel is checked on every reminder, so a changed sound or vibration choice takes
        // effect on the next one.
        nm.notify(REMINDER_NOTIFICATION_ID, new NotificationCompat.Builder(context, ensureReminderChannel(context))
                .setSmallIcon(R.drawable.ic_toolbar_notification_enabled)
                .setContentTitle(context.getString(R.string.notification_reminder_title))
                .setContentText(context.getString(R.string.notification_reminder_text))
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(true)
                .setContentIntent(open)
                .addAction(0, context.getString(R.string.notification_action_drink), drink)
                .build());
    }

    /** permanent: removes the ongoing progress notification, otherwise the reminder. */
    public static void cancelReminderNotification(Context context, boolean permanent) {
        // Cancels only one of the two notifications, chosen by the flag.
        NotificationManagerCompat.from(context).cancel(permanent ? PERMANENT_NOTIFICATION_ID : REMINDER_NOTIFICATION_ID);
    }
}

package app.prefs;

import android.content.SharedPreferences;

/**
 * Small SharedPreferences writers: each puts one value and applies.
 */
public final class SharedPrefsUtils {
    private SharedPrefsUtils() {}

    public static void putBoolean(SharedPreferences prefs, String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public static void putInt(SharedPreferences prefs, String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    /** The key of a numbered flag, e.g. "retentionDayLogged" and 7 give "retentionDayLogged7". */
    public static String buildKey(String key, int number) {
        return key + number;
    }
}

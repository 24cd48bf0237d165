package prefs;

import android.content.SharedPreferences;

/**
 * Small SharedPreferences writers (each puts one value and applies) and the string joins that R8
 * outlined next to them.
 */
public final class SharedPrefsUtils {
    private SharedPrefsUtils() {}

    public static void putBoolean(SharedPreferences prefs, String key, boolean value) {
        // apply returns at once; the value is visible in memory while the disk write may still be
        // pending.
        prefs.edit().putBoolean(key, value).apply();
    }

    public static void putInt(SharedPreferences prefs, String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    /** The key of a numbered flag, e.g. "retentionDayLogged" and 7 give "retentionDayLogged7". */
    public static String buildKey(String key, int number) {
        // No separator is added, so ("a1", 1) and ("a", 11) both give "a11".
        return key + number;
    }

    public static String concat(String a, String b) {
        return a + b;
    }

    public static String concat(String a, String b, String c) {
        return a + b + c;
    }

    /** Measurement-internal lookup R8 placed here; with the analytics stand-ins it is never reached. */
    @SuppressWarnings("unchecked")
    public static <T> T getTaskHolder(Object app) {
        // This returns null for every input.
        return null;
    }
}

package app.prefs;

import android.content.SharedPreferences;

/**
 * The SharedPreferences writers under the name some callers use: prefs.SharedPrefsUtils does the work.
 */
public final class SharedPrefsUtils {
    private SharedPrefsUtils() {}

    /**
     * Only forwards; how the write is committed is up to prefs.SharedPrefsUtils.
     */
    public static void putBoolean(SharedPreferences preferences, String key, boolean value) {
        prefs.SharedPrefsUtils.putBoolean(preferences, key, value);
    }

    public static void putInt(SharedPreferences preferences, String key, int value) {
        prefs.SharedPrefsUtils.putInt(preferences, key, value);
    }

    /**
     * Same result as prefs.SharedPrefsUtils.buildKey, so keys built through either class match.
     */
    public static String buildKey(String key, int number) {
        return prefs.SharedPrefsUtils.buildKey(key, number);
    }
}

// Stand-in for appcompat.AppCompatDelegate: a library-internal class that the library pieces in the app's sources name (not served here). Compile stand-in with only the members the app's code uses.
package appcompat;

public class AppCompatDelegate {
    public static java.util.Collection<Object> activityDelegates;
    public static Object localesSynced;
    public static locale.LocaleListCompat storedLocales;
}

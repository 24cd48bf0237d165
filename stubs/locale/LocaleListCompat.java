// Stand-in for locale.LocaleListCompat: a library-internal class that the library pieces in the app's sources name (not served here). Compile stand-in with only the members the app's code uses.
package locale;

public class LocaleListCompat {
    public LocaleListCompat(Object... a) { }
    public static locale.LocaleListCompat EMPTY;
    public locale.PlatformLocaleList impl;
}

// Stand-in for locale.PlatformLocaleList: a library-internal class that the library pieces in the app's sources name (not served here). Compile stand-in with only the members the app's code uses.
package locale;

public class PlatformLocaleList {
    public PlatformLocaleList(Object... a) { }
    public <R> R isEmpty(Object... a) { return null; }
}

// Stand-in for appcompat.PlatformLocaleHelper: a library-internal class that the library pieces in the app's sources name (not served here). Compile stand-in with only the members the app's code uses.
package appcompat;

public class PlatformLocaleHelper {
    public static <R> R getLocales(Object... a) { return null; }
    public static <R> R setLocales(Object... a) { return null; }
}

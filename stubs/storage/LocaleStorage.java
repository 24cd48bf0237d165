// Stand-in for storage.LocaleStorage: a library-internal class that the library pieces in the app's sources name (not served here). Compile stand-in with only the members the app's code uses.
package storage;

public class LocaleStorage {
    public static <R> R readLocales(Object... a) { return null; }
}

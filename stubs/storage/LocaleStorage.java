// Stand-in for storage.LocaleStorage: a library-internal class that the library pieces of the first commit name (not served here). Compile stand-in with only the members the first commit uses.
package storage;

public class LocaleStorage {
    public static <R> R readLocales(Object... a) { return null; }
}

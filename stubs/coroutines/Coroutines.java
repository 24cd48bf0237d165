// Stand-in for coroutines.Coroutines: a library-internal class that the library pieces in the app's sources name (not served here). Compile stand-in with only the members the app's code uses.
package coroutines;

public class Coroutines {
    public static <R> R async(Object... a) { return null; }
    public static <R> R scope(Object... a) { return null; }
}

// Stand-in for coroutines.ScopeLauncher: a library-internal class that the library pieces in the app's sources name (not served here). Compile stand-in with only the members the app's code uses.
package coroutines;

public class ScopeLauncher {
    public static <R> R launch(Object... a) { return null; }
    public static <R> R scopeOf(Object... a) { return null; }
}

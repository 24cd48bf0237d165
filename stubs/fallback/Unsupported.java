// Stand-in for fallback.Unsupported: a library-internal class that the library pieces in the app's sources name (not served here). Compile stand-in with only the members the app's code uses.
package fallback;

public class Unsupported {
    public static <R> R deleteRegistrations(Object... a) { return null; }
    public static <R> R registerWebSource(Object... a) { return null; }
    public static <R> R registerWebTrigger(Object... a) { return null; }
}

// Stand-in for support.Tasks: a library-internal class that the library pieces in the app's sources name (not served here). Compile stand-in with only the members the app's code uses.
package support;

public class Tasks {
    public static <R> R forResult(Object... a) { return null; }
}

// Stand-in for support.Tasks: a library-internal class that the library pieces of the first commit name (not served here). Compile stand-in with only the members the first commit uses.
package support;

public class Tasks {
    public static <R> R forResult(Object... a) { return null; }
}

// Stand-in for interception.Interceptors: a library-internal class that the library pieces in the app's sources name (not served here). Compile stand-in with only the members the app's code uses.
package interception;

public class Interceptors {
    public static <R> R intercepted(Object... a) { return null; }
}

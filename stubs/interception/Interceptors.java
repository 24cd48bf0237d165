// Stand-in for interception.Interceptors: a library-internal class that the library pieces of the first commit name (not served here). Compile stand-in with only the members the first commit uses.
package interception;

public class Interceptors {
    public static <R> R intercepted(Object... a) { return null; }
}

// Stand-in for futures.FutureBridge: a library-internal class that the library pieces of the first commit name (not served here). Compile stand-in with only the members the first commit uses.
package futures;

public class FutureBridge {
    public static <R> R asFuture(Object... a) { return null; }
}

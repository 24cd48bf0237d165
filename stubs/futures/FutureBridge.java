// Stand-in for futures.FutureBridge: a library-internal class that the library pieces in the app's sources name (not served here). Compile stand-in with only the members the app's code uses.
package futures;

public class FutureBridge {
    public static <R> R asFuture(Object... a) { return null; }
}

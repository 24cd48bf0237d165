// Stand-in for coroutine.CancellableCall: a library-internal class that the library pieces in the app's sources name (not served here). Compile stand-in with only the members the app's code uses.
package coroutine;

public class CancellableCall {
    public CancellableCall(Object... a) { }
    public <R> R getResult(Object... a) { return null; }
    public <R> R initCancellability(Object... a) { return null; }
}

// Stand-in for lifecycle.EventTarget: a library-internal class that the library pieces in the app's sources name (not served here). Compile stand-in with only the members the app's code uses.
package lifecycle;

public class EventTarget {
    public <R> R notifyAdded(Object... a) { return null; }
    public <R> R notifyChanged(Object... a) { return null; }
    public <R> R notifyCleared(Object... a) { return null; }
    public <R> R notifyRemoved(Object... a) { return null; }
    public <R> R notifyReset(Object... a) { return null; }
}

// Stand-in for lifecycleevents.EventDispatchTask: a library-internal class that the library pieces in the app's sources name (not served here). Compile stand-in with only the members the app's code uses.
package lifecycleevents;

public class EventDispatchTask implements Runnable {
    public EventDispatchTask(Object... a) { }
    public <R> R run(Object... a) { return null; }
    public void run() { }
}

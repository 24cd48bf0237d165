// Stand-in for app.events2.TaskExecutor: a class of Play services measurement internals (play-services-measurement-impl, not served here) that the measurement pieces in app/events2 name. Compile stand-in with only the members the app's code uses.
package app.events2;

public class TaskExecutor {
    public Object app;
    public <R> R buildMetadata(Object... a) { return null; }
    public <R> R checkThread(Object... a) { return null; }
    public <R> R ensureInitialized(Object... a) { return null; }
    public <R> R fetchInto(Object... a) { return null; }
    public <R> R post(Object... a) { return null; }
    public <R> R submit(Object... a) { return null; }
    public <R> R verifyInitialized(Object... a) { return null; }
    public <R> R verifyThread(Object... a) { return null; }
}

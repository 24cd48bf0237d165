// Stand-in for app.events2.PriorityTask: a class of Play services measurement internals (play-services-measurement-impl, not served here) that the measurement pieces in app/events2 name. Compile stand-in with only the members the app's code uses.
package app.events2;

public class PriorityTask {
    public boolean highPriority;
    public <R> R run(Object... a) { return null; }
}

// Stand-in for app.events2.SessionState: a class of Play services measurement internals (play-services-measurement-impl, not served here) that the measurement pieces in app/events2 name. Compile stand-in with only the members the app's code uses.
package app.events2;

public class SessionState {
    public java.util.concurrent.atomic.AtomicBoolean activityPaused;
    public java.util.concurrent.atomic.AtomicReference<String> screenName;
    public java.util.concurrent.atomic.AtomicLong sessionStart;
    public <R> R get(Object... a) { return null; }
    public <R> R set(Object... a) { return null; }
}

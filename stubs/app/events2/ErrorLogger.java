// Stand-in for app.events2.ErrorLogger: a class of Play services measurement internals (play-services-measurement-impl, not served here) that the measurement pieces in app/events2 name. Compile stand-in with only the members the app's code uses.
package app.events2;

public class ErrorLogger {
    public <R> R log(Object... a) { return null; }
    public <R> R warn(Object... a) { return null; }
}

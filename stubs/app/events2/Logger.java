// Stand-in for app.events2.Logger: a class of Play services measurement internals (play-services-measurement-impl, not served here) that the measurement pieces in app/events2 name. Compile stand-in with only the members the app's code uses.
package app.events2;

public class Logger {
    public app.events2.Logger debug;
    public app.events2.ErrorLogger errorLogger;
    public app.events2.Logger info;
    public app.events2.Logger verboseLogger;
    public app.events2.Logger warningLogger;
    public <R> R log(Object... a) { return null; }
    public <R> R logWithValue(Object... a) { return null; }
    public <R> R warn(Object... a) { return null; }
}

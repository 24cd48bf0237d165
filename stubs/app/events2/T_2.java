// Stand-in for app.events2.T_2: a class of Play services measurement internals (play-services-measurement-impl, not served here) that the measurement pieces in app/events2 name. Compile stand-in with only the members the app's code uses.
package app.events2;

public class T_2 {
    public app.events2.T_2 E;
    public <R> R c(Object... a) { return null; }
    public <R> R q(Object... a) { return null; }
}

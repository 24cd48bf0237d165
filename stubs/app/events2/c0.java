// Stand-in for app.events2.c0: a class of Play services measurement internals (play-services-measurement-impl, not served here) that the measurement pieces in app/events2 name. Compile stand-in with only the members the app's code uses.
package app.events2;

public class c0 {
    public app.events2.c0 N;
    public <R> R f(Object... a) { return null; }
    public <R> R q(Object... a) { return null; }
}

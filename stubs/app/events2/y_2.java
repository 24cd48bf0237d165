// Stand-in for app.events2.y_2: a class of Play services measurement internals (play-services-measurement-impl, not served here) that the measurement pieces in app/events2 name. Compile stand-in with only the members the app's code uses.
package app.events2;

public class y_2 {
    public static Object U0;
    public static app.events2.y_2 r0;
    public <R> R a(Object... a) { return null; }
}

// Stand-in for app.events2.q0_2: a class of Play services measurement internals (play-services-measurement-impl, not served here) that the measurement pieces in app/events2 name. Compile stand-in with only the members the app's code uses.
package app.events2;

public class q0_2 {
    public app.events2.q0_2 E;
    public app.events2.T_2 G;
    public java.lang.CharSequence y;
    public static <R> R e(Object... a) { return null; }
    public app.events2.q0_2 j(Object... a) { return null; }
    public <R> R p(Object... a) { return null; }
    public <R> R r(Object... a) { return null; }
}

// Stand-in for app.events2.C1_2: a class of Play services measurement internals (play-services-measurement-impl, not served here) that the measurement pieces in app/events2 name. Compile stand-in with only the members the app's code uses.
package app.events2;

public class C1_2 {
    public app.events2.q0_2 J;
    public <R> R r(Object... a) { return null; }
    public app.events2.C1_2 zzl(Object... a) { return null; }
}

// Stand-in for app.events2.F0_2: a class of Play services measurement internals (play-services-measurement-impl, not served here) that the measurement pieces in app/events2 name. Compile stand-in with only the members the app's code uses.
package app.events2;

public class F0_2 extends G.C_2 {
    public Object H;
    public int I;
    public app.events2.L0_2 J;
    public Object M;
    public Object y;
    public app.events2.F0_2 C(Object... a) { return null; }
    public <R> R H(Object... a) { return null; }
    public <R> R add(Object... a) { return null; }
    public <R> R b(Object... a) { return null; }
    public <R> R i(Object... a) { return null; }
    public <R> R zzj(Object... a) { return null; }
}

// Stand-in for w4.l_2: an R8-renamed library-internal class (its library piece is not served here under this name). Compile stand-in with only the members the app's code uses.
package w4;

public class l_2 extends androidx.fragment.app.DialogFragment {
    public w4.j I0;
    public w4.l_2 V0;
    public java.lang.String Y0;
    public java.lang.String Z0;
    public boolean c1;
    public java.util.Locale t1;
    public String w1;
    public boolean x1;
    public java.util.ArrayList<Integer> y1;
    public <R> R S(Object... a) { return null; }
    public <R> R X(Object... a) { return null; }
    public int Y(Object... a) { return 0; }
    public <R> R Z(Object... a) { return null; }
    public int a0(Object... a) { return 0; }
    public static int c0(Object... a) { return 0; }
    public boolean g0(Object... a) { return false; }
    public int getHours(Object... a) { return 0; }
    public int getMinutes(Object... a) { return 0; }
    public int getSeconds(Object... a) { return 0; }
    public <R> R o0(Object... a) { return null; }
    public <R> R r0(Object... a) { return null; }
}

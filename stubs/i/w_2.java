// Stand-in for i.w_2: an R8-renamed library-internal class (its library piece is not served here under this name). Compile stand-in with only the members the app's code uses.
package i;

public class w_2 {
    public android.view.Window J;
    public Object S_3;
    public Object T;
    public Object U;
    public java.lang.Runnable V;
    public S.W_2 W;
    public android.view.ViewGroup Z;
    public boolean e0;
    public i.v_2[] k0;
    public boolean p0;
    public <R> R K(Object... a) { return null; }
    public <R> R p(Object... a) { return null; }
    public <R> R s(Object... a) { return null; }
    public static class Array {
    }
}

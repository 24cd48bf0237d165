// Stand-in for androidx.recyclerview.widget.a_2: an R8-renamed library-internal class (its library piece is not served here under this name). Compile stand-in with only the members the app's code uses.
package androidx.recyclerview.widget;

public class a_2 {
    public int n;
    public static int B(Object... a) { return 0; }
    public static int E(Object... a) { return 0; }
    public <R> R J(Object... a) { return null; }
    public int K(Object... a) { return 0; }
    public <R> R v(Object... a) { return null; }
}

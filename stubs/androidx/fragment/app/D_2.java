// Stand-in for androidx.fragment.app.D_2: an R8-renamed library-internal class (its library piece is not served here under this name). Compile stand-in with only the members the app's code uses.
package androidx.fragment.app;

public class D_2 {
    public String x;
    public int y;
}

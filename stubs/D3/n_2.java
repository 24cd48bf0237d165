// Stand-in for D3.n_2: an R8-renamed library-internal class (its library piece is not served here under this name). Compile stand-in with only the members the app's code uses.
package D3;

public class n_2 {
    public D3.n_2 a;
    public D3.n_2 e;
    public D3.n_2 m;
    public D3.n_2 q;
    public static void a(D3.n_2 controller) { }
    public <R> R b(Object... a) { return null; }
    public void c(Object a) { }
    public void j(Object a, Object b) { }
}

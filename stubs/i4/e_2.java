// Stand-in for i4.e_2: an R8-renamed library-internal class (its library piece is not served here under this name). Compile stand-in with only the members the app's code uses.
package i4;

public class e_2 {
    public Object c;
    public i4.e_2 e;
    public i4.j g;
    public <R> R a(Object... a) { return null; }
    public <R> R b(Object... a) { return null; }
    public i4.e_2 e(Object... a) { return null; }
    public <R> R l(Object... a) { return null; }
}

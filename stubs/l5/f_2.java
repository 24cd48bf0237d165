// Stand-in for l5.f_2: an R8-renamed library-internal class (its library piece is not served here under this name). Compile stand-in with only the members the first commit uses.
package l5;

public class f_2 {
    public l5.f_2 E;
    public Object a;
    public Object p;
    public <R> R getParent(Object... a) { return null; }
}

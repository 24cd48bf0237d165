// Stand-in for m5.b_2: an R8-renamed library-internal class (its library piece is not served here under this name). Compile stand-in with only the members the first commit uses.
package m5;

public class b_2 {
    public Object a;
    public Object b;
    public <R> R h(Object... a) { return null; }
}

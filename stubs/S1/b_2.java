// Stand-in for S1.b_2: an R8-renamed library-internal class (its library piece is not served here under this name). Compile stand-in with only the members the app's code uses.
package S1;

public class b_2 {
    public b_2(Object... a) { }
    public long a;
    public Object b;
    public S1.b_2 c;
    public <R> R c(Object... a) { return null; }
}

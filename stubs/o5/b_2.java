// Stand-in for o5.b_2: an R8-renamed library-internal class (its library piece is not served here under this name). Compile stand-in with only the members the first commit uses.
package o5;

public class b_2 {
    public Object c;
    public Object e;
    public Object f;
    public Object g;
    public Object h;
    public Object i;
    public Object k;
    public Object l;
}

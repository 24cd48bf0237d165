// Stand-in for o5.a_2: an R8-renamed library-internal class (its library piece is not served here under this name). Compile stand-in with only the members the first commit uses.
package o5;

public class a_2 {
    public Object c;
    public Object i;
    public Object j;
    public Object k;
}

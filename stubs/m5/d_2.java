// Stand-in for m5.d_2: an R8-renamed library-internal class (its library piece is not served here under this name). Compile stand-in with only the members the first commit uses.
package m5;

public class d_2 {
    public Object a;
}

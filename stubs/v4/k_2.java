// Stand-in for v4.k_2: an R8-renamed library-internal class (its library piece is not served here under this name). Compile stand-in with only the members the first commit uses.
package v4;

public class k_2 {
    public Object B;
    public Object C;
}

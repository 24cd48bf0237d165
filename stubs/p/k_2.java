// Stand-in for p.k_2: an R8-renamed library-internal class (its library piece is not served here under this name). Compile stand-in with only the members the app's code uses.
package p;

public class k_2 {
    public Object A;
    public o.v_2 C;
    public Object W;
}

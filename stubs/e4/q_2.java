// Stand-in for e4.q_2: an R8-renamed library-internal class (its library piece is not served here under this name). Compile stand-in with only the members the app's code uses.
package e4;

public class q_2 {
    public Object A;
    public Object C;
    public Object y;
    public <R> R a(Object... a) { return null; }
}

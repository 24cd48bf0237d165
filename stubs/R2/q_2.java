// Stand-in for R2.q_2: an R8-renamed library-internal class (its library piece is not served here under this name). Compile stand-in with only the members the app's code uses.
package R2;

public class q_2 {
    public R2.q_2 A;
    public R2.i_2 C;
    public <R> R e(Object... a) { return null; }
    public <R> R q(Object... a) { return null; }
}

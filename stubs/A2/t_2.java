// Stand-in for A2.t_2: an R8-renamed library-internal class (its library piece is not served here under this name). Compile stand-in with only the members the app's code uses.
package A2;

public class t_2 {
    public Exception h(Object... a) { return null; }
    public <R> R i(Object... a) { return null; }
    public boolean k(Object... a) { return false; }
}

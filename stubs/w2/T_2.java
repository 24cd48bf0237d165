// Stand-in for w2.T_2: an R8-renamed library-internal class (its library piece is not served here under this name). Compile stand-in with only the members the app's code uses.
package w2;

public class T_2 {
    public w2.T_2 E;
    public w2.T_2 H;
    public <R> R a(Object... a) { return null; }
    public <R> R d(Object... a) { return null; }
    public static <R> R o(Object... a) { return null; }
}

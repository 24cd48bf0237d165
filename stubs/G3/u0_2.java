// Stand-in for G3.u0_2: an R8-renamed library-internal class (its library piece is not served here under this name). Compile stand-in with only the members the app's code uses.
package G3;

public class u0_2 {
    public static <R> R n(Object... a) { return null; }
    public static <R> R o(Object... a) { return null; }
}

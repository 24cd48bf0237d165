// Stand-in for r2.u_2: an R8-renamed library-internal class (its library piece is not served here under this name). Compile stand-in with only the members the app's code uses.
package r2;

public class u_2 {
    public static <R> R c(Object... a) { return null; }
}

// Stand-in for d1.l_2: an R8-renamed library-internal class (its library piece is not served here under this name). Compile stand-in with only the members the app's code uses.
package d1;

public class l_2 {
    public static <R> R c(Object... a) { return null; }
    public static <R> R f(Object... a) { return null; }
}

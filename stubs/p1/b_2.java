// Stand-in for p1.b_2: an R8-renamed library-internal class (its library piece is not served here under this name). Compile stand-in with only the members the app's code uses.
package p1;

public class b_2 {
    public static <R> R a(Object... a) { return null; }
    public static <R> R b(Object... a) { return null; }
    public static <R> R c(Object... a) { return null; }
}

// Stand-in for H.a_2: an R8-renamed library-internal class (its library piece is not served here under this name). Compile stand-in with only the members the app's code uses.
package H;

public class a_2 {
    public static <R> R c(Object... a) { return null; }
}

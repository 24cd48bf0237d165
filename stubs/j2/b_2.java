// Stand-in for j2.b_2: an R8-renamed library-internal class (its library piece is not served here under this name). Compile stand-in with only the members the app's code uses.
package j2;

public class b_2 {
    public static <R> R N(Object... a) { return null; }
}

// Stand-in for S.P_2: an R8-renamed library-internal class (its library piece is not served here under this name). Compile stand-in with only the members the app's code uses.
package S;

public class P_2 {
    public static java.util.WeakHashMap a;
    public static <R> R a(Object... a) { return null; }
}

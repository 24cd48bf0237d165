// Stand-in for i4.h_2: an R8-renamed library-internal class (its library piece is not served here under this name). Compile stand-in with only the members the app's code uses.
package i4;

public class h_2 {
    public Object c;
    public i4.h_2 o;
    public static <R> R b(Object... a) { return null; }
    public static boolean d(Object... a) { return false; }
    public <R> R e(Object... a) { return null; }
    public static <R> R f(Object... a) { return null; }
    public <R> R g(Object... a) { return null; }
    public <R> R h(Object... a) { return null; }
    public <R> R i(Object... a) { return null; }
    public i4.h_2 k(Object... a) { return null; }
    public <R> R l(Object... a) { return null; }
}

// Stand-in for S1.h_2: an R8-renamed library-internal class (its library piece is not served here under this name). Compile stand-in with only the members the app's code uses.
package S1;

public class h_2 {
    public S1.a_2 B;
    public S1.h_2 a(Object... a) { return null; }
    public S1.h_2 compileStatement(Object... a) { return null; }
    public <R> R execute(Object... a) { return null; }
    public <R> R h(Object... a) { return null; }
    public <R> R i(Object... a) { return null; }
    public void k(Object runnable) { }
    public static <R> R m(Object... a) { return null; }
}

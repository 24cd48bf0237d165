// Stand-in for o.i_2: an R8-renamed library-internal class (its library piece is not served here under this name). Compile stand-in with only the members the app's code uses.
package o;

public interface i_2 {
    default boolean l(o.k_2 menu, android.view.MenuItem item) { return false; }
    default void q(o.k_2 menu) { }
}

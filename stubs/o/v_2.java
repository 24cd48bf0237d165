// Stand-in for o.v_2: an R8-renamed library-internal class (its library piece is not served here under this name). Compile stand-in with only the members the app's code uses.
package o;

public interface v_2 {
    default <R> R b(Object... a) { return null; }
    default <R> R k(Object... a) { return null; }
    default void b(o.k_2 menuBuilder, boolean closeAll) {  }
    default boolean k(o.k_2 menuBuilder) { return false; }
}

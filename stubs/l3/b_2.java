// Stand-in for l3.b_2: an R8-renamed library-internal class (its library piece is not served here under this name). Compile stand-in with only the members the app's code uses.
package l3;

public interface b_2 {
    default <R> R e(Object... a) { return null; }
    default <R> R execute(Object... a) { return null; }
    default boolean isProPurchase(Object... a) { return false; }
    default Object apply(Object databaseObj) { return null; }
    default Object b(w.h_2 completer) { return null; }
    default void c(X3.b_2 handler) {  }
    default Object d(L1.r_2 container) { return null; }
    default Object e() { return null; }
    default A2.t_2 k(Object result) { return null; }
    default Object m(A2.t_2 task) { return null; }
    default void o() {  }
}

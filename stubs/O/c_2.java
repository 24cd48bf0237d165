// Stand-in for O.c_2: an R8-renamed library-internal class (its library piece is not served here under this name). Compile stand-in with only the members the app's code uses.
package O;

public interface c_2 {
    default <R> R add(Object... a) { return null; }
    default <R> R p(Object... a) { return null; }
    default <R> R q(Object... a) { return null; }
    default void c() {  }
    default Object zza() { return null; }
}

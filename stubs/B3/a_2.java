// Stand-in for B3.a_2: an R8-renamed library-internal class (its library piece is not served here under this name). Compile stand-in with only the members the app's code uses.
package B3;

public interface a_2 {
    default void a(int level) { }
    default void c(int level) { }
    default void d(int level, float offset) { }
}

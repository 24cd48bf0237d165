// Stand-in for d2.h_2: an R8-renamed library-internal class (its library piece is not served here under this name). Compile stand-in with only the members the app's code uses.
package d2;

public interface h_2 {
    default void accept(Object client, Object source) { }
}

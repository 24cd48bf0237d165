// Stand-in for X3.a_2: an R8-renamed library-internal class (its library piece is not served here under this name). Compile stand-in with only the members the app's code uses.
package X3;

public interface a_2 {
    default <R> R c(Object... a) { return null; }
}

// Stand-in for w4.j: an R8-renamed library-internal class (its library piece is not served here under this name). Compile stand-in with only the members the app's code uses.
package w4;

public interface j {
    default <R> R a(Object... a) { return null; }
}

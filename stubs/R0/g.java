// Stand-in for R0.g: an R8-renamed library-internal class (its library piece is not served here under this name). Compile stand-in with only the members the app's code uses.
package R0;

public interface g {
    default void a(Object id) { }
}

// Stand-in for A2.h_2: an R8-renamed library-internal class (its library piece is not served here under this name). Compile stand-in with only the members the app's code uses.
package A2;

public interface h_2 {
    default A2.t_2 k(Object settings) { return null; }
}

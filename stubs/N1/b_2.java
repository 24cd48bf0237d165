// Stand-in for N1.b_2: an R8-renamed library-internal class (its library piece is not served here under this name). Compile stand-in with only the members the app's code uses.
package N1;

public interface b_2 {
    default Object get() { return null; }
}

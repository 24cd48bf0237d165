// Stand-in for L1.h_2: an R8-renamed library-internal class (its library piece is not served here under this name). Compile stand-in with only the members the app's code uses.
package L1;

public class h_2 {
    public <R> R a(Object... a) { return null; }
    public <R> R b(Object... a) { return null; }
}

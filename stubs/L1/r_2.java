// Stand-in for L1.r_2: an R8-renamed library-internal class (its library piece is not served here under this name). Compile stand-in with only the members the app's code uses.
package L1;

public class r_2 {
    public <R> R a(Object... a) { return null; }
}

// Stand-in for v.b_2: an R8-renamed library-internal class (its library piece is not served here under this name). Compile stand-in with only the members the app's code uses.
package v;

public class b_2 {
    public <R> R remove(Object... a) { return null; }
}

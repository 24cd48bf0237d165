// Stand-in for v.k_2: an R8-renamed library-internal class (its library piece is not served here under this name). Compile stand-in with only the members the app's code uses.
package v;

public class k_2 {
    public <R> R getOrDefault(Object... a) { return null; }
    public <R> R put(Object... a) { return null; }
}

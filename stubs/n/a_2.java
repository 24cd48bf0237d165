// Stand-in for n.a_2: an R8-renamed library-internal class (its library piece is not served here under this name). Compile stand-in with only the members the app's code uses.
package n;

public class a_2 {
    public <R> R a(Object... a) { return null; }
}

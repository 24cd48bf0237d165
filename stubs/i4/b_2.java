// Stand-in for i4.b_2: an R8-renamed library-internal class (its library piece is not served here under this name). Compile stand-in with only the members the app's code uses.
package i4;

public class b_2 {
    public Object c;
    public <R> R c(Object... a) { return null; }
}

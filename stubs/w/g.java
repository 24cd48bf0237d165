// Stand-in for w.g: an R8-renamed library-internal class (its library piece is not served here under this name). Compile stand-in with only the members the app's code uses.
package w;

public class g {
    public <R> R addListener(Object... a) { return null; }
}

// Stand-in for A0.y_2: an R8-renamed library-internal class (its library piece is not served here under this name). Compile stand-in with only the members the app's code uses.
package A0;

public class y_2 {
    public <R> R g(Object... a) { return null; }
    public <R> R h(Object... a) { return null; }
}

// Stand-in for G.C_2: an R8-renamed library-internal class (its library piece is not served here under this name). Compile stand-in with only the members the app's code uses.
package G;

public class C_2 {
    public app.events2.c0 g(Object... a) { return null; }
    public <R> R q(Object... a) { return null; }
}

// Stand-in for r2.j: an R8-renamed library-internal class (its library piece is not served here under this name). Compile stand-in with only the members the app's code uses.
package r2;

public class j {
    public j(Object... a) { }
}

// Stand-in for Z0.j: an R8-renamed library-internal class (its library piece is not served here under this name). Compile stand-in with only the members the app's code uses.
package Z0;

public class j {
    public Object a;
}

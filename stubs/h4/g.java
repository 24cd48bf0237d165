// Stand-in for h4.g: an R8-renamed library-internal class (its library piece is not served here under this name). Compile stand-in with only the members the app's code uses.
package h4;

public class g extends h4.d_2 {
    public g(Object... a) { }
}

// Stand-in for D3.l_2: an R8-renamed library-internal class (its library piece is not served here under this name). Compile stand-in with only the members the app's code uses.
package D3;

public class l_2 {
    public l_2(Object... a) { }
}

// Stand-in for e4.h_2: an R8-renamed library-internal class (its library piece is not served here under this name). Compile stand-in with only the members the app's code uses.
package e4;

public class h_2 {
    public Object b;
}

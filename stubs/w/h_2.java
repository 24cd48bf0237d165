// Stand-in for w.h_2: an R8-renamed library-internal class (its library piece is not served here under this name). Compile stand-in with only the members the app's code uses.
package w;

public class h_2 {
    public w.g c;
}

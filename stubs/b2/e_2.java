// Stand-in for b2.e_2: an R8-renamed library-internal class (its library piece is not served here under this name). Compile stand-in with only the members the app's code uses.
package b2;

public class e_2 {
    public static b2.e_2 d;
}

// Stand-in for I1.c_2: an R8-renamed library-internal class (its library piece is not served here under this name). Compile stand-in with only the members the app's code uses.
package I1;

public class c_2 {
    public c_2(String name) { }
}

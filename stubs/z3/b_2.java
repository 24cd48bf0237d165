// Stand-in for z3.b_2: an R8-renamed library-internal class (its library piece is not served here under this name). Compile stand-in with only the members the app's code uses.
package z3;

public class b_2 {
    public b_2(int kind) { }
}

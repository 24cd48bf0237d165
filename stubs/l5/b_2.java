// Stand-in for l5.b_2: an R8-renamed library-internal class (its library piece is not served here under this name). Compile stand-in with only the members the first commit uses.
package l5;

public class b_2 {
    public b_2(Object... a) { }
}

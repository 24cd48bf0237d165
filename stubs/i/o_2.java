// Stand-in for i.o_2: an R8-renamed library-internal class (its library piece is not served here under this name). Compile stand-in with only the members the app's code uses.
package i;

public class o_2 {
    public o_2(Object... a) { }
}

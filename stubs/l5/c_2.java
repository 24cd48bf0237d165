// Stand-in for l5.c_2: an R8-renamed library-internal class (its library piece is not served here under this name). Compile stand-in with only the members the first commit uses.
package l5;

public class c_2 {
    public c_2(Object... a) { }
}

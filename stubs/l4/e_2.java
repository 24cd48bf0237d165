// Stand-in for l4.e_2: an R8-renamed library-internal class (its library piece is not served here under this name). Compile stand-in with only the members the app's code uses.
package l4;

public class e_2 {
    public static int a;
}

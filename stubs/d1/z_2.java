// Stand-in for d1.z_2: an R8-renamed library-internal class (its library piece is not served here under this name). Compile stand-in with only the members the app's code uses.
package d1;

public class z_2 {
    public Object a;
}

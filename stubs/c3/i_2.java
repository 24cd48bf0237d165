// Stand-in for c3.i_2: an R8-renamed library-internal class (its library piece is not served here under this name). Compile stand-in with only the members the app's code uses.
package c3;

public class i_2 {
    public void a(int state) { }
}

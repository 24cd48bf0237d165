// Stand-in for A2.i_2: an R8-renamed library-internal class (its library piece is not served here under this name). Compile stand-in with only the members the app's code uses.
package A2;

public class i_2 {
    public void a(Object result) { }
}

// Stand-in for f.a_2: an R8-renamed library-internal class (its library piece is not served here under this name). Compile stand-in with only the members the app's code uses.
package f;

public class a_2 {
    public int x;
    public android.content.Intent y;
}

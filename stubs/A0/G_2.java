// Stand-in for A0.G_2: an R8-renamed library-internal class (its library piece is not served here under this name). Compile stand-in with only the members the app's code uses.
package A0;

public class G_2 {
    public <R> R execute(Object... a) { return null; }
}

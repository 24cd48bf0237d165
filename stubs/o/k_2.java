// Stand-in for o.k_2: an R8-renamed library-internal class (its library piece is not served here under this name). Compile stand-in with only the members the app's code uses.
package o;

public class k_2 extends androidx.appcompat.view.menu.MenuBuilder {
    public k_2(android.content.Context context) { super(context); }
    public <R> R c(Object... a) { return null; }
    public o.k_2 k(Object... a) { return null; }
}

// Stand-in for o.z_2: an R8-renamed library-internal class (its library piece is not served here under this name). Compile stand-in with only the members the app's code uses.
package o;

public class z_2 extends androidx.appcompat.view.menu.MenuBuilder {
    public z_2(android.content.Context context, Object menu) { super(context); }
}

// Stand-in for z0.D_2: an R8-renamed library-internal class (its library piece is not served here under this name). Compile stand-in with only the members the app's code uses.
package z0;

public class D_2 extends androidx.recyclerview.widget.RecyclerView.LayoutParams {
    public D_2(int width, int height) { super(width, height); }
}

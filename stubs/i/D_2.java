// Stand-in for i.D_2: an R8-renamed library-internal class (its library piece is not served here under this name). Compile stand-in with only the members the app's code uses.
package i;

public class D_2 {
    public i.D_2 a;
    public i.D_2 c;
    public android.view.Window.Callback d;
    public boolean p() { return false; }
}

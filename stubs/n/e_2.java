// Stand-in for n.e_2: an R8-renamed library-internal class (its library piece is not served here under this name). Compile stand-in with only the members the app's code uses.
package n;

public abstract class e_2 extends android.view.ActionMode {
}

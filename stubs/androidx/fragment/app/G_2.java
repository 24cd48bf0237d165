// Stand-in for androidx.fragment.app.G_2: an R8-renamed library-internal class (its library piece is not served here under this name). Compile stand-in with only the members the app's code uses.
package androidx.fragment.app;

public class G_2 {
    public java.util.ArrayDeque C;
    public androidx.fragment.app.G_2 c;
    public <R> R c(Object... a) { return null; }
}

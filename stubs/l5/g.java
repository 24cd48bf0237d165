// Stand-in for l5.g: an R8-renamed library-internal class (its library piece is not served here under this name). Compile stand-in with only the members the first commit uses.
package l5;

public class g {
    public g(Object... a) { }
    public l5.f_2 a;
    public l5.g b;
    public int f;
    public android.view.ViewTreeObserver.OnGlobalLayoutListener i;
    public <R> R a(Object... a) { return null; }
    public <R> R addListener(Object... a) { return null; }
    public <R> R addUpdateListener(Object... a) { return null; }
    public <R> R b(Object... a) { return null; }
    public boolean e(Object... a) { return false; }
    public <R> R f(Object... a) { return null; }
    public <R> R g(Object... a) { return null; }
    public <R> R h(Object... a) { return null; }
    public <R> R setDuration(Object... a) { return null; }
    public <R> R start(Object... a) { return null; }
}

// Stand-in for G.ComponentBase: an R8-renamed library-internal class (its library piece is not served here under this name). Compile stand-in with only the members the app's code uses.
package G;

public class ComponentBase {
    public ComponentBase(Object... a) { }
    public Object app;
    public G.ComponentBase savedState;
    public <R> R get(Object... a) { return null; }
    public G.ComponentBase getStore(Object... a) { return null; }
    public void checkThread() {  }
}

// Stand-in for core.ComponentBase: a library-internal class that the library pieces in the app's sources name (not served here). Compile stand-in with only the members the app's code uses.
package core;

public class ComponentBase extends G.ComponentBase {
    public app.events2.Logger getLogger(Object... a) { return null; }
    public app.events2.LayoutManagerAdapter getSettings(Object... a) { return null; }
}

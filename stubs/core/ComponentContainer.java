// Stand-in for core.ComponentContainer: a library-internal class that the library pieces in the app's sources name (not served here). Compile stand-in with only the members the app's code uses.
package core;

public class ComponentContainer {
    public <R> R getAll(Object... a) { return null; }
}

// Stand-in for core.ComponentContainer: a library-internal class that the library pieces of the first commit name (not served here). Compile stand-in with only the members the first commit uses.
package core;

public class ComponentContainer {
    public <R> R getAll(Object... a) { return null; }
}

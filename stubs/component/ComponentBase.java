// Stand-in for component.ComponentBase: a library-internal class that the library pieces of the first commit name (not served here). Compile stand-in with only the members the first commit uses.
package component;

public class ComponentBase extends core.ComponentBase {
    public Object owner;
}

// Stand-in for registry.ProviderRegistry: a library-internal class that the library pieces of the first commit name (not served here). Compile stand-in with only the members the first commit uses.
package registry;

public class ProviderRegistry {
    public ProviderRegistry(Object... a) { }
}

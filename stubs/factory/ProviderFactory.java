// Stand-in for factory.ProviderFactory: a library-internal class that the library pieces of the first commit name (not served here). Compile stand-in with only the members the first commit uses.
package factory;

public class ProviderFactory {
    public ProviderFactory(Object... a) { }
}

// Stand-in for modules.ProviderResult: a library-internal class that the library pieces of the first commit name (not served here). Compile stand-in with only the members the first commit uses.
package modules;

public class ProviderResult {
    public Object fallback;
    public Object primary;
    public Object result;
}

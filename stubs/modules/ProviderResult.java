// Stand-in for modules.ProviderResult: a library-internal class that the library pieces in the app's sources name (not served here). Compile stand-in with only the members the app's code uses.
package modules;

public class ProviderResult {
    public Object fallback;
    public Object primary;
    public Object result;
}

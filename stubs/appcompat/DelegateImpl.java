// Stand-in for appcompat.DelegateImpl: a library-internal class that the library pieces of the first commit name (not served here). Compile stand-in with only the members the first commit uses.
package appcompat;

public class DelegateImpl extends appcompat.AppCompatDelegate {
    public android.content.Context context;
}

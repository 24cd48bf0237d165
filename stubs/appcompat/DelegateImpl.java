// Stand-in for appcompat.DelegateImpl: a library-internal class that the library pieces in the app's sources name (not served here). Compile stand-in with only the members the app's code uses.
package appcompat;

public class DelegateImpl extends appcompat.AppCompatDelegate {
    public android.content.Context context;
}

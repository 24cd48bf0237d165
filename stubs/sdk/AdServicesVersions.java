// Stand-in for sdk.AdServicesVersions: a library-internal class that the library pieces in the app's sources name (not served here). Compile stand-in with only the members the app's code uses.
package sdk;

public class AdServicesVersions {
    public static sdk.AdServicesVersions INSTANCE;
    public int getAdServicesVersion(Object... a) { return 0; }
}

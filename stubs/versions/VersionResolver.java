// Stand-in for versions.VersionResolver: a library-internal class that the library pieces in the app's sources name (not served here). Compile stand-in with only the members the app's code uses.
package versions;

public interface VersionResolver {
}

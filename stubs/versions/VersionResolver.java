// Stand-in for versions.VersionResolver: a library-internal class that the library pieces of the first commit name (not served here). Compile stand-in with only the members the first commit uses.
package versions;

public interface VersionResolver {
}

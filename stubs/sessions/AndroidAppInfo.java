// Stand-in for sessions.AndroidAppInfo: a library-internal class that the library pieces of the first commit name (not served here). Compile stand-in with only the members the first commit uses.
package sessions;

public class AndroidAppInfo {
    public java.lang.String buildVersion;
    public java.lang.String displayVersion;
}

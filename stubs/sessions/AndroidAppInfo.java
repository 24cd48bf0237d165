// Stand-in for sessions.AndroidAppInfo: a library-internal class that the library pieces in the app's sources name (not served here). Compile stand-in with only the members the app's code uses.
package sessions;

public class AndroidAppInfo {
    public java.lang.String buildVersion;
    public java.lang.String displayVersion;
}

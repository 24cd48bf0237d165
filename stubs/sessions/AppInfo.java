// Stand-in for sessions.AppInfo: a library-internal class that the library pieces in the app's sources name (not served here). Compile stand-in with only the members the app's code uses.
package sessions;

public class AppInfo {
    public sessions.AndroidAppInfo androidInfo;
    public java.lang.String appId;
    public <R> R getAppId(Object... a) { return null; }
}

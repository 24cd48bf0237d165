// Stand-in for settings.SessionSettings: a library-internal class that the library pieces in the app's sources name (not served here). Compile stand-in with only the members the app's code uses.
package settings;

public class SessionSettings {
    public SessionSettings(Object... a) { }
}

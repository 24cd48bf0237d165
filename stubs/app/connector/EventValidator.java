// Stand-in for app.connector.EventValidator: a library-internal class that the library pieces in the app's sources name (not served here). Compile stand-in with only the members the app's code uses.
package app.connector;

public class EventValidator {
    public static boolean isValidEvent(Object... a) { return false; }
    public static boolean isValidOrigin(Object... a) { return false; }
    public static boolean isValidParams(Object... a) { return false; }
}

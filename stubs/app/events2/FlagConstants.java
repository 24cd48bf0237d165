// Stand-in for app.events2.FlagConstants: a class of Play services measurement internals (play-services-measurement-impl, not served here) that the measurement pieces in app/events2 name. Compile stand-in with only the members the app's code uses.
package app.events2;

public class FlagConstants {
    public static Object ALL_FLAGS;
    public static Object BOOLEAN_FLAG;
    public static Object DOUBLE_FLAG;
    public static Object ENABLED_FLAG;
    public static Object ENGAGEMENT_RESUME_CHECK;
    public static Object INT_FLAG;
    public static Object LONG_FLAG;
    public static Object NONBLOCKING_STORE;
    public static app.events2.FlagCache SESSION_TIMEOUT;
    public static Object TRIGGER_URI_RETRY;
}

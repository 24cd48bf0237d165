// Stand-in for app.events2.amqp_priority: a class of Play services measurement internals (play-services-measurement-impl, not served here) that the measurement pieces in app/events2 name. Compile stand-in with only the members the app's code uses.
package app.events2;

public class amqp_priority {
    public static <R> R fromValue(Object... a) { return null; }
}

// Stand-in for app.registration.EventRegistration: a library-internal class that the library pieces of the first commit name (not served here). Compile stand-in with only the members the first commit uses.
package app.registration;

public class EventRegistration {
    public EventRegistration(Object... a) { }
}

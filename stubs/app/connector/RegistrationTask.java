// Stand-in for app.connector.RegistrationTask: a library-internal class that the library pieces of the first commit name (not served here). Compile stand-in with only the members the first commit uses.
package app.connector;

public class RegistrationTask {
    public RegistrationTask(Object... a) { }
}

// Stand-in for requests.RequestOptions: a library-internal class that the library pieces in the app's sources name (not served here). Compile stand-in with only the members the app's code uses.
package requests;

public class RequestOptions implements java.util.concurrent.Executor {
    public RequestOptions(Object... a) { }
    public void execute(Runnable command) { command.run(); }
}

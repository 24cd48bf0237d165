// Stand-in for sessions.MessageSendTask: a library-internal class that the library pieces in the app's sources name (not served here). Compile stand-in with only the members the app's code uses.
package sessions;

public class MessageSendTask {
    public MessageSendTask(Object... a) { }
}

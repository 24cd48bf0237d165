// Stand-in for callbacks.ContinuationCallback: a library-internal class that the library pieces in the app's sources name (not served here). Compile stand-in with only the members the app's code uses.
package callbacks;

public class ContinuationCallback implements android.os.OutcomeReceiver {
    public ContinuationCallback(Object... a) { }
    public void onResult(Object result) { }
}

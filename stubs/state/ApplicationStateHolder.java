// Stand-in for state.ApplicationStateHolder: a library-internal class that the library pieces in the app's sources name (not served here). Compile stand-in with only the members the app's code uses.
package state;

public class ApplicationStateHolder {
    public ApplicationStateHolder(Object... a) { }
    public Object target;
    public Object value;
    public <R> R recordTime(Object... a) { return null; }
}

// Stand-in for priority.PriorityMapper: a library-internal class that the library pieces in the app's sources name (not served here). Compile stand-in with only the members the app's code uses.
package priority;

public class PriorityMapper {
    public static <R> R fromValue(Object... a) { return null; }
}

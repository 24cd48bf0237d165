// Stand-in for priority.PriorityMapper: a library-internal class that the library pieces of the first commit name (not served here). Compile stand-in with only the members the first commit uses.
package priority;

public class PriorityMapper {
    public static <R> R fromValue(Object... a) { return null; }
}

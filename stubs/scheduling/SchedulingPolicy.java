// Stand-in for scheduling.SchedulingPolicy: a library-internal class that the library pieces of the first commit name (not served here). Compile stand-in with only the members the first commit uses.
package scheduling;

public class SchedulingPolicy {
    public SchedulingPolicy(Object... a) { }
}

// Stand-in for tasks.TaskMapper: a library-internal class that the library pieces of the first commit name (not served here). Compile stand-in with only the members the first commit uses.
package tasks;

public interface TaskMapper {
    default <R> R createTask(Object... a) { return null; }
}

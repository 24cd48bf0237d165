// Stand-in for transform.Transformer: a library-internal class that the library pieces in the app's sources name (not served here). Compile stand-in with only the members the app's code uses.
package transform;

public interface Transformer {
    default Object apply(Object input) { return null; }
    default Object createComponent(core.ComponentContainer container) { return null; }
    default tasks.Task createTask(Object parameter) { return null; }
    default Object getErrorCode(tasks.Task task) { return null; }
    default void onError(Exception exception) {  }
    default void onEvent(lifecycle.EventTarget target, lifecycle.Event event) {  }
}

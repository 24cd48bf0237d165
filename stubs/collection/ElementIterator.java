// Stand-in for collection.ElementIterator: a library-internal class that the library pieces in the app's sources name (not served here). Compile stand-in with only the members the app's code uses.
package collection;

public class ElementIterator {
    public <R> R hasNext(Object... a) { return null; }
    public <R> R next(Object... a) { return null; }
}

// Stand-in for animation.ShapeAnimation: a library-internal class that the library pieces of the first commit name (not served here). Compile stand-in with only the members the first commit uses.
package animation;

public class ShapeAnimation {
    public ShapeAnimation(Object... a) { }
}

// Stand-in for shapes.ShapeMask: a library-internal class that the library pieces in the app's sources name (not served here). Compile stand-in with only the members the app's code uses.
package shapes;

public class ShapeMask {
    public shapes.ShapeMask animatableValue;
    public Object keyframes;
    public shapes.ShapeMask shapeValue;
    public <R> R createAnimation(Object... a) { return null; }
}

// Stand-in for j2.ParcelWriter: an R8-renamed library-internal class (its library piece is not served here under this name). Compile stand-in with only the members the app's code uses.
package j2;

public class ParcelWriter {
    public static <R> R beginObjectHeader(Object... a) { return null; }
    public static <R> R finishObjectHeader(Object... a) { return null; }
    public static <R> R writeHeader(Object... a) { return null; }
    public static <R> R writeString(Object... a) { return null; }
}

// Stand-in for R0.i_2: an R8-renamed library-internal class (its library piece is not served here under this name). Compile stand-in with only the members the app's code uses.
package R0;

public class i_2 {
    public static void b(Q0.a_2 configuration, androidx.work.impl.WorkDatabase database, java.util.List<R0.g> schedulers) { }
}

// Stand-in for M1.d_2: an R8-renamed library-internal class (its library piece is not served here under this name). Compile stand-in with only the members the app's code uses.
package M1;

public class d_2 {
    public d_2(android.content.Context context, Object wallClock, Object monotonicClock) { }
}

// Stand-in for f2.d_2: an R8-renamed library-internal class (its library piece is not served here under this name). Compile stand-in with only the members the app's code uses.
package f2;

public class d_2 extends com.google.android.gms.common.internal.f_2 {
}

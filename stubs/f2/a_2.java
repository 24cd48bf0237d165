// Stand-in for f2.a_2: an R8-renamed library-internal class (its library piece is not served here under this name). Compile stand-in with only the members the app's code uses.
package f2;

public class a_2 extends com.google.android.gms.internal.measurement.E_2 {
}

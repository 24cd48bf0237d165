// Stand-in for e2.SafeParcelBase: an R8-renamed library-internal class (its library piece is not served here under this name). Compile stand-in with only the members the app's code uses.
package e2;

public class SafeParcelBase {
    public void writeToParcel(android.os.Parcel out, int flags) {  }
}

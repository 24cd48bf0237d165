// Stand-in for I1.d_2: datatransport Priority (an R8-renamed enum; datatransport is not served here). Compile stand-in with only the members the app's code uses.
package I1;

public enum d_2 {
    DEFAULT, VERY_LOW, HIGHEST;
}

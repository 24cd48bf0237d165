// Stand-in for F3.f_2: an R8-renamed library-internal class (its library piece is not served here under this name). Compile stand-in with only the members the app's code uses.
package F3;

public class f_2 extends org.json.JSONObject {
}

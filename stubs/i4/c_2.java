// Stand-in for i4.c_2: an R8-renamed library-internal class (its library piece is not served here under this name). Compile stand-in with only the members the app's code uses.
package i4;

public class c_2 {
    public org.json.JSONObject b;
    public long f;
    public org.json.JSONArray g;
}

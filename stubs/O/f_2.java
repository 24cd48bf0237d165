// Stand-in for O.f_2: an R8-renamed library-internal class (its library piece is not served here under this name). Compile stand-in with only the members the app's code uses.
package O;

public class f_2 implements android.os.OutcomeReceiver<android.adservices.topics.GetTopicsResponse, Exception> {
    public f_2(Object continuation) { }
    public void onResult(android.adservices.topics.GetTopicsResponse result) { }
}

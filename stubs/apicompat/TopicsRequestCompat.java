// Stand-in for apicompat.TopicsRequestCompat: ads-adservices GetTopicsRequestHelper (not served here). Compile stand-in with only the members the app's code uses.
package apicompat;

public class TopicsRequestCompat {
    public static android.adservices.topics.GetTopicsRequest.Builder newBuilder() { return new android.adservices.topics.GetTopicsRequest.Builder(); }
    public static android.adservices.topics.GetTopicsRequest.Builder setAdsSdkName(android.adservices.topics.GetTopicsRequest.Builder builder) { return builder; }
}

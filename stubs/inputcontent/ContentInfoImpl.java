// Stand-in for inputcontent.ContentInfoImpl: a library-internal class that the library pieces in the app's sources name (not served here). Compile stand-in with only the members the app's code uses.
package inputcontent;

public interface ContentInfoImpl {
    default android.net.Uri getContentUri() { return null; }
    default android.content.ClipDescription getDescription() { return null; }
    default Object getInfo() { return null; }
    default android.net.Uri getLinkUri() { return null; }
    default void onResponse(String url, int statusCode, java.io.IOException exception, byte[] bytes, java.util.Map headers) {  }
    default void requestPermission() {  }
}

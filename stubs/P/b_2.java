// Stand-in for P.b_2: an R8-renamed library-internal class (its library piece is not served here under this name). Compile stand-in with only the members the app's code uses.
package P;

public interface b_2 {
    default void close() {  }
    default android.database.Cursor e(android.net.Uri uri, String[] projection, String[] selectionArgs) { return null; }
}

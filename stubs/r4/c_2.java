// Stand-in for r4.c_2: an R8-renamed library-internal class (its library piece is not served here under this name). Compile stand-in with only the members the first commit uses.
package r4;

public interface c_2 {
    Object error_goal_zero = null;
    default <R> R c(Object... a) { return null; }
    default <R> R r(Object... a) { return null; }
    default void a(String appId, android.os.Bundle bundle, String eventName) {  }
    default void b(o.k_2 menuBuilder, boolean closeAll) {  }
    default void c() {  }
    default void close() {  }
    default S.f_2 d() { return null; }
    default android.database.Cursor e(android.net.Uri uri, String[] projection, String[] selectionArgs) { return null; }
    default void f(Object result) {  }
    default int g() { return 0; }
    default void h(android.os.Bundle bundle) {  }
    default void i(com.shawnlin.numberpicker.NumberPicker numberPicker, int oldValue, int newValue) {  }
    default int j(android.view.View view) { return 0; }
    default boolean k(o.k_2 menuBuilder) { return false; }
    default android.view.View l(int i) { return null; }
    default int m() { return 0; }
    default void n(android.net.Uri uri) {  }
    default int o(android.view.View view) { return 0; }
    default void p(int flags) {  }
    default Object zza() { return null; }
}

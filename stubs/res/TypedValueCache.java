// Stand-in for res.TypedValueCache: the R8-renamed holder of androidx.core ResourcesCompat's per-thread TypedValue
// (sTempTypedValue; androidx.core is served, but this field is private there). BeverageAdapter reads it before
// ResourcesCompat.getDrawable, as the inlined static initializer did. Only the member the app's code uses.
package res;

import android.util.TypedValue;

public final class TypedValueCache {
    public static final ThreadLocal<TypedValue> tempValue = new ThreadLocal<>();
}

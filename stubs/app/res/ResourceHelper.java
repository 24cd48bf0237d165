// Stand-in for androidx.core ResourcesCompat's internal TypedValue cache (sTempTypedValue), which R8
// inlined into the callers under this name; the callers only read it.
package app.res;

import android.util.TypedValue;

public final class ResourceHelper {
    public static final ThreadLocal<TypedValue> tempCache = new ThreadLocal<>();

    private ResourceHelper() {
    }
}

// Stand-in for v4.p_2: wdullaer MaterialDateTimePicker MonthView, R8-renamed (the library is served, but not under these
// names, and PickerAdapter mode 1, a copy of its MonthAdapter, reaches its internals). Compile stand-in with only the members
// PickerAdapter uses; nothing constructs that mode.
package v4;

import android.content.Context;
import android.view.View;

import java.util.Calendar;

public class p_2 extends View {
    /** The accessibility helper; p() = invalidateRoot(). */
    public static class TouchHelper {
        /**
         * Empty here, unlike invalidateRoot, which sends an accessibility content-change event.
         */
        public void p() {
        }
    }

    public a_2 x;
    public int F, G, K, L, M, N = 7, O, f0, S_3;
    public boolean J;
    public final Calendar P = Calendar.getInstance();
    public final TouchHelper R = new TouchHelper();

    public p_2(Context context, a_2 controller) {
        super(context);
        x = controller;
    }

    /** Offset of the first day of the month from the week start. */
    public int a() {
        return (f0 < M ? f0 + N : f0) - M;
    }
}

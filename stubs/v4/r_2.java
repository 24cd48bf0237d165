// Stand-in for v4.r_2: wdullaer MaterialDateTimePicker SimpleMonthView, R8-renamed (the library is served, but not under these
// names, and PickerAdapter mode 1, a copy of its MonthAdapter, reaches its internals). Compile stand-in with only the members
// PickerAdapter uses; nothing constructs that mode.
package v4;

import android.content.Context;

public class r_2 extends p_2 {
    public o_2 listener;

    public r_2(Context context, a_2 controller) {
        super(context, controller);
    }

    public void setOnDayClickListener(o_2 listener) {
        this.listener = listener;
    }
}

// Stand-in for v4.l_2: wdullaer MaterialDateTimePicker MonthAdapter.CalendarDay, R8-renamed (the library is served, but not under these
// names, and PickerAdapter mode 1, a copy of its MonthAdapter, reaches its internals). Compile stand-in with only the members
// PickerAdapter uses; nothing constructs that mode.
package v4;

import java.util.Calendar;
import java.util.TimeZone;

public class l_2 {
    public int b, c, d;
    public TimeZone e;

    /** Sets year (b), month (c) and day (d) from a time in millis. */
    public void a(long millis) {
        Calendar calendar = Calendar.getInstance(e != null ? e : TimeZone.getDefault());
        calendar.setTimeInMillis(millis);
        b = calendar.get(Calendar.YEAR);
        c = calendar.get(Calendar.MONTH);
        d = calendar.get(Calendar.DAY_OF_MONTH);
    }
}

// Stand-in for v4.m_2: wdullaer MaterialDateTimePicker MonthAdapter.MonthViewHolder, R8-renamed (the library is served, but not under these
// names, and PickerAdapter mode 1, a copy of its MonthAdapter, reaches its internals). Compile stand-in with only the members
// PickerAdapter uses; nothing constructs that mode.
package v4;

import android.view.View;

import listing.RowHolder;

public class m_2 extends RowHolder {
    public m_2(View view) {
        super(view);
    }
}

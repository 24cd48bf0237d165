package app.ui2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import listing.RowHolder;

/**
 * Neither view is set in the constructor, so both stay null until filled elsewhere.
 */
public final class HeaderViewHolder extends RowHolder {
    public LinearLayout container;
    public TextView title;

    public HeaderViewHolder(View view) {
        super(view);
    }
}

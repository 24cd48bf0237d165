/*
 * Holds a legend row's container and title, which the constructor leaves null for the creator to
 * assign.
 */
package app.ui2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import listing.RowHolder;

public final class LegendViewHolder extends RowHolder {
    public LinearLayout container;
    public TextView title;

    public LegendViewHolder(View view) {
        super(view);
    }
}

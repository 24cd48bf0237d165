package app.summary;

import android.view.View;
import android.widget.TextView;

import com.lannero.drinkwaterreminder.R;

import app.billing.AppSettings;
import app.dialogs.ConfirmClickListener;
import listing.RowHolder;

/**
 * One row of the custom glass list (SummaryAdapter, layout item_custom_glass): the amount text and a
 * delete button that posts CUSTOM_GLASS_DELETED with this row's position (ConfirmClickListener default).
 */
public final class ValueViewHolder extends RowHolder {
    public final AppSettings settings;
    public final TextView valueText;

    public ValueViewHolder(View view) {
        super(view);
        settings = AppSettings.getInstance(view.getContext());
        valueText = view.findViewById(R.id.custom_glass_value);
        // The holder itself is passed, so the delete click reads the row's position at click time,
        // not at bind time.
        view.findViewById(R.id.custom_glass_delete).setOnClickListener(new ConfirmClickListener(9, this));
    }

    /** The row's position in the list (RecyclerView.NO_POSITION while it is not bound). */
    public Integer getValue() {
        // Can be NO_POSITION (-1) after the row is removed, so users of the value must check it.
        return getAdapterPosition();
    }
}

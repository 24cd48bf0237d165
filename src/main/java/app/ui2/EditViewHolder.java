/*
 * Holds the views of one drink log row. EntryAdapter fills them, and AmountTextWatcher and
 * AmountClickListener later read and change them.
 */
package app.ui2;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannero.drinkwaterreminder.R;
import com.tobiasschuerg.prefixsuffix.PrefixSuffixEditText;

import listing.RowHolder;

public final class EditViewHolder extends RowHolder {
    /**
     * Set to an edit button on each bind, then switched to a save button by AmountTextWatcher once
     * the amount is edited.
     */
    public final ImageButton actionButton;
    public final PrefixSuffixEditText amountEdit;
    public final TextView dateView;
    public final ImageView iconView;
    /** The amount watcher of the entry this row is bound to. */
    public AmountTextWatcher watcher;

    public EditViewHolder(View view) {
        super(view);
        this.dateView = view.findViewById(R.id.entry_time);
        this.iconView = view.findViewById(R.id.entry_icon);
        this.amountEdit = view.findViewById(R.id.entry_amount);
        this.actionButton = view.findViewById(R.id.entry_action);
    }
}

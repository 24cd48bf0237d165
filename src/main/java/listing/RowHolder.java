package listing;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base view holder of the app's lists (BeverageAdapter, EntryAdapter, SummaryAdapter, PickerAdapter).
 */
public class RowHolder extends RecyclerView.ViewHolder {
    /**
     * This holder keeps only the row view.
     */
    public RowHolder(View view) {
        super(view);
    }
}

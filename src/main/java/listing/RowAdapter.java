package listing;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base adapter of the app's lists; its rows are RowHolders.
 */
public abstract class RowAdapter extends RecyclerView.Adapter<RowHolder> {
}

package app.ui2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import listing.RowHolder;

/**
 * Holds the icon and title views for one beverage row so binding skips repeated lookups.
 */
public final class BeverageViewHolder extends RowHolder {
    public final ImageView leftIcon;
    public final ImageView mainIcon;
    public final ImageView rightIcon;
    public final TextView title;

    public BeverageViewHolder(View view) {
        super(view);
        // The view ids come from the row layout that BeverageAdapter inflates.
        this.mainIcon = (ImageView) view.findViewById(2131361940);
        this.title = (TextView) view.findViewById(2131361943);
        this.leftIcon = (ImageView) view.findViewById(2131361938);
        this.rightIcon = (ImageView) view.findViewById(2131361939);
    }
}

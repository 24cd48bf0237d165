/*
 * Holds the four views of a beverage row, looked up once so BeverageAdapter can set icons and
 * title on each bind. The two corner images also serve as the lock and badge on locked rows.
 */
package app.ui2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannero.drinkwaterreminder.R;
import listing.RowHolder;

public final class BeverageViewHolder extends RowHolder {
    public final ImageView leftIcon;
    public final ImageView mainIcon;
    public final ImageView rightIcon;
    public final TextView title;

    public BeverageViewHolder(View view) {
        super(view);
        this.mainIcon = view.findViewById(R.id.beverage_icon);
        this.title = view.findViewById(R.id.beverage_name);
        this.leftIcon = view.findViewById(R.id.beverage_corner_left);
        this.rightIcon = view.findViewById(R.id.beverage_corner_right);
    }
}

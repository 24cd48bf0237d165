/*
 * Binds the beverage picker grid, where each row shows a beverage's icon and name and is either
 * locked or selectable. Lock state depends on the premium setting, the PurchaseManager
 * "beveragesUnlocked" flag and the row's position. Locked rows show a lock and a badge and get a
 * ClickActionListener. Selectable rows show corner drawables only for the beverage equal to
 * selectedValue and get an ActionListener bound to this adapter.
 */
package app.ui2;

import app.billing.AppSettings;
import app.billing.ReminderUtils;

import app.ui.ClickActionListener;

import app.callbacks.Callback;

import app.model.BeverageItem;

import androidx.core.content.res.ResourcesCompat;
import com.lannero.drinkwaterreminder.R;

import listing.RowAdapter;
import listing.RowHolder;

import app.actions.ActionListener;

import config.PurchaseManager;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public final class BeverageAdapter extends RowAdapter {
    public final Callback callback;
    public final ArrayList items;

    /**
     * Set in onCreateViewHolder, which runs before any bind, and read in onBindViewHolder.
     */
    public AppSettings settings;

    /**
     * Resource ID of the beverage whose row keeps its corner icons visible.
     */
    public int selectedValue;

    public BeverageAdapter(ArrayList items, int selectedValue, Callback callback) {
        this.items = items;
        this.selectedValue = selectedValue;
        this.callback = callback;
    }

    @Override
    public final int getItemCount() {
        ArrayList arrayList = this.items;
        if (arrayList != null) {
            return arrayList.size();
        }
        return 0;
    }

    @Override
    public final void onBindViewHolder(RowHolder viewHolder, int position) {
        BeverageViewHolder beverageViewHolder = (BeverageViewHolder) viewHolder;
        final BeverageItem beverageItem = (BeverageItem) this.items.get(position);
        ImageView leftIcon = beverageViewHolder.leftIcon;
        // Both corners are made visible again on every bind, because a recycled row may still have
        // them hidden from a previous unselected item.
        leftIcon.setVisibility(View.VISIBLE);
        ImageView rightIcon = beverageViewHolder.rightIcon;
        rightIcon.setVisibility(View.VISIBLE);
        int adapterPosition = beverageViewHolder.getAdapterPosition();
        boolean isPremium = this.settings.isPremium();
        TextView title = beverageViewHolder.title;
        ImageView mainIcon = beverageViewHolder.mainIcon;
        View view = beverageViewHolder.itemView;
        // A row starts locked only when the user is neither premium nor holds the beverages
        // unlock.
        boolean locked = !isPremium && !PurchaseManager.getInstance().isUnlocked("beveragesUnlocked");
        if (locked && !PurchaseManager.getInstance().isUnlocked("beveragesUnlocked")) {
            // Positions listed in PAIR_INDICES are shown as available without the unlock
            int[] iArr = ReminderUtils.PAIR_INDICES;
            // Only the first two entries of PAIR_INDICES are compared with the row's position.
            for (int i3 = 0; i3 < 2; i3++) {
                if (iArr[i3] == adapterPosition) {
                    locked = false;
                    break;
                }
            }
        }
        if (locked) {
            rightIcon.setImageDrawable(ResourcesCompat.getDrawable(view.getContext().getResources(), R.drawable.ic_lock, view.getContext().getTheme()));
            leftIcon.setImageDrawable(ResourcesCompat.getDrawable(view.getContext().getResources(), R.drawable.pro_badge, view.getContext().getTheme()));
            // Locked rows look up their icon and name by adapter position, not by the item's
            // resourceID.
            mainIcon.setImageResource(ReminderUtils.getBeverageIconRes(beverageViewHolder.getAdapterPosition()));
            title.setText(view.getResources().getString(ReminderUtils.getBeverageNameRes(beverageViewHolder.getAdapterPosition())));
            view.setOnClickListener(new ClickActionListener(7, beverageViewHolder));
            return;
        }
        rightIcon.setImageDrawable(ResourcesCompat.getDrawable(view.getContext().getResources(), R.drawable.beverage_selected_right, view.getContext().getTheme()));
        leftIcon.setImageDrawable(ResourcesCompat.getDrawable(view.getContext().getResources(), R.drawable.beverage_selected_left, view.getContext().getTheme()));
        mainIcon.setImageResource(ReminderUtils.getBeverageIconRes(beverageItem.resourceID));
        int resourceId = beverageItem.resourceID;
        title.setText(view.getResources().getString(ReminderUtils.getBeverageNameRes(resourceId)));
        // Every row other than the selected beverage hides both corners, leaving only its icon and
        // name.
        if (resourceId != this.selectedValue) {
            leftIcon.setVisibility(View.GONE);
            rightIcon.setVisibility(View.GONE);
        }
        view.setOnClickListener(new ActionListener(this, 1, beverageViewHolder));
    }

    @Override
    public final RowHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_beverage, viewGroup, false);
        this.settings = AppSettings.getInstance(viewGroup.getContext());
        return new BeverageViewHolder(view);
    }
}

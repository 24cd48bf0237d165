/*
 * Click listener for two owners chosen by kind: option rows in ActivityDialog (kind 0) and log
 * entries in an EntryAdapter (any other kind). Rows move the highlight and selectedIndex. Entries
 * load their beverage and open GlassPickerDialog for that entry.
 */
package app.dialogs;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lannero.drinkwaterreminder.activity.MainActivity;

import app.billing.ReminderUtils;
import app.garnelor.data.BeverageViewModel;
import app.model.DrinkEntry;
import app.ui2.EditViewHolder;
import app.ui2.EntryAdapter;

public final class ItemClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object item;
    public final Object parent;

    public ItemClickListener(Object owner, Object item, Object parent, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.item = item;
        this.parent = parent;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                ActivityDialog activityDialog = (ActivityDialog) owner;
                int previousIndex = activityDialog.selectedIndex;
                View option = (LinearLayout) item;
                int id = option.getId();
                ViewGroup options = (LinearLayout) parent;
                // Relies on each row's id equalling its child index, as ActivityDialog sets it.
                // The previous row is dimmed before the clicked one is lit, so clicking the
                // selected row leaves it highlighted. For example, with previous 1 and clicked 3,
                // row 1 drops to 0.4 opacity, row 3 goes to full and selectedIndex becomes 3.
                options.getChildAt(previousIndex).setAlpha(0.4f);
                ((ImageView) ((LinearLayout) options.getChildAt(previousIndex)).getChildAt(0))
                        .setColorFilter(ReminderUtils.resolveColor(activityDialog.requireContext(), 2130969197));
                options.getChildAt(id).setAlpha(1.0f);
                ((ImageView) ((LinearLayout) options.getChildAt(id)).getChildAt(0))
                        .setColorFilter(ReminderUtils.resolveColor(activityDialog.requireContext(), 2130968877));
                activityDialog.selectedIndex = option.getId();
                return;
            }
            default: {
                BeverageViewModel beverageViewModel = ((EntryAdapter) owner).beverageViewModel;
                androidx.lifecycle.MutableLiveData beverageList = beverageViewModel.beverageList;
                DrinkEntry entry = (DrinkEntry) item;
                Long beverageId = (long) entry.beverage;
                // The entry's beverage is loaded into the view model before the dialog opens, and
                // the dialog's tag carries the entry id as a string.
                beverageList.setValue(beverageViewModel.repository.getBeverageById(beverageId));
                new GlassPickerDialog().show(
                        ((MainActivity) ((EditViewHolder) parent).itemView.getContext()).getSupportFragmentManager(),
                        String.valueOf(entry.id));
                return;
            }
        }
    }
}

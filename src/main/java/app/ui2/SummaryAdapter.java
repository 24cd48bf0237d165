/*
 * Shows a list of stored amounts, each item a numeric string, as text followed by the unit label.
 * Amounts are converted to imperial when the holder's settings ask for it.
 */
package app.ui2;

import app.billing.AppSettings;
import app.billing.ReminderUtils;

import app.summary.ValueViewHolder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lannero.drinkwaterreminder.R;
import listing.RowAdapter;
import listing.RowHolder;

import java.util.ArrayList;
import java.util.Locale;

public final class SummaryAdapter extends RowAdapter {
    public final ArrayList items;

    public SummaryAdapter(ArrayList items) {
        this.items = items;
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
        ValueViewHolder valueViewHolder = (ValueViewHolder) viewHolder;
        // Each item must parse as an int. For example, in metric "500" shows as "500 " followed by
        // the unit label, while non-numeric text throws NumberFormatException.
        int amount = Integer.parseInt((String) this.items.get(position));
        if (!valueViewHolder.settings.isMetric()) {
            amount = AppSettings.toImperial(amount);
        }
        valueViewHolder.valueText.setText(String.format(Locale.getDefault(), "%d", amount) + " " + ReminderUtils.getUnitLabel(valueViewHolder.itemView.getContext(), 2));
    }

    @Override
    public final RowHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_custom_glass, viewGroup, false);
        return new ValueViewHolder(view);
    }
}

/*
 * Recomputes the total daily amount shown in a QuantityEditDialog each time its amount field
 * changes. The activity and weather offsets are fixed when the watcher is built, so only the typed
 * base amount varies. The result goes into the quantity_total view inside the given dialog view.
 */
package app.dialogs;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.lannero.drinkwaterreminder.R;
import app.billing.ReminderUtils;

public final class AmountTextWatcher implements TextWatcher {
    public final QuantityEditDialog owner;
    public final int activityOffset;
    public final int weatherOffset;
    public final View view;

    public AmountTextWatcher(QuantityEditDialog owner, int activityOffset, int weatherOffset, View view) {
        super();
        this.owner = owner;
        this.activityOffset = activityOffset;
        this.weatherOffset = weatherOffset;
        this.view = view;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // No-op
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // No-op
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // An empty field, such as after deleting every digit, leaves the last shown total in
        // place, since Integer.parseInt("") would throw.
        if (s.length() <= 0) {
            return;
        }

        // Example: a typed 2000 with offsets 250 and 500 gives 2750. parseInt throws
        // NumberFormatException on text that is not a valid int, and this method does not catch
        // it.
        int amountToShow = Math.round(Integer.parseInt(s.toString()) + activityOffset + weatherOffset);
        TextView quantityTotal = view.findViewById(R.id.quantity_total);

        quantityTotal.setText(owner.getResources().getString(R.string.total_drunk_today, amountToShow, ReminderUtils.getUnitLabel(owner.getContext(), 2)));
    }
}

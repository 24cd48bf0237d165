package app.ui2;

import app.billing.AppSettings;
import app.billing.ReminderUtils;

import app.tasks.DelayedTask;

import app.model.DrinkEntry;

import com.google.android.material.snackbar.Snackbar;

import com.lannero.drinkwaterreminder.R;
import com.tobiasschuerg.prefixsuffix.PrefixSuffixEditText;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import java.util.Locale;

/**
 * Validates a typed amount when the action button is pressed and either saves it in millilitres or
 * restores the old value.
 */
public final class AmountClickListener implements View.OnClickListener {
    public final EntryAdapter adapter;
    public final DrinkEntry entry;
    public final EditViewHolder holder;
    public final String value;

    public AmountClickListener(EntryAdapter adapter, String value, DrinkEntry entry, EditViewHolder holder) {
        this.adapter = adapter;
        this.value = value;
        this.entry = entry;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        EntryAdapter entryAdapter = this.adapter;
        entryAdapter.getClass();
        // Only the digits in the text are parsed, so the unit suffix and other characters are
        // ignored. A number too long for an int is out of range like any other.
        int typedAmount;
        try {
            typedAmount = Integer.parseInt(ReminderUtils.extractDigits(this.value));
        } catch (NumberFormatException e) {
            typedAmount = Integer.MAX_VALUE;
        }
        int minAmount = 1;
        // The lower bound is 10 in metric and 1 in imperial; the upper bound is 5000 metric,
        // converted for imperial.
        if (entryAdapter.settings.isMetric()) {
            minAmount = 10;
        }
        boolean isMetric = entryAdapter.settings.isMetric();
        int amount = 5000;
        if (!isMetric) {
            entryAdapter.settings.getClass();
            amount = AppSettings.toImperial(5000);
        }
        DrinkEntry drinkEntry = this.entry;
        EditViewHolder editViewHolder = this.holder;
        PrefixSuffixEditText prefixSuffixEditText = editViewHolder.amountEdit;
        // Out-of-range input clears the field, shows a message, and one second later puts back the
        // stored amount in display units.
        if (typedAmount < minAmount || typedAmount > amount) {
            prefixSuffixEditText.setText((CharSequence) null, TextView.BufferType.EDITABLE);
            prefixSuffixEditText.setHint(R.string.wrong_value);
            if (entryAdapter.settings.isMetric()) {
                amount = drinkEntry.quantity;
            } else {
                AppSettings appSettings = entryAdapter.settings;
                int i3 = drinkEntry.quantity;
                appSettings.getClass();
                amount = AppSettings.toImperial(i3);
            }
            String restoredText = String.format(Locale.getDefault(), "%d ", Integer.valueOf(amount));
            View itemView = editViewHolder.itemView;
            Snackbar.make(itemView, itemView.getContext().getString(R.string.wrong_value), 1500).show();
            new Handler().postDelayed(new DelayedTask(editViewHolder, 17, restoredText), 1000);
            return;
        }
        // Storage is always metric, so imperial input is converted before saving.
        if (!entryAdapter.settings.isMetric()) {
            entryAdapter.settings.getClass();
            amount = AppSettings.toMetric(typedAmount);
        } else {
            amount = typedAmount;
        }
        drinkEntry.quantity = amount;
        prefixSuffixEditText.clearFocus();
        entryAdapter.mainViewModel.addGarneLor(drinkEntry);
    }
}

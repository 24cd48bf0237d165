/*
 * Handles a tap on a row's save button by checking the amount typed into the row's editor. An
 * amount inside the allowed range is converted to metric, written into the entry and passed to the
 * main view model. An amount outside that range clears the field, shows an error hint and a
 * snackbar, and schedules the entry's previous amount to return.
 */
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
 * AmountTextWatcher builds a new instance on each qualifying text change, so value holds the text
 * as it was at that change.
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
        // Only the digits in the text are parsed, so the unit suffix and other characters are
        // ignored. A number too long for an int is out of range like any other.
        int typedAmount;
        try {
            typedAmount = Integer.parseInt(ReminderUtils.extractDigits(this.value));
        } catch (NumberFormatException e) {
            // A failed parse, including text with no digits at all, is forced above any maximum so
            // that it takes the rejection path below.
            typedAmount = Integer.MAX_VALUE;
        }
        // Bounds are in the unit shown to the user: metric accepts 10 to 5000, and imperial
        // accepts 1 to toImperial(5000). For example, a metric "5" is rejected and "250" is
        // accepted.
        int minAmount = 1;
        if (adapter.settings.isMetric()) {
            minAmount = 10;
        }
        int amount = 5000;
        if (!adapter.settings.isMetric()) {
            amount = AppSettings.toImperial(5000);
        }
        PrefixSuffixEditText prefixSuffixEditText = holder.amountEdit;
        if (typedAmount < minAmount || typedAmount > amount) {
            prefixSuffixEditText.setText(null, TextView.BufferType.EDITABLE);
            prefixSuffixEditText.setHint(R.string.wrong_value);
            if (adapter.settings.isMetric()) {
                // The restored text comes from the stored quantity, converted for display when
                // needed, with a trailing space added.
                amount = entry.quantity;
            } else {
                amount = AppSettings.toImperial(entry.quantity);
            }
            String restoredText = String.format(Locale.getDefault(), "%d ", amount);
            View itemView = holder.itemView;
            Snackbar.make(itemView, itemView.getContext().getString(R.string.wrong_value), 1500).show();
            // The restored text is posted one second later, while the 1.5-second snackbar is still
            // showing.
            new Handler().postDelayed(new DelayedTask(holder, 17, restoredText), 1000);
            return;
        }
        if (!adapter.settings.isMetric()) {
            amount = AppSettings.toMetric(typedAmount);
        } else {
            amount = typedAmount;
        }
        // The entry stores metric amounts, so imperial input has been converted back above before
        // this assignment.
        entry.quantity = amount;
        prefixSuffixEditText.clearFocus();
        adapter.mainViewModel.addGarneLor(entry);
    }
}

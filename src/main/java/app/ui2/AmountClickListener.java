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

    public AmountClickListener(EntryAdapter entryAdapter, String str, DrinkEntry drinkEntry, EditViewHolder editViewHolder) {
        this.adapter = entryAdapter;
        this.value = str;
        this.entry = drinkEntry;
        this.holder = editViewHolder;
    }

    @Override
    public final void onClick(View view) {
        EntryAdapter entryAdapter = this.adapter;
        entryAdapter.getClass();
        // Only the digits in the text are parsed, so the unit suffix and other characters are
        // ignored. A number too long for an int is out of range like any other.
        int parseInt;
        try {
            parseInt = Integer.parseInt(ReminderUtils.extractDigits(this.value));
        } catch (NumberFormatException e) {
            parseInt = Integer.MAX_VALUE;
        }
        int i = 1;
        // The lower bound is 10 in metric and 1 in imperial; the upper bound is 5000 metric,
        // converted for imperial.
        if (entryAdapter.settings.isMetric()) {
            i = 10;
        }
        boolean isMetric = entryAdapter.settings.isMetric();
        int i2 = 5000;
        if (!isMetric) {
            entryAdapter.settings.getClass();
            i2 = AppSettings.toImperial(5000);
        }
        DrinkEntry drinkEntry = this.entry;
        EditViewHolder editViewHolder = this.holder;
        PrefixSuffixEditText prefixSuffixEditText = editViewHolder.amountEdit;
        // Out-of-range input clears the field, shows a message, and one second later puts back the
        // stored amount in display units.
        if (parseInt < i || parseInt > i2) {
            prefixSuffixEditText.setText((CharSequence) null, TextView.BufferType.EDITABLE);
            prefixSuffixEditText.setHint(R.string.wrong_value);
            if (entryAdapter.settings.isMetric()) {
                i2 = drinkEntry.quantity;
            } else {
                AppSettings appSettings = entryAdapter.settings;
                int i3 = drinkEntry.quantity;
                appSettings.getClass();
                i2 = AppSettings.toImperial(i3);
            }
            String format = String.format(Locale.getDefault(), "%d ", Integer.valueOf(i2));
            View view2 = editViewHolder.itemView;
            Snackbar.make(view2, view2.getContext().getString(R.string.wrong_value), 1500).show();
            new Handler().postDelayed(new DelayedTask(editViewHolder, 17, format), 1000);
            return;
        }
        // Storage is always metric, so imperial input is converted before saving.
        if (!entryAdapter.settings.isMetric()) {
            entryAdapter.settings.getClass();
            i2 = AppSettings.toMetric(parseInt);
        } else {
            i2 = parseInt;
        }
        drinkEntry.quantity = i2;
        prefixSuffixEditText.clearFocus();
        entryAdapter.mainViewModel.addGarneLor(drinkEntry);
    }
}

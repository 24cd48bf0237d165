/*
 * Watches an entry's amount editor and acts once the text differs from the stored quantity and
 * contains a digit. It then switches the row's action button into a save button, whose click
 * validates that text through AmountClickListener.
 */
package app.ui2;

import app.billing.ReminderUtils;

import app.model.DrinkEntry;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageButton;

import androidx.core.content.ContextCompat;

import app.dispatch.AccessibilityHelper;
import com.lannero.drinkwaterreminder.R;

public final class AmountTextWatcher implements TextWatcher {
    public final EntryAdapter adapter;
    public final DrinkEntry entry;
    public final EditViewHolder holder;

    public AmountTextWatcher(EntryAdapter adapter, EditViewHolder holder, DrinkEntry entry) {
        this.adapter = adapter;
        this.holder = holder;
        this.entry = entry;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() == 0) {
            return;
        }
        String text = s.toString();
        // Text equal to the stored quantity (for example "250" when quantity is 250) leaves the
        // button as it is. So does text with no digits.
        if (text.equals(String.valueOf(entry.quantity)) || ReminderUtils.extractDigits(text).isEmpty()) {
            return;
        }
        View view = holder.itemView;
        ImageButton imageButton = holder.actionButton;
        imageButton.setImageDrawable(ContextCompat.getDrawable(view.getContext(), R.drawable.ic_entry_confirm));
        imageButton.clearColorFilter();
        imageButton.setAlpha(1.0f);
        AccessibilityHelper.setDescription(imageButton, view.getResources().getString(R.string.save_desc));
        // Each qualifying change replaces the button's listener, so a tap saves the most recent
        // text.
        imageButton.setOnClickListener(new AmountClickListener(adapter, text, entry, holder));
    }
}

/*
 * Binds the list of drink log entries, one editable row per DrinkEntry. onAttachedToRecyclerView
 * must run first, since it fills the view models, settings and unit suffix that binding and the
 * row listeners read. Each bind shows the amount in the unit the settings select, resets the
 * action button to edit mode and attaches fresh listeners tied to that row's entry. Edits then
 * flow through AmountTextWatcher and AmountClickListener back to mainViewModel.
 */
package app.ui2;

import app.billing.AppSettings;
import app.billing.ReminderUtils;

import app.model.DrinkEntry;

import app.dialogs.FocusChangeListener;
import app.dialogs.ItemClickListener;

import app.garnelor.data.BeverageViewModel;
import app.garnelor.data.MainViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.callbacks.Callback;

import app.actions.ActionListener;

import com.lannero.drinkwaterreminder.R;
import listing.RowAdapter;
import listing.RowHolder;

import com.lannero.drinkwaterreminder.activity.MainActivity;
import com.tobiasschuerg.prefixsuffix.PrefixSuffixEditText;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;

import app.dispatch.AccessibilityHelper;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class EntryAdapter extends RowAdapter {
    public final Callback callback;
    public BeverageViewModel beverageViewModel;
    public MainViewModel mainViewModel;
    /**
     * Entries in display order; a null list shows no rows.
     */
    public List entries;
    public AppSettings settings;
    /**
     * The day this list shows; when it is today, the amount field gets a transparent background.
     */
    public Date startDate;
    public String suffix;

    public EntryAdapter(List entries, Date startDate, Callback callback) {
        this.entries = entries;
        this.startDate = startDate;
        this.callback = callback;
    }

    @Override
    public final int getItemCount() {
        List list = this.entries;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // The RecyclerView's context must be a MainActivity, so both view models are scoped to
        // that activity and shared with it.
        this.mainViewModel = new ViewModelProvider((MainActivity) recyclerView.getContext()).get(MainViewModel.class);
        this.beverageViewModel = new ViewModelProvider((MainActivity) recyclerView.getContext()).get(BeverageViewModel.class);
        this.settings = AppSettings.getInstance(recyclerView.getContext());
        this.suffix = ReminderUtils.getUnitLabel(recyclerView.getContext(), 2);
    }

    @Override
    public final void onBindViewHolder(RowHolder viewHolder, int position) {
        EditViewHolder editViewHolder = (EditViewHolder) viewHolder;
        View view = editViewHolder.itemView;
        View divider = view.findViewById(R.id.entry_divider);
        // The first row has no divider above it. Visibility is set on every bind because rows are
        // recycled.
        if (position == 0) {
            divider.setVisibility(View.GONE);
        } else {
            divider.setVisibility(View.VISIBLE);
        }
        DrinkEntry drinkEntry = (DrinkEntry) this.entries.get(position);
        int amount = drinkEntry.quantity;
        if (!this.settings.isMetric()) {
            // Quantities are held in metric and converted only for display.
            amount = AppSettings.toImperial(drinkEntry.quantity);
        }
        String amountText = String.format(Locale.getDefault(), "%d", amount);
        PrefixSuffixEditText prefixSuffixEditText = editViewHolder.amountEdit;
        // The watcher of an earlier bind goes first, so a recycled row edits only its new entry.
        prefixSuffixEditText.removeTextChangedListener(editViewHolder.watcher);
        // The text is set while no watcher is attached, so filling the field does not turn the
        // button into a save button.
        prefixSuffixEditText.setText(amountText, TextView.BufferType.EDITABLE);
        prefixSuffixEditText.setSuffix(this.suffix);
        // The watcher is kept on the holder so the next bind of this row can detach it.
        editViewHolder.watcher = new AmountTextWatcher(this, editViewHolder, drinkEntry);
        prefixSuffixEditText.addTextChangedListener(editViewHolder.watcher);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(drinkEntry.time);
        TextView dateView = editViewHolder.dateView;
        dateView.setText(ReminderUtils.formatCalendarTime(view.getContext(), calendar));
        ImageView iconView = editViewHolder.iconView;
        // The icon index is the entry's beverage minus one, so beverage 1 uses icon 0.
        iconView.setImageResource(ReminderUtils.getBeverageIconRes(drinkEntry.beverage - 1));
        iconView.setOnClickListener(new ItemClickListener(this, drinkEntry, editViewHolder, 1));
        ImageButton imageButton = editViewHolder.actionButton;
        // Puts the button back into edit mode with the theme's inactive tint and alpha. This
        // undoes any save state that a recycled row still carries.
        imageButton.setImageDrawable(ContextCompat.getDrawable(view.getContext(), R.drawable.ic_entry_edit));
        imageButton.setColorFilter(ReminderUtils.resolveThemeAttribute(view.getContext(), com.lannero.drinkwaterreminder.R.attr.iconTintInactive));
        TypedValue typedValue = new TypedValue();
        view.getContext().getTheme().resolveAttribute(com.lannero.drinkwaterreminder.R.attr.iconAlphaInactive, typedValue, true);
        imageButton.setAlpha(typedValue.getFloat());
        AccessibilityHelper.setDescription(imageButton, view.getResources().getString(R.string.entry_edit_desc));
        imageButton.setOnClickListener(new ActionListener(this, 2, drinkEntry));
        // Compares startDate with the first element of getTodayBounds, the same today check that
        // onCreateViewHolder makes with calendar fields.
        if (ReminderUtils.isSameDay(this.startDate, (Date) ReminderUtils.getTodayBounds().get(0))) {
            prefixSuffixEditText.setBackgroundResource(android.R.color.transparent);
        }
        prefixSuffixEditText.setOnFocusChangeListener(new FocusChangeListener(4, editViewHolder));
        dateView.setOnClickListener(new ActionListener(editViewHolder, 3, drinkEntry));
    }

    @Override
    public final RowHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_drink_log, viewGroup, false);
        Date today = (Date) ReminderUtils.getTodayBounds().get(0);
        Calendar startCalendar = Calendar.getInstance();
        Calendar todayCalendar = Calendar.getInstance();
        startCalendar.setTime(this.startDate);
        todayCalendar.setTime(today);
        // This checks that startDate is today.
        if (startCalendar.get(Calendar.DAY_OF_YEAR) == todayCalendar.get(Calendar.DAY_OF_YEAR) && startCalendar.get(Calendar.YEAR) == todayCalendar.get(Calendar.YEAR)) {
            view.findViewById(R.id.entry_amount).setBackgroundColor(Color.TRANSPARENT);
        }
        return new EditViewHolder(view);
    }
}

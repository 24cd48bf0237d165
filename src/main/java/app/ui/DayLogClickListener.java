/*
 * Serves as the click handler for several controls on a day-log fragment, with the mode given at
 * construction choosing the action. The actions are: step the selected day back or forward and
 * reload it, open the beverage dialog, open a time picker for the selected day, or validate and
 * save the typed amount. Each action reads or changes the fragment's selectedDay, amountInput,
 * settings and logViewModel directly.
 */
package app.ui;

import android.text.Editable;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;

import app.billing.AppSettings;
import app.billing.ReminderUtils;
import app.dialogs.TimeSetListener;
import app.dispatch.AccessibilityHelper;
import app.garnelor.data.AdsRequestHelper;
import app.garnelor.data.LogUpdateTask;
import app.garnelor.data.MainViewModel;
import app.model.DrinkEntry;
import com.lannero.drinkwaterreminder.R;
import repository.DrinkLogRepository;
import com.google.android.material.snackbar.Snackbar;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.Calendar;
import java.util.Objects;

public final class DayLogClickListener implements View.OnClickListener {

    /**
     * 0 goes back a day, 1 opens the beverage dialog, 2 goes forward a day, 3 saves the typed
     * amount and 4 opens the time picker. Any other value also opens the beverage dialog.
     */
    public final int mode;
    public final DayLogFragment fragment;

    public DayLogClickListener(DayLogFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            default:
                fragment.openBeverageDialog();
                break;
            case 4: {
                // The picker works on a copy of the selected day, so selectedDay is not changed
                // here. Its start hour and minute come from that day, and it uses 24-hour mode
                // when the device setting asks for it.
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(fragment.selectedDay.getTime());
                TimePickerDialog dialog = TimePickerDialog.newInstance(new TimeSetListener(fragment, 1, calendar), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE),
                        DateFormat.is24HourFormat(view.getContext()));
                dialog.setThemeDark(ReminderUtils.isNightMode(view.getContext()));
                dialog.show(fragment.requireActivity().getSupportFragmentManager(), "TimePickerDialog");
                break;
            }
            case 3: {
                fragment.amountInput.clearFocus();
                ReminderUtils.hideKeyboard(fragment.requireActivity());
                AccessibilityHelper.setDescription(fragment.quickAddButton, fragment.getString(R.string.save_desc));
                Editable text = fragment.amountInput.getText();
                // Throws NullPointerException if the field has no Editable.
                Objects.requireNonNull(text);
                // An empty field, or text that is not a number an int holds, is out of range.
                int amount;
                try {
                    amount = Integer.parseInt(text.toString());
                } catch (NumberFormatException e) {
                    amount = 0;
                }
                // Allowed range depends on the unit system
                int min = fragment.settings.isMetric() ? 10 : 1;
                boolean metric = fragment.settings.isMetric();
                int max = 5000;
                if (!metric) {
                    max = AppSettings.toImperial(5000);
                }
                if (amount >= min && amount <= max) {
                    DrinkEntry entry = (DrinkEntry) fragment.logViewModel.pending.getValue();
                    Objects.requireNonNull(entry);
                    // Imperial input is converted to metric here, so the stored quantity is always
                    // in metric units.
                    if (!fragment.settings.isMetric()) {
                        amount = AppSettings.toMetric(amount);
                    }
                    entry.quantity = amount;
                    // A pending entry with beverage 0 is saved with beverage 1 instead.
                    if (((DrinkEntry) fragment.logViewModel.pending.getValue()).beverage == 0) {
                        ((DrinkEntry) fragment.logViewModel.pending.getValue()).beverage = 1;
                    }
                    MainViewModel viewModel = fragment.logViewModel;
                    DrinkEntry updatedEntry = (DrinkEntry) viewModel.pending.getValue();
                    DrinkLogRepository repository = viewModel.repository;
                    // The write runs through LogUpdateTask on the repository's dao. setupInput
                    // then resets the input for the next entry.
                    new LogUpdateTask((AdsRequestHelper) repository.dao, 1).execute(new DrinkEntry[]{updatedEntry});
                    fragment.setupInput();
                } else {
                    fragment.amountInput.setText(null, TextView.BufferType.EDITABLE);
                    fragment.amountInput.setHint(R.string.wrong_value);
                    Snackbar.make(fragment.requireView(), fragment.requireContext().getString(R.string.wrong_value), 1500).show();
                }
                break;
            }
            case 2:
                // Forward steps stop once the selected day equals getDateDaysAgo(1). The logs are
                // reloaded even when the day does not move.
                if (!ReminderUtils.isSameDay(fragment.selectedDay.getTime(), ReminderUtils.getDateDaysAgo(1))) {
                    fragment.selectedDay.add(Calendar.DATE, 1);
                }
                fragment.loadDayLogs();
                break;
            case 1:
                fragment.openBeverageDialog();
                break;
            case 0:
                // Going back has no lower limit.
                fragment.selectedDay.add(Calendar.DATE, -1);
                fragment.loadDayLogs();
                break;
        }
    }

}

package app.actions;

import android.text.format.DateFormat;
import android.view.View;

import ads.NativeAdLoader;

import app.billing.EventBus;
import app.billing.ReminderUtils;
import app.dialogs.GlassPickerDialog;
import app.garnelor.data.AdsRequestHelper;
import app.garnelor.data.LogUpdateTask;
import app.model.DrinkEntry;
import app.ui2.BeverageAdapter;
import app.ui2.BeverageViewHolder;
import app.ui2.EntryAdapter;

import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.Calendar;

/**
 * Merged click listener; kind selects the body.
 * 1: a beverage cell of the picker grid was chosen (owner BeverageAdapter, arg its holder).
 * 2: the row button of a drink entry removes the entry (owner EntryAdapter, arg the entry).
 * 3: the time of a drink entry is changed with a time picker (arg the entry); the new time is
 *    posted as DRINK_LOG_TIME_CHANGED, which the screens save.
 * 4: the close button of the full-screen splash native ad (owner the native loader, arg the
 *    "ad finished" callback).
 */
public final class ActionListener implements View.OnClickListener {
    public final Object owner;
    public final int kind;
    public final Object arg;

    public ActionListener(Object owner, int kind, Object arg) {
        this.owner = owner;
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 1: {
                BeverageAdapter adapter = (BeverageAdapter) owner;
                int position = ((BeverageViewHolder) arg).getAdapterPosition();
                // The adapter highlight and the dialog get the same position. The full refresh
                // also redraws the cell that was highlighted before.
                adapter.selectedValue = position;
                adapter.notifyDataSetChanged();
                ((GlassPickerDialog) adapter.callback.target).selectedPosition = position;
                break;
            }
            case 2: {
                EntryAdapter adapter = (EntryAdapter) owner;
                DrinkEntry entry = (DrinkEntry) arg;
                // The database delete (task mode 0) is started first; the shown list is updated
                // after it.
                new LogUpdateTask((AdsRequestHelper) adapter.mainViewModel.repository.dao, 0).execute(new DrinkEntry[]{entry});
                // The entry is looked up by indexOf, so a repeated click finds -1 and only starts
                // the delete task again.
                int index = adapter.entries.indexOf(entry);
                if (index >= 0) {
                    adapter.entries.remove(index);
                    adapter.notifyItemRemoved(index);
                }
                break;
            }
            case 3: {
                DrinkEntry entry = (DrinkEntry) arg;
                Calendar time = Calendar.getInstance();
                // The calendar starts from the entry's own date, so only hour, minute and second
                // change and the day is kept.
                time.setTime(entry.time);
                // The picker opens at the entry's hour and minute, in the device's 12- or 24-hour
                // format.
                TimePickerDialog.newInstance((dialog, hour, minute, second) -> {
                    time.set(Calendar.HOUR_OF_DAY, hour);
                    time.set(Calendar.MINUTE, minute);
                    time.set(Calendar.SECOND, second);
                    entry.time = time.getTime();
                    // Here the entry changes only in memory; the screens that receive the event
                    // store it.
                    EventBus.getInstance().postEventWithData("com.lannero.drinkwaterreminder.util.DRINK_LOG_TIME_CHANGED", entry);
                }, time.get(Calendar.HOUR_OF_DAY), time.get(Calendar.MINUTE), DateFormat.is24HourFormat(view.getContext()))
                        .show(ReminderUtils.getMainActivity(view.getContext()).getSupportFragmentManager(), "TimePickerDialogEntry");
                break;
            }
            default: {
                // Every kind other than 1 to 3 lands here, not only 4.
                NativeAdLoader loader = (NativeAdLoader) owner;
                // A repeated click finds ad null, skips destroy and still runs the callback again.
                if (loader.getAd() != null) {
                    loader.getAd().destroy();
                }
                loader.setAd(null);
                ((Runnable) arg).run();
                break;
            }
        }
    }
}

/*
 * Exercises the day-log screen reached from the dashboard's history button: moving between days,
 * the date picker, the day's list and total, and adding, editing, deleting and re-timing a drink.
 * openDayLog marks setup done, sets pro and an install time some days back, writes the given
 * drinks for yesterday through LogUpdateTask, launches the app and opens the log fragment. The
 * tests act on the fragment's fields and views. They check the list, the total text, the
 * DailyRecord read back through LogViewModel's repository, or the raw drinkLogs table. rowHolder
 * here is also used by DashboardTest for its dialogs' lists.
 */
package com.lannero.drinkwaterreminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.billing.ReminderUtils;
import app.dialogs.GlassPickerDialog;
import app.garnelor.data.AdsRequestHelper;
import app.garnelor.data.LogUpdateTask;
import app.garnelor.data.LogViewModel;
import app.garnelor.data.MainViewModel;
import app.model.DailyRecord;
import app.model.DrinkEntry;
import app.ui.DayLogFragment;
import app.ui2.EditViewHolder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import com.android.billingclient.api.BillingClient;
import com.lannero.drinkwaterreminder.database.AppDatabase;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The day log: browsing past days, the day's list and total, adding, editing and deleting a drink. */
@RunWith(RobolectricTestRunner.class)
public class DayLogTest {

    /**
     * One day in milliseconds, 24 * 60 * 60 * 1000.
     */
    private static final long DAY = 86_400_000L;

    /** Installed {@code days} ago, drinks (ml) yesterday at noon, then the dashboard's history button. */
    private static DayLogFragment openDayLog(AppHost host, int days, int... yesterday) throws Exception {
        // days * DAY multiplies an int by a long, so the product is long: three days gives
        // 259,200,000 ms. Each drink goes through its own LogUpdateTask, and the drinks are
        // settled before launch(3) follows the launcher to the dashboard. The history button is
        // checked by its drawer_log label before it is clicked.
        StartTest.setupDone(host);
        host.prefs().edit().putBoolean("proUnlockPurchased", true)
                .putLong("firstEnterTime", System.currentTimeMillis() - days * DAY).commit();
        MainViewModel logs = new MainViewModel(host.app);
        for (int i = 0; i < yesterday.length; i++) {
            // The drinks are spaced one minute apart going back from yesterday's noon: the first
            // at 12:00, the second at 11:59.
            Date time = new Date(noon(1).getTime() - i * 60_000L);
            new LogUpdateTask((AdsRequestHelper) logs.repository.dao, 1)
                    .execute(new DrinkEntry[] {new DrinkEntry(time, yesterday[i], 1)});
        }
        settle(host);
        Activity main = host.launch(3);
        assertEquals(main.getString(R.string.drawer_log), ((TextView) main.findViewById(R.id.buttonShowTutorial)).getText().toString());
        main.findViewById(R.id.buttonShowTutorial).performClick();
        settle(host);
        return (DayLogFragment) StartTest.shownFragment(main);
    }

    /**
     * Sets the hour of the date getDateDaysAgo returns to 12, keeping that date's minutes and
     * seconds.
     */
    private static Date noon(int daysAgo) {
        Calendar day = Calendar.getInstance();
        day.setTime(ReminderUtils.getDateDaysAgo(daysAgo));
        day.set(Calendar.HOUR_OF_DAY, 12);
        return day.getTime();
    }

    /** Lets the app's background writes and Room's invalidation reach the main looper. */
    private static void settle(AppHost host) throws InterruptedException {
        // Fifteen rounds of a looper run and a 40 ms sleep, about 0.6 s of wall time. The final
        // idle then moves the clock a second, running tasks posted with delays up to that.
        for (int i = 0; i < 15; i++) {
            host.idle(0);
            Thread.sleep(40);
        }
        host.idle(1000);
    }

    private static EditViewHolder row(DayLogFragment log, int position) {
        return (EditViewHolder) rowHolder(log.logList, position);
    }

    /** Lays the list out on a phone-wide screen and gives its row {@code position}. */
    static RecyclerView.ViewHolder rowHolder(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position);
    }

    private static String total(DayLogFragment log) {
        return log.totalText.getText().toString();
    }

    private static DailyRecord record(DayLogFragment log) {
        // Reads the stored record between the start and end of the selected day, straight from the
        // repository on the calling thread.
        ArrayList bounds = ReminderUtils.getDayBounds(log.selectedDay.getTime());
        LogViewModel records = new LogViewModel(log.requireActivity().getApplication());
        return records.repository.getRecordBetween((Date) bounds.get(0), (Date) bounds.get(1));
    }

    @Test
    public void opensOnYesterdayAndBrowsesBackToTheInstallDay() throws Exception {
        AppHost host = new AppHost();
        DayLogFragment log = openDayLog(host, 3);
        // Yesterday is the latest day the log offers, so the button toward later days is hidden.
        // Two steps back reach three days ago, the install day, where the other button hides.
        assertTrue(ReminderUtils.isSameDay(ReminderUtils.getDateDaysAgo(1), log.selectedDay.getTime()));
        // btn_tomorrow goes to the previous day, btn_yesterday to the next (layout comment).
        assertEquals(View.INVISIBLE, log.backButton.getVisibility());
        assertEquals(View.VISIBLE, log.tomorrowButton.getVisibility());
        log.tomorrowButton.performClick();
        log.tomorrowButton.performClick();
        settle(host);
        assertTrue(ReminderUtils.isSameDay(ReminderUtils.getDateDaysAgo(3), log.selectedDay.getTime()));
        assertEquals(View.INVISIBLE, log.tomorrowButton.getVisibility());
        assertEquals(View.VISIBLE, log.backButton.getVisibility());
        log.backButton.performClick();
        settle(host);
        assertTrue(ReminderUtils.isSameDay(ReminderUtils.getDateDaysAgo(2), log.selectedDay.getTime()));
        assertEquals(View.VISIBLE, log.tomorrowButton.getVisibility());
    }

    @Test
    public void theDatePickerOffersTheInstallDayToYesterday() throws Exception {
        AppHost host = new AppHost();
        DayLogFragment log = openDayLog(host, 3);
        log.dateText.performClick();
        host.idle(0);
        DatePickerDialog picker = (DatePickerDialog) log.getParentFragmentManager().findFragmentByTag("DatePickerDialog");
        // The picker spans the install day, three days back, to yesterday. The OK button is a
        // library view, found by its id name mdtp_ok in the app's package.
        assertTrue(ReminderUtils.isSameDay(ReminderUtils.getDateDaysAgo(3), picker.getMinDate().getTime()));
        assertTrue(ReminderUtils.isSameDay(ReminderUtils.getDateDaysAgo(1), picker.getMaxDate().getTime()));
        Calendar day = Calendar.getInstance();
        day.setTime(ReminderUtils.getDateDaysAgo(2));
        picker.onDayOfMonthSelected(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.requireView().findViewById(log.getResources().getIdentifier("mdtp_ok", "id", host.app.getPackageName())).performClick();
        settle(host);
        assertTrue(ReminderUtils.isSameDay(day.getTime(), log.selectedDay.getTime()));
    }

    @Test
    public void showsTheDaysDrinksAndTotal() throws Exception {
        AppHost host = new AppHost();
        // Yesterday holds 250 and 400 ml, so both the list and the record total 650.
        DayLogFragment log = openDayLog(host, 3, 250, 400);
        host.screenshot(log.requireActivity(), "daylog");
        assertEquals(2, log.logAdapter.getItemCount());
        assertTrue(total(log), total(log).contains("650"));
        EditViewHolder first = row(log, 0);
        // Row 0 holds the 250 ml drink, the one written at 12:00.
        assertEquals("250", first.amountEdit.getText().toString().trim());
        assertTrue(first.dateView.getText().length() > 0);
        assertEquals(650, record(log).amount);
        // A 300 ml drink is written for noon two days ago before stepping back to it, so that
        // day's list shows just that one row.
        new LogUpdateTask((AdsRequestHelper) new MainViewModel(host.app).repository.dao, 1)
                .execute(new DrinkEntry[] {new DrinkEntry(noon(2), 300, 1)});
        log.tomorrowButton.performClick();
        settle(host);
        assertEquals(1, log.logAdapter.getItemCount());
        // The row now shows the day before's drink: its own amount leaves nothing to save.
        EditViewHolder shown = row(log, 0);
        try { java.lang.reflect.Field f = android.widget.TextView.class.getDeclaredField("mListeners"); f.setAccessible(true); System.out.println("DBG listeners " + f.get(shown.amountEdit) + " holders " + shown + " text=" + shown.amountEdit.getText()); } catch (Exception e) { throw new RuntimeException(e); }
        shown.amountEdit.setText("300");
        System.out.println("DBG desc " + shown.actionButton.getContentDescription());
        assertEquals(log.getString(R.string.entry_edit_desc), shown.actionButton.getTooltipText().toString());
    }

    @Test
    public void addsADrinkToTheDayAndRefusesAmountsOutOfRange() throws Exception {
        AppHost host = new AppHost();
        DayLogFragment log = openDayLog(host, 3);
        // Nine, 5001 and a value beyond int range (2,147,483,647) must each leave the list empty,
        // whether the amount fails the parse or the range check.
        for (String refused : new String[] {"9", "5001", "99999999999"}) {
            log.amountInput.setText(refused);
            log.quickAddButton.performClick();
            settle(host);
            assertEquals(0, log.logAdapter.getItemCount());
        }
        log.amountInput.setText("300");
        // The typed amount reads on the screen's background.
        int background = ReminderUtils.resolveThemeAttribute(log.requireActivity(), android.R.attr.colorBackground);
        // Color.luminance is on a 0 to 1 scale, so a gap above 0.5 keeps the typed text far from
        // the background in brightness.
        assertTrue(Math.abs(Color.luminance(log.amountInput.getCurrentTextColor()) - Color.luminance(background)) > 0.5f);
        // Pressing Enter in the field adds the drink just as the quick-add button does. The drink
        // is dated to the selected day, yesterday.
        log.amountInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        settle(host);
        assertEquals(1, log.logAdapter.getItemCount());
        assertTrue(total(log), total(log).contains("300"));
        assertEquals(300, record(log).amount);
        DrinkEntry added = (DrinkEntry) log.logAdapter.entries.get(0);
        assertTrue(ReminderUtils.isSameDay(ReminderUtils.getDateDaysAgo(1), added.time));
    }

    @Test
    public void editsARowsAmountAndDeletesARow() throws Exception {
        AppHost host = new AppHost();
        DayLogFragment log = openDayLog(host, 3, 250, 400);
        EditViewHolder first = row(log, 0);
        // An amount too large for an int is not saved, so the record stays 650. Then 500 replaces
        // 250, making 500 + 400 = 900.
        first.amountEdit.setText("99999999999");
        first.actionButton.performClick();
        settle(host);
        assertEquals(650, record(log).amount);
        first.amountEdit.setText("500");
        first.actionButton.performClick();
        settle(host);
        assertTrue(total(log), total(log).contains("900"));
        assertEquals(900, record(log).amount);
        // With its amount unchanged since the save, the same button deletes the row, leaving the
        // 400 ml drink.
        row(log, 0).actionButton.performClick();
        settle(host);
        assertEquals(1, log.logAdapter.getItemCount());
        assertTrue(total(log), total(log).contains("400"));
        assertEquals(400, record(log).amount);
    }

    @Test
    public void aRowsBeverageIsChangedInTheGlassPicker() throws Exception {
        AppHost host = new AppHost();
        BillingClient.connectionResponseCode = BillingClient.BillingResponseCode.BILLING_UNAVAILABLE;
        DayLogFragment log = openDayLog(host, 3, 250);
        row(log, 0).iconView.performClick();
        settle(host);
        GlassPickerDialog picker = (GlassPickerDialog) log.getParentFragmentManager().getFragments().stream()
                .filter(f -> f instanceof GlassPickerDialog).findFirst().get();
        // Picker row 2 is stored as beverage 3, one above the row.
        rowHolder(picker.recyclerView, 2).itemView.performClick();
        picker.getDialog().findViewById(R.id.positiveButton).performClick();
        settle(host);
        try (Cursor cursor = AppDatabase.getInstance(host.app).getOpenHelper().getReadableDatabase()
                .query("SELECT beverage FROM drinkLogs")) {
            assertTrue(cursor.moveToNext());
            assertEquals(3, cursor.getInt(0));
        }
    }

    @Test
    public void aRowsNewTimeIsSaved() throws Exception {
        AppHost host = new AppHost();
        DayLogFragment log = openDayLog(host, 3, 250);
        row(log, 0).dateView.performClick();
        host.idle(0);
        // The time is picked in the dialog tagged TimePickerDialogEntry. Only the hour and minute
        // of the stored time are checked.
        IntroTest.pickTime(host, log.requireActivity(), "TimePickerDialogEntry", 9, 45);
        settle(host);
        try (Cursor cursor = AppDatabase.getInstance(host.app).getOpenHelper().getReadableDatabase()
                .query("SELECT time FROM drinkLogs")) {
            assertTrue(cursor.moveToNext());
            Calendar saved = Calendar.getInstance();
            saved.setTimeInMillis(cursor.getLong(0));
            assertEquals(9, saved.get(Calendar.HOUR_OF_DAY));
            assertEquals(45, saved.get(Calendar.MINUTE));
        }
    }
}

/*
 * Exercises the app's Room database through its view models and their repositories rather than
 * through screens: beverage seeding and lookup, and the upgrade of a version-one database file.
 * Writes run on AsyncTask workers and LiveData queries on Room's executor, so await polls a
 * condition while running the main looper. observed attaches an empty observer so that a LiveData
 * loads its value before it is polled.
 */
package com.lannero.drinkwaterreminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;

import androidx.lifecycle.LiveData;

import app.billing.AppSettings;
import app.garnelor.data.BeverageViewModel;
import app.garnelor.data.LogViewModel;
import app.garnelor.data.MainViewModel;
import app.garnelor.data.SettingsViewModel;
import app.model.BeverageItem;
import app.model.DailyRecord;
import app.model.DrinkEntry;
import app.model.UserStats;

import com.android.billingclient.api.BillingClient;
import com.lannero.drinkwaterreminder.activity.IntroActivity;
import com.lannero.drinkwaterreminder.activity.MainActivity;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's database through its view models: drinks, day records, user data, beverages, migration. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    /** The database writes on AsyncTask workers and LiveData queries on Room's executor: waits for them. */
    private static void await(AppHost host, BooleanSupplier done) throws InterruptedException {
        // Up to 100 rounds of a 50 ms sleep then a looper run, about five seconds of wall time.
        // The final assertion fails the test if the condition never held.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            host.idle(0);
        }
        assertTrue(done.getAsBoolean());
    }

    private static <T> T observed(AppHost host, LiveData<T> data, BooleanSupplier ready) throws InterruptedException {
        // LiveData only loads while it has an active observer. observeForever counts as always
        // active, and this no-op observer is never removed.
        data.observeForever(value -> { });
        await(host, () -> data.getValue() != null && ready.getAsBoolean());
        return data.getValue();
    }

    /**
     * Returns a time days from today. Hour 0 gives 00:00:00, and any other hour gives hour:59:59,
     * so (0, 23) is 23:59:59 today and (0, 12) is 12:59:59. Milliseconds keep their current value.
     */
    private static Date dayBound(int days, int hour) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, days);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, hour == 0 ? 0 : 59);
        c.set(Calendar.SECOND, hour == 0 ? 0 : 59);
        return c.getTime();
    }

    @Test
    public void beveragesAreSeededOnceAndReadById() throws Exception {
        AppHost host = new AppHost();
        String[] names = host.app.getResources().getStringArray(R.array.hydration_scale_names);
        BeverageViewModel first = new BeverageViewModel(host.app);
        // The first view model seeds the beverages, and the wait ends once there is one row for
        // each name in the resource array.
        await(host, () -> first.repository.getAllBeverages().size() == names.length);
        BeverageViewModel second = new BeverageViewModel(host.app);
        // A second view model, given 200 ms, must leave the count unchanged, so seeding does not
        // add the rows again.
        Thread.sleep(200);
        assertEquals(names.length, second.repository.getAllBeverages().size());
        // Id 3 maps to array index 2 for both the name and the resourceID.
        BeverageItem third = second.repository.getBeverageById(3L);
        assertEquals(names[2], third.name);
        assertEquals(2, third.resourceID);
    }

    @Test
    public void aVersionOneDatabaseIsMigrated() throws Exception {
        AppHost host = new AppHost();
        // The old schema is written under the database name the app uses. The drink and day tables
        // have no beverage or goal column. AppHost cleared the AppDatabase singleton, so the app
        // opens this file fresh, and version 1 makes Room migrate it on open.
        SQLiteDatabase old = host.app.openOrCreateDatabase("drink_water_database", 0, null);
        old.execSQL("CREATE TABLE drinkLogs (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, time INTEGER, quantity INTEGER NOT NULL)");
        old.execSQL("CREATE TABLE dailyLogs (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, date INTEGER, value INTEGER NOT NULL)");
        old.execSQL("CREATE TABLE userData (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, gender INTEGER NOT NULL, "
                + "weight INTEGER NOT NULL, measureUnit TEXT, wakeUpTime TEXT, sleepTime TEXT, achievements TEXT, "
                + "currentLongestChain INTEGER NOT NULL, bestLongestChain INTEGER NOT NULL, quantities TEXT)");
        // 12:59:59 today, inside both today's bounds used below.
        long noon = dayBound(0, 12).getTime();
        old.execSQL("INSERT INTO drinkLogs (time, quantity) VALUES (?, 250)", new Object[] {noon});
        old.execSQL("INSERT INTO dailyLogs (date, value) VALUES (?, 250)", new Object[] {noon});
        old.setVersion(1);
        old.close();
        MainViewModel drinks = new MainViewModel(host.app);
        assertEquals(1, drinks.countDrinksBetween(dayBound(0, 0), dayBound(0, 23)));
        LiveData<List<DrinkEntry>> today = drinks.repository.getEntries(dayBound(0, 0), dayBound(0, 23));
        DrinkEntry drink = observed(host, today, () -> !today.getValue().isEmpty()).get(0);
        assertEquals(250, drink.quantity);
        // The migrated drink gets beverage 1, and the day record's goal is filled with the current
        // drink target from the settings.
        assertEquals(1, drink.beverage);
        LiveData<List<DailyRecord>> days = new LogViewModel(host.app).getLogs();
        DailyRecord day = observed(host, days, () -> !days.getValue().isEmpty()).get(0);
        assertEquals(250, day.amount);
        assertEquals(AppSettings.getInstance(host.app).getDrinkTarget(), day.goal);
    }
}

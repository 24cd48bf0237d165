/*
 * Keeps the drink-log screen's state in MutableLiveData fields and reaches the drinkLogs table
 * through the repository's DAO, cast to AdsRequestHelper. Reads go either through an observable
 * query or a direct count on the calling thread. Writes go through LogUpdateTask.
 */
package app.garnelor.data;

import androidx.lifecycle.LiveData;

import android.app.Application;
import android.database.Cursor;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.lannero.drinkwaterreminder.database.AppDatabase_Impl;

import converter.DateConverter;

import app.model.DrinkEntry;

import repository.DrinkLogRepository;

import java.util.ArrayList;
import java.util.Date;

public class MainViewModel extends AndroidViewModel {
    public final DrinkLogRepository repository;

    public final MutableLiveData loading = new MutableLiveData();
    public final MutableLiveData pending = new MutableLiveData();
    public final MutableLiveData drinkLogs = new MutableLiveData();
    /** The same LiveData objects under the names the day log screen reads. */
    public final MutableLiveData selectedEntry = pending;
    public final MutableLiveData amountEnabled = loading;
    public final MutableLiveData dayEntries = drinkLogs;

    public MainViewModel(Application application) {
        super(application);
        // loading starts as FALSE and drinkLogs as an empty list, so observers never see null for
        // these. pending starts with no value.
        this.loading.setValue(Boolean.FALSE);
        this.repository = new DrinkLogRepository(application);
        this.drinkLogs.setValue(new ArrayList());
    }

    /**
     * The returned LiveData reruns the query each time Room's invalidation tracker reports a
     * change to drinkLogs.
     */
    public LiveData getDrinkLogs() {
        AdsRequestHelper dao = (AdsRequestHelper) this.repository.dao;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM drinkLogs", 0);
        RoomDatabase database = (AppDatabase_Impl) dao.first;
        String[] tables = {"drinkLogs"};
        LogQueryCallable callable = new LogQueryCallable(dao, query, 0);
        return database.getInvalidationTracker().createLiveData(tables, callable);
    }

    public int countEntries(Date startDate, Date finishDate) {
        return countDrinksBetween(startDate, finishDate);
    }

    /**
     * Runs synchronously on the calling thread. BETWEEN includes both ends. When a converted date
     * is null, NULL is bound, and a comparison with NULL matches no rows, so the count is 0. The
     * cursor is closed and the query released in finally, even when reading fails.
     */
    public int countDrinksBetween(Date startDate, Date finishDate) {
        AdsRequestHelper dao = (AdsRequestHelper) this.repository.dao;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT count(*) FROM drinkLogs WHERE time BETWEEN ? AND ?", 2);
        Long start = DateConverter.toTimestamp(startDate);
        if (start == null) {
            query.bindNull(1);
        } else {
            query.bindLong(1, start);
        }
        Long finish = DateConverter.toTimestamp(finishDate);
        if (finish == null) {
            query.bindNull(2);
        } else {
            query.bindLong(2, finish);
        }
        RoomDatabase database = (AppDatabase_Impl) dao.first;
        database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(database, query, false);
        try {
            // An empty cursor yields 0 rather than throwing.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            query.release();
        }
    }

    public void addGarneLor(DrinkEntry garneLor) {
        // The entry is wrapped in a one-element array and handed to LogUpdateTask with mode 2.
        new LogUpdateTask((AdsRequestHelper) this.repository.dao, 2).execute(new DrinkEntry[]{garneLor});
    }
}

package repository;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.room.RoomSQLiteQuery;

import app.garnelor.data.AdsRequestHelper;
import app.garnelor.data.LogQueryCallable;

import com.lannero.drinkwaterreminder.database.AppDatabase;
import com.lannero.drinkwaterreminder.database.AppDatabase_Impl;

import converter.DateConverter;

import java.util.Date;

/**
 * The drinkLogs repository: holds the table's DAO and watches the drinks of a time range.
 */
public final class DrinkLogRepository {
    public final Object dao;

    public DrinkLogRepository(Application application) {
        this.dao = AppDatabase.getInstance(application).drinkLogDao();
    }

    /** Drinks timed from start to end (both included), newest first; re-run when drinkLogs changes. */
    public LiveData getEntries(Date start, Date end) {
        return getEntriesBetween(start, end);
    }

    public LiveData getEntriesBetween(Date start, Date end) {
        AdsRequestHelper drinkDao = (AdsRequestHelper) dao;
        // The query is taken from Room's pool, and its bind indices start at 1.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM drinkLogs WHERE time BETWEEN ? AND ? ORDER BY time DESC", 2);
        bindDate(query, 1, start);
        // A null end binds NULL, and BETWEEN with NULL matches no rows.
        bindDate(query, 2, end);
        // The query re-runs on each write to drinkLogs, but only while the LiveData has active
        // observers.
        return ((AppDatabase_Impl) drinkDao.first).getInvalidationTracker()
                .createLiveData(new String[]{"drinkLogs"}, new LogQueryCallable(drinkDao, query, 1));
    }

    /** Binds a date as epoch milliseconds, or NULL. */
    public static void bindDate(RoomSQLiteQuery query, int index, Date date) {
        // Dates are bound as milliseconds, for example Date(0) binds 0.
        Long value = DateConverter.toTimestamp(date);
        if (value == null) {
            query.bindNull(index);
        } else {
            query.bindLong(index, value);
        }
    }
}

package storage;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.room.RoomSQLiteQuery;

import app.garnelor.data.ConfigHolder;
import app.garnelor.data.QueryCallable;
import app.model.DailyRecord;

import com.lannero.drinkwaterreminder.database.AppDatabase;
import com.lannero.drinkwaterreminder.database.AppDatabase_Impl;

import repository.DrinkLogRepository;

import java.util.Date;
import java.util.List;


/**
 * The dailyLogs repository: holds the table's DAO and reads the days of a date range.
 */
public final class DailyLogRepository {
    public final Object dao;

    public DailyLogRepository(Application application) {
        this.dao = AppDatabase.getInstance(application).dailyLogDao();
    }

    /** Days dated from start to end (both included), oldest first; re-run when dailyLogs changes. */
    public LiveData getRecordsBetween(Date start, Date end) {
        ConfigHolder logDao = (ConfigHolder) dao;
        // Each call acquires its own query, so LiveData objects from separate calls never share
        // bindings.
        return ((AppDatabase_Impl) logDao.first).getInvalidationTracker()
                .createLiveData(new String[]{"dailyLogs"}, new QueryCallable(logDao, query(start, end), 1));
    }

    /** The first day dated from start to end, or null; read on the calling thread. */
    public DailyRecord getRecordBetween(Date start, Date end) {
        ConfigHolder logDao = (ConfigHolder) dao;
        // This runs synchronously on the calling thread, which may be the main thread because the
        // builder allows it.
        List records = (List) new QueryCallable(logDao, query(start, end), 1).call();
        // The list is in ascending order, so this is the oldest day in the range.
        return records.isEmpty() ? null : (DailyRecord) records.get(0);
    }

    private static RoomSQLiteQuery query(Date start, Date end) {
        // BETWEEN includes both ends. A start after the end returns no rows.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM dailyLogs WHERE date BETWEEN ? AND ? ORDER BY date ASC", 2);
        DrinkLogRepository.bindDate(query, 1, start);
        DrinkLogRepository.bindDate(query, 2, end);
        return query;
    }
}

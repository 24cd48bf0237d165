/*
 * Exposes daily records to screens: getLogs returns LiveData over the dailyLogs table in date
 * order. addLog and updateLog both save one record through LogSaveTask off the main thread. status
 * starts as FALSE, while loaded and log are left for callers.
 */
package app.garnelor.data;

import androidx.lifecycle.LiveData;
import androidx.room.RoomSQLiteQuery;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.AndroidViewModel;

import com.lannero.drinkwaterreminder.database.AppDatabase_Impl;

import app.model.DailyRecord;

import storage.DailyLogRepository;

public class LogViewModel extends AndroidViewModel {
    public boolean loaded = false;
    public final MutableLiveData status = new MutableLiveData();
    public DailyRecord log;
    public final DailyLogRepository repository;

    public LogViewModel(Application application) {
        super(application);
        repository = new DailyLogRepository(application);
        // setValue must run on the main thread, so this view model has to be created there.
        status.setValue(Boolean.FALSE);
    }

    public final LiveData getLogs() {
        ConfigHolder dao = (ConfigHolder) this.repository.dao;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM dailyLogs ORDER BY date ASC", 0);
        // The LiveData re-runs the query whenever the dailyLogs table is invalidated, and each
        // call to getLogs acquires a new query.
        return ((AppDatabase_Impl) dao.first).getInvalidationTracker().createLiveData(new String[] {"dailyLogs"}, new QueryCallable(dao, query, 0));
    }

    /** addLog under the name the screens use for an existing day's record (the update path). */
    public final void updateLog(DailyRecord log) {
        addLog(log);
    }

    public final void addLog(DailyRecord log) {
        // Kind 1 takes LogSaveTask's write path through the dao's third helper, not its insert
        // helper.
        new LogSaveTask((ConfigHolder) this.repository.dao, 1).execute(new DailyRecord[]{log});
    }


}

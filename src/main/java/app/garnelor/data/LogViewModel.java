package app.garnelor.data;

import roomdb.QueryLiveData;
import roomdb.SqlQuery;

import android.app.Application;

import androidx.lifecycle.A_2;
import androidx.lifecycle.AndroidViewModel;

import com.lannero.drinkwaterreminder.database.AppDatabase_Impl;

import entities.DailyRecord;

import storage.ApplicationStateHolder;

public class LogViewModel extends AndroidViewModel {
    public boolean loaded = false;
    public final A_2 status = new A_2();
    public DailyRecord log;
    public final ApplicationStateHolder repository;

    public LogViewModel(Application application) {
        super(application);
        repository = new ApplicationStateHolder(application);
        status.j(Boolean.FALSE);
    }

    /**
     * The live data watches the dailyLogs table and re-runs the query on every change, with rows
     * ordered by date oldest first.
     */
    public final QueryLiveData getLogs() {
        ConfigHolder dao = (ConfigHolder) this.repository.dao;
        dao.getClass();
        // The 0 is the bind-argument count, matching a query with no placeholders.
        SqlQuery query = SqlQuery.acquire("SELECT * FROM dailyLogs ORDER BY date ASC", 0);
        return ((AppDatabase_Impl) dao.first).invalidationTracker.createLiveData(new String[] {"dailyLogs"}, new QueryCallable(dao, query, 0));
    }

    public final void addLog(DailyRecord log) {
        ApplicationStateHolder repository = this.repository;
        repository.getClass();
        // Kind 1 takes the write path through third, not insert, and runs off the main thread.
        new LogSaveTask((ConfigHolder) repository.dao, 1).execute(new DailyRecord[]{log});
    }


}

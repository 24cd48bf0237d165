/*
 * Exposes the userData table as LiveData and writes UserStats back through EntityWriteTask. Both
 * paths use the DAO held as the repository's delegate.
 */
package app.garnelor.data;

import androidx.lifecycle.LiveData;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import app.dispatch.UserDataCallable;
import app.network.ConsentErrorCallback;

import com.lannero.drinkwaterreminder.database.AppDatabase_Impl;

import app.model.UserStats;

public class SettingsViewModel extends AndroidViewModel {
    public final ConsentErrorCallback repository;
    /** The repository under the name the screens read it by (holder.current()). */
    public final ConsentErrorCallback holder;

    public SettingsViewModel(Application application) {
        super(application);
        this.repository = new ConsentErrorCallback(application);
        this.holder = this.repository;
    }

    /**
     * Room reruns the query whenever userData changes, so observers get fresh rows after each
     * update.
     */
    public LiveData getUserData() {
        UserDataDao dao = (UserDataDao) this.repository.delegate;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM userData", 0);
        RoomDatabase database = (AppDatabase_Impl) dao.database;
        String[] tables = {"userData"};
        UserDataCallable callable = new UserDataCallable(dao, 5, query);
        return database.getInvalidationTracker().createLiveData(tables, callable);
    }

    /** updateUserData under the name the screens use. */
    public void save(UserStats userStats) {
        updateUserData(userStats);
    }

    public void updateUserData(UserStats userStats) {
        // Mode 1 selects EntityWriteTask's update branch inside a transaction. execute returns at
        // once, before the row is written.
        new EntityWriteTask((UserDataDao) this.repository.delegate, 1).execute(new UserStats[]{userStats});
    }
}

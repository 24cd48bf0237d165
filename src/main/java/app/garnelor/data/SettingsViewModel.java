package app.garnelor.data;

import A0.A_2;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import app.dispatch.UserDataCallable;
import app.network.ConsentErrorCallback;

import com.lannero.drinkwaterreminder.database.AppDatabase_Impl;

import entity.UserStats;

public class SettingsViewModel extends AndroidViewModel {
    public final ConsentErrorCallback repository;

    public SettingsViewModel(Application application) {
        super(application);
        this.repository = new ConsentErrorCallback(application);
    }

    /**
     * The returned LiveData is tied only to the userData table.
     */
    public A_2 getUserData() {
        ViewModelFactory dao = (ViewModelFactory) this.repository.dao;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM userData", 0);
        RoomDatabase database = (AppDatabase_Impl) dao.database;
        String[] tables = {"userData"};
        UserDataCallable callable = new UserDataCallable(dao, 5, query);
        return database.d.createLiveData(tables, callable);
    }

    public void updateUserData(UserStats userStats) {
        // Mode 1 takes the update branch of EntityWriteTask, so this changes an existing row and
        // never inserts one.
        new EntityWriteTask((ViewModelFactory) this.repository.dao, 1).execute(new UserStats[]{userStats});
    }
}

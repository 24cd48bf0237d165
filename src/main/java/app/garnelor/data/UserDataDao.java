package app.garnelor.data;

import app.dispatch.UserStatsInserter;
import app.dispatch.UserStatsUpdater;

import com.lannero.drinkwaterreminder.database.AppDatabase_Impl;

/**
 * The userData DAO: the database and its insertion and update adapters, used by
 * ConsentErrorCallback.loadUserData, SettingsViewModel and EntityWriteTask.
 */
public final class UserDataDao {
    public final Object database;
    public final Object inserter;
    public final Object updater;

    /**
     * Both adapters are built once, against the same database; callers cast the Object fields
     * back.
     */
    public UserDataDao(AppDatabase_Impl database) {
        this.database = database;
        this.inserter = new UserStatsInserter(database);
        this.updater = new UserStatsUpdater(database);
    }
}

/*
 * Writes one UserStats row on an AsyncTask background thread. It inserts when mode is 0 and
 * updates for any other mode, each in its own Room transaction.
 */
package app.garnelor.data;

import android.os.AsyncTask;

import androidx.room.RoomDatabase;

import app.dispatch.UserStatsInserter;
import app.dispatch.UserStatsUpdater;

import com.lannero.drinkwaterreminder.database.AppDatabase_Impl;

import app.model.UserStats;

public final class EntityWriteTask extends AsyncTask<UserStats, Void, Void> {
    public final UserDataDao dao;

    // 0 inserts, any other value updates
    public final int mode;

    public EntityWriteTask(UserDataDao dao, int mode) {
        this.mode = mode;
        this.dao = dao;
    }

    @Override
    public final Void doInBackground(final UserStats... params) {
        // Only params[0] is written, so extra elements are ignored and an empty call throws
        // ArrayIndexOutOfBoundsException.
        switch (this.mode) {
            case 0:
                {
                    RoomDatabase database = (AppDatabase_Impl) dao.database;
                    // Room rejects this blocking transaction when called inside a suspending
                    // transaction.
                    database.assertNotSuspendingTransaction();
                    database.beginTransaction();
                    try {
                        ((UserStatsInserter) dao.inserter).insert(params[0]);
                        // This is reached only when the write returns normally. If the write
                        // throws, endTransaction in the finally block rolls it back.
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                    return null;
                }
            default:
                {
                    RoomDatabase database = (AppDatabase_Impl) dao.database;
                    database.assertNotSuspendingTransaction();
                    database.beginTransaction();
                    try {
                        ((UserStatsUpdater) dao.updater).update(params[0]);
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                    return null;
                }
        }
    }
}

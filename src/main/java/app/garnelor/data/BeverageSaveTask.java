package app.garnelor.data;

import android.os.AsyncTask;

import androidx.room.RoomDatabase;

import app.dispatch.InsertionAdapter;
import app.model.BeverageItem;

/**
 * Inserts params[0] into the beverages table through the beverages DAO (TaskHolder type 0), in one
 * transaction on an AsyncTask worker.
 */
public final class BeverageSaveTask extends AsyncTask<BeverageItem, Void, Void> {
    public final TaskHolder dao;

    public BeverageSaveTask(TaskHolder dao) {
        this.dao = dao;
    }

    @Override
    public final Void doInBackground(BeverageItem... params) {
        RoomDatabase database = (RoomDatabase) dao.primary;
        // Room rejects a blocking transaction on a thread running a suspending one.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            ((InsertionAdapter) dao.secondary).insert(params[0]);
            database.setTransactionSuccessful();
        } finally {
            // Without setTransactionSuccessful, endTransaction rolls back, so a failed insert
            // leaves no change.
            database.endTransaction();
        }
        return null;
    }
}

/*
 * Saves one DailyRecord in a Room transaction on the AsyncTask worker thread, using the database
 * and helpers of a kind 0 ConfigHolder. Kind 0 inserts through owner.second. Every other kind
 * writes through owner.third, which is the path LogViewModel.addLog takes with kind 1.
 */
package app.garnelor.data;

import app.dispatch.RecordInserter;
import app.dispatch.RecordWriter;

import android.os.AsyncTask;

import com.lannero.drinkwaterreminder.database.AppDatabase_Impl;

import app.model.DailyRecord;

import androidx.room.RoomDatabase;

public final class LogSaveTask extends AsyncTask {
    public final int kind;
    public final ConfigHolder owner;

    public LogSaveTask(ConfigHolder owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // android.os.AsyncTask
    public final Object doInBackground(Object[] objects) {
        switch (this.kind) {
            case 0: {
                // Only the first array element is used; an empty array throws
                // ArrayIndexOutOfBoundsException.
                DailyRecord dailyLog = ((DailyRecord[]) objects)[0];
                ConfigHolder holder = this.owner;
                RoomDatabase database = (AppDatabase_Impl) holder.first;
                // Throws on the main thread, so this must run through execute rather than a direct
                // call there.
                database.assertNotMainThread();
                database.beginTransaction();
                try {
                    ((RecordInserter) holder.second).insert(dailyLog);
                    database.setTransactionSuccessful();
                    return null;
                } finally {
                    // Without setTransactionSuccessful, endTransaction rolls the write back when
                    // the helper throws.
                    database.endTransaction();
                }
            }
            default: {
                DailyRecord dailyLog = ((DailyRecord[]) objects)[0];
                ConfigHolder holder = this.owner;
                RoomDatabase database = (AppDatabase_Impl) holder.first;
                database.assertNotMainThread();
                database.beginTransaction();
                try {
                    ((RecordWriter) holder.third).write(dailyLog);
                    database.setTransactionSuccessful();
                    return null;
                } finally {
                    database.endTransaction();
                }
            }
        }
    }
}

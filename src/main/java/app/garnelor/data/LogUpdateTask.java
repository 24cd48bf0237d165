/*
 * Applies one DrinkEntry change in a Room transaction on the AsyncTask worker thread, with the
 * database taken from owner.first. Kind 0 writes through owner.third, and kind 1 inserts through
 * owner.second. Any other kind runs the statement of the writer in owner.fourth by hand. Only the
 * first element of the argument array is used.
 */
package app.garnelor.data;

import app.dispatch.RecordInserter;
import app.dispatch.RecordWriter;

import android.os.AsyncTask;

import com.lannero.drinkwaterreminder.database.AppDatabase_Impl;

import app.model.DrinkEntry;

import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class LogUpdateTask extends AsyncTask {
    public final int kind;
    public final AdsRequestHelper owner;

    public LogUpdateTask(AdsRequestHelper owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // android.os.AsyncTask
    public final Object doInBackground(Object[] objects) {
        AdsRequestHelper helper = this.owner;
        switch (this.kind) {
            case 0: {
                DrinkEntry entry = ((DrinkEntry[]) objects)[0];
                RoomDatabase database = (AppDatabase_Impl) helper.first;
                database.assertNotMainThread();
                // If the helper throws, endTransaction runs without setTransactionSuccessful and
                // the change is rolled back; assertNotMainThread also forbids calling this on the
                // main thread.
                database.beginTransaction();
                try {
                    ((RecordWriter) helper.third).write(entry);
                    database.setTransactionSuccessful();
                    return null;
                } finally {
                    database.endTransaction();
                }
            }
            case 1: {
                DrinkEntry entry = ((DrinkEntry[]) objects)[0];
                RoomDatabase database = (AppDatabase_Impl) helper.first;
                database.assertNotMainThread();
                database.beginTransaction();
                try {
                    ((RecordInserter) helper.second).insert(entry);
                    database.setTransactionSuccessful();
                    return null;
                } finally {
                    database.endTransaction();
                }
            }
            default: {
                DrinkEntry entry = ((DrinkEntry[]) objects)[0];
                RoomDatabase database = (AppDatabase_Impl) helper.first;
                database.assertNotMainThread();
                database.beginTransaction();
                try {
                    RecordWriter writer = (RecordWriter) helper.fourth;
                    // The statement is acquired, bound with the entry and run with
                    // executeUpdateDelete. Release in finally hands it back even if binding or
                    // execution throws, and the affected row count is discarded.
                    SupportSQLiteStatement statement = writer.acquire();
                    try {
                        writer.bind(statement, entry);
                        statement.executeUpdateDelete();
                    } finally {
                        writer.release(statement);
                    }
                    database.setTransactionSuccessful();
                    return null;
                } finally {
                    database.endTransaction();
                }
            }
        }
    }
}

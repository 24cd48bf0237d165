/*
 * Runs the stored userData query on the DAO's database and maps the first cursor row to a
 * UserStats by column name, ignoring any further rows; the cursor is closed on every path.
 */
package app.dispatch;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.garnelor.data.UserDataDao;
import app.model.UserStats;

import java.util.concurrent.Callable;

/**
 * The compute function of SettingsViewModel's userData LiveData: the first row, or null when the
 * table is empty. The query is released when this object is collected.
 */
public final class UserDataCallable implements Callable<UserStats> {
    public final UserDataDao dao;
    public final int kind;
    public final RoomSQLiteQuery query;

    public UserDataCallable(UserDataDao dao, int kind, RoomSQLiteQuery query) {
        this.dao = dao;
        this.kind = kind;
        this.query = query;
    }

    @Override
    public UserStats call() {
        Cursor cursor = DBUtil.query((RoomDatabase) dao.database, query, false);
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            // Columns are looked up by name, so their order in the query does not matter, but a
            // missing column makes getColumnIndexOrThrow throw.
            return new UserStats(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "id")),
                    cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "gender")),
                    cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "weight")),
                    text(cursor, "measureUnit"), text(cursor, "wakeUpTime"), text(cursor, "sleepTime"), text(cursor, "achievements"),
                    cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "currentLongestChain")),
                    cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "bestLongestChain")),
                    text(cursor, "quantities"));
        } finally {
            // Closing in finally frees the cursor even when the table is empty or a column lookup
            // throws.
            cursor.close();
        }
    }

    /**
     * Text columns keep SQL NULL as a Java null; the isNull check decides this instead of leaving
     * it to getString.
     */
    private static String text(Cursor cursor, String column) {
        int index = CursorUtil.getColumnIndexOrThrow(cursor, column);
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    @Override
    protected void finalize() {
        query.release();
    }
}

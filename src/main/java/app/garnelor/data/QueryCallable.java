/*
 * Callable that runs a Room query on the AppDatabase_Impl held in database.first and maps every
 * row to a DailyRecord built from the id, date, value and drinkTarget columns. Both variant
 * branches of call read and map rows the same way, and finalize releases the query for either
 * variant when the object is collected.
 */
package app.garnelor.data;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import com.lannero.drinkwaterreminder.database.AppDatabase_Impl;

import converter.DateConverter;

import app.model.DailyRecord;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class QueryCallable implements Callable {
    /**
     * Selects the branch taken in call and in finalize.
     */
    public final int variant;
    public final ConfigHolder database;
    public final RoomSQLiteQuery query;

    public QueryCallable(ConfigHolder database, RoomSQLiteQuery query, int variant) {
        this.variant = variant;
        this.database = database;
        this.query = query;
    }

    @Override
    public final Object call() {
        switch (variant) {
            case 0: {
                // The false argument tells Room not to copy the cursor into memory first, so rows
                // are read straight from the database cursor.
                Cursor cursor = DBUtil.query((AppDatabase_Impl) database.first, query, false);
                try {
                    // Column indexes are resolved once before the loop; a missing column throws
                    // IllegalArgumentException before any row is read.
                    int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int dateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "date");
                    int valueColumn = CursorUtil.getColumnIndexOrThrow(cursor, "value");
                    int targetColumn = CursorUtil.getColumnIndexOrThrow(cursor, "drinkTarget");
                    // Capacity comes from the row count; a query with no rows returns an empty
                    // list, never null.
                    ArrayList records = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // A NULL date is passed to DateConverter as null instead of being read as
                        // 0 by getLong.
                        DailyRecord dailyData = new DailyRecord(
                                cursor.getInt(idColumn),
                                DateConverter.fromTimestamp(cursor.isNull(dateColumn) ? null : cursor.getLong(dateColumn)),
                                cursor.getInt(valueColumn),
                                cursor.getInt(targetColumn));
                        records.add(dailyData);
                    }
                    return records;
                } finally {
                    // Closing in finally frees the cursor even when a column lookup or a record
                    // constructor throws.
                    cursor.close();
                }
            }
            default: {
                Cursor cursor = DBUtil.query((AppDatabase_Impl) database.first, query, false);
                try {
                    int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int dateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "date");
                    int valueColumn = CursorUtil.getColumnIndexOrThrow(cursor, "value");
                    int targetColumn = CursorUtil.getColumnIndexOrThrow(cursor, "drinkTarget");
                    ArrayList records = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        DailyRecord dailyData = new DailyRecord(
                                cursor.getInt(idColumn),
                                DateConverter.fromTimestamp(cursor.isNull(dateColumn) ? null : cursor.getLong(dateColumn)),
                                cursor.getInt(valueColumn),
                                cursor.getInt(targetColumn));
                        records.add(dailyData);
                    }
                    return records;
                } finally {
                    cursor.close();
                }
            }

        }
    }

    @Override
    public final void finalize() {
        switch (variant) {
            case 0:
                query.release();
                break;
            default:
                query.release();
                break;
        }
    }

}

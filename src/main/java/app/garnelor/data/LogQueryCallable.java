/*
 * Runs a Room query against the database in owner.first and maps each row to a DrinkEntry, closing
 * the cursor even if mapping fails. Both kinds take the same path. The query is released only when
 * the callable is finalized, not after each call.
 */
package app.garnelor.data;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import com.lannero.drinkwaterreminder.database.AppDatabase_Impl;

import converter.DateConverter;

import app.model.DrinkEntry;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class LogQueryCallable implements Callable {
    public final int kind;
    public final AdsRequestHelper owner;
    public final RoomSQLiteQuery query;

    public LogQueryCallable(AdsRequestHelper owner, RoomSQLiteQuery query, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.query = query;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.kind) {
            case 0: {
                Cursor cursor = DBUtil.query((AppDatabase_Impl) this.owner.first, this.query, false);
                try {
                    // Each lookup throws if its column (id, time, quantity or beverage) is missing
                    // from the result.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int timeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "time");
                    int quantityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "quantity");
                    int beverageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "beverage");
                    // getCount only sizes the list; an empty result returns an empty list, never
                    // null.
                    ArrayList entries = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // A NULL time is passed to DateConverter as null rather than read as 0.
                        entries.add(new DrinkEntry(cursor.getInt(idIndex), DateConverter.fromTimestamp(cursor.isNull(timeIndex) ? null : cursor.getLong(timeIndex)), cursor.getInt(quantityIndex), cursor.getInt(beverageIndex)));
                    }
                    return entries;
                } finally {
                    cursor.close();
                }
            }
            default: {
                // Same mapping as kind 0.
                Cursor cursor = DBUtil.query((AppDatabase_Impl) this.owner.first, this.query, false);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int timeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "time");
                    int quantityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "quantity");
                    int beverageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "beverage");
                    ArrayList entries = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        entries.add(new DrinkEntry(cursor.getInt(idIndex), DateConverter.fromTimestamp(cursor.isNull(timeIndex) ? null : cursor.getLong(timeIndex)), cursor.getInt(quantityIndex), cursor.getInt(beverageIndex)));
                    }
                    return entries;
                } finally {
                    cursor.close();
                }
            }
        }
    }

    @Override
    public final void finalize() {
        // Releasing here rather than in call keeps the query usable if call runs more than once.
        // release returns it to Room's pool, so nothing may use the query afterwards.
        switch (this.kind) {
            case 0:
                this.query.release();
                return;
            default:
                this.query.release();
                return;
        }
    }
}

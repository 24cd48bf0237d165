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

/**
 * Reads DrinkEntry rows from the owner's database; both kinds run the same mapping.
 */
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
            case 0:
                // The cursor is closed in finally, so a mapping error still releases it.
                Cursor cursor = DBUtil.query((AppDatabase_Impl) this.owner.first, this.query, false);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int timeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "time");
                    int quantityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "quantity");
                    int beverageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "beverage");
                    // Sized to the row count, so there is no regrowth; an empty result gives an
                    // empty list.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // A NULL time column becomes a null Long before conversion instead of 0
                        // from getLong.
                        arrayList.add(new DrinkEntry(cursor.getInt(idIndex), DateConverter.fromTimestamp(cursor.isNull(timeIndex) ? null : Long.valueOf(cursor.getLong(timeIndex))), cursor.getInt(quantityIndex), cursor.getInt(beverageIndex)));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                }
            default:
                Cursor cursor2 = DBUtil.query((AppDatabase_Impl) this.owner.first, this.query, false);
                try {
                    int idIndex2 = CursorUtil.getColumnIndexOrThrow(cursor2, "id");
                    int timeIndex2 = CursorUtil.getColumnIndexOrThrow(cursor2, "time");
                    int quantityIndex2 = CursorUtil.getColumnIndexOrThrow(cursor2, "quantity");
                    int beverageIndex2 = CursorUtil.getColumnIndexOrThrow(cursor2, "beverage");
                    ArrayList arrayList2 = new ArrayList(cursor2.getCount());
                    while (cursor2.moveToNext()) {
                        arrayList2.add(new DrinkEntry(cursor2.getInt(idIndex2), DateConverter.fromTimestamp(cursor2.isNull(timeIndex2) ? null : Long.valueOf(cursor2.getLong(timeIndex2))), cursor2.getInt(quantityIndex2), cursor2.getInt(beverageIndex2)));
                    }
                    return arrayList2;
                } finally {
                    cursor2.close();
                }
        }
    }

    /**
     * The query is released only when this object is collected, so it stays usable for repeated
     * calls.
     */
    @Override
    public final void finalize() {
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

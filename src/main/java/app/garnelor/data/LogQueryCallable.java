package app.garnelor.data;

import roomdb.SqlQuery;

import dbutil.RemoteConfig;

import android.database.Cursor;

import com.lannero.drinkwaterreminder.database.AppDatabase_Impl;

import converters.DateConverter;

import entities.DrinkEntry;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Reads DrinkEntry rows from the owner's database; both kinds run the same mapping.
 */
public final class LogQueryCallable implements Callable {
    public final int kind;
    public final AdsRequestHelper owner;
    public final SqlQuery query;

    public LogQueryCallable(AdsRequestHelper owner, SqlQuery query, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.query = query;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.kind) {
            case 0:
                // The cursor is closed in finally, so a mapping error still releases it.
                Cursor cursor = android.support.v4.media.session.a_2.y((AppDatabase_Impl) this.owner.first, this.query);
                try {
                    int idIndex = RemoteConfig.getColumnIndex(cursor, "id");
                    int timeIndex = RemoteConfig.getColumnIndex(cursor, "time");
                    int quantityIndex = RemoteConfig.getColumnIndex(cursor, "quantity");
                    int beverageIndex = RemoteConfig.getColumnIndex(cursor, "beverage");
                    // Sized to the row count, so there is no regrowth; an empty result gives an
                    // empty list.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // A NULL time column becomes a null Long before conversion instead of 0
                        // from getLong.
                        arrayList.add(new DrinkEntry(cursor.getInt(idIndex), DateConverter.toDate(cursor.isNull(timeIndex) ? null : Long.valueOf(cursor.getLong(timeIndex))), cursor.getInt(quantityIndex), cursor.getInt(beverageIndex)));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                }
            default:
                Cursor cursor2 = android.support.v4.media.session.a_2.y((AppDatabase_Impl) this.owner.first, this.query);
                try {
                    int idIndex2 = RemoteConfig.getColumnIndex(cursor2, "id");
                    int timeIndex2 = RemoteConfig.getColumnIndex(cursor2, "time");
                    int quantityIndex2 = RemoteConfig.getColumnIndex(cursor2, "quantity");
                    int beverageIndex2 = RemoteConfig.getColumnIndex(cursor2, "beverage");
                    ArrayList arrayList2 = new ArrayList(cursor2.getCount());
                    while (cursor2.moveToNext()) {
                        arrayList2.add(new DrinkEntry(cursor2.getInt(idIndex2), DateConverter.toDate(cursor2.isNull(timeIndex2) ? null : Long.valueOf(cursor2.getLong(timeIndex2))), cursor2.getInt(quantityIndex2), cursor2.getInt(beverageIndex2)));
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

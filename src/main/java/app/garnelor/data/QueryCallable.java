package app.garnelor.data;

import A0.y_2;

import android.database.Cursor;

import com.lannero.drinkwaterreminder.database.AppDatabase_Impl;

import converter.DateConverter;

import entity.DailyRecord;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Runs a daily record query and maps each row to a record; both variants read the same columns.
 */
public final class QueryCallable implements Callable {
    public final int variant;
    public final ConfigHolder database;
    public final y_2 query;

    public QueryCallable(ConfigHolder database, y_2 query, int variant) {
        this.variant = variant;
        this.database = database;
        this.query = query;
    }

    @Override
    public final Object call() {
        switch (variant) {
            case 0: {
                Cursor cursor = android.support.v4.media.session.a_2.y((AppDatabase_Impl) database.first, query);
                try {
                    int idColumn = a.a_2.j(cursor, "id");
                    int dateColumn = a.a_2.j(cursor, "date");
                    int valueColumn = a.a_2.j(cursor, "value");
                    int targetColumn = a.a_2.j(cursor, "drinkTarget");
                    // The list is sized to the row count so it never grows while rows are added.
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
            default: {
                Cursor cursor = android.support.v4.media.session.a_2.y((AppDatabase_Impl) database.first, query);
                try {
                    int idColumn = a.a_2.j(cursor, "id");
                    int dateColumn = a.a_2.j(cursor, "date");
                    int valueColumn = a.a_2.j(cursor, "value");
                    int targetColumn = a.a_2.j(cursor, "drinkTarget");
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

    /**
     * The query's resources are released only when this object is finalized.
     */
    @Override
    public final void finalize() {
        switch (variant) {
            case 0:
                query.h();
                break;
            default:
                query.h();
                break;
        }
    }

}

/*
 * Picks one of four SQL statements by kind and binds either a DrinkEntry or a DailyRecord to it;
 * bindColumns is shared with RecordInserter, so inserts and updates bind the same four columns.
 * Deletes bind only the id as parameter 1, while updates bind all four columns plus the id again
 * as parameter 5 for the WHERE.
 */
package app.dispatch;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.DailyRecord;
import app.model.DrinkEntry;

import converter.DateConverter;

/**
 * Room delete/update adapter matched on id: kind 1 deletes and 2 updates a drinkLogs row, kind 3
 * deletes and 4 updates a dailyLogs row.
 */
public final class RecordWriter extends EntityDeletionOrUpdateAdapter<Object> {
    public final int kind;

    public RecordWriter(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    /** Runs the statement for one row; returns the number of rows changed. */
    public int write(Object entity) {
        return handle(entity);
    }

    @Override
    public String createQuery() {
        switch (kind) {
            case 1:
                return "DELETE FROM `drinkLogs` WHERE `id` = ?";
            case 2:
                return "UPDATE OR ABORT `drinkLogs` SET `id` = ?,`time` = ?,`quantity` = ?,`beverage` = ? WHERE `id` = ?";
            case 3:
                return "DELETE FROM `dailyLogs` WHERE `id` = ?";
            // Any kind other than 1, 2 or 3, for example 4 or 0, gets the dailyLogs update.
            default:
                return "UPDATE OR ABORT `dailyLogs` SET `id` = ?,`date` = ?,`value` = ?,`drinkTarget` = ? WHERE `id` = ?";
        }
    }

    @Override
    public void bind(SupportSQLiteStatement statement, Object entity) {
        if (kind == 1 || kind == 3) {
            // Any entity that is not a DrinkEntry is cast to DailyRecord, so any other type throws
            // ClassCastException.
            statement.bindLong(1, entity instanceof DrinkEntry ? ((DrinkEntry) entity).id : ((DailyRecord) entity).id);
            return;
        }
        bindColumns(statement, entity);
        // Parameter 5 is the WHERE id; because SET id is bound to the same value, the row keeps
        // its id.
        statement.bindLong(5, entity instanceof DrinkEntry ? ((DrinkEntry) entity).id : ((DailyRecord) entity).id);
    }

    /** Binds id, date/time, amount and beverage/target as parameters 1 to 4. */
    static void bindColumns(SupportSQLiteStatement statement, Object entity) {
        Long time;
        if (entity instanceof DrinkEntry) {
            DrinkEntry entry = (DrinkEntry) entity;
            statement.bindLong(1, entry.id);
            time = DateConverter.toTimestamp(entry.time);
            statement.bindLong(3, entry.quantity);
            statement.bindLong(4, entry.beverage);
        } else {
            DailyRecord record = (DailyRecord) entity;
            statement.bindLong(1, record.id);
            time = DateConverter.toTimestamp(record.date);
            statement.bindLong(3, record.amount);
            statement.bindLong(4, record.goal);
        }
        // A null timestamp is bound as SQL NULL, because unboxing it into bindLong would throw
        // NullPointerException.
        if (time == null) {
            statement.bindNull(2);
        } else {
            statement.bindLong(2, time);
        }
    }
}

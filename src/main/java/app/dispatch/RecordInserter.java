package app.dispatch;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;



/**
 * Room insertion adapter for a new row: kind 8 inserts into dailyLogs, any other kind into
 * drinkLogs. An id of 0 lets SQLite assign the next one.
 */
public final class RecordInserter extends EntityInsertionAdapter<Object> {
    public final int kind;

    public RecordInserter(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public String createQuery() {
        // Only 8 means dailyLogs; every other kind, 0 included, writes drinkLogs.
        return kind == 8
                ? "INSERT OR ABORT INTO `dailyLogs` (`id`,`date`,`value`,`drinkTarget`) VALUES (nullif(?, 0),?,?,?)"
                : "INSERT OR ABORT INTO `drinkLogs` (`id`,`time`,`quantity`,`beverage`) VALUES (nullif(?, 0),?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, Object entity) {
        // The entity's type, not kind, picks the columns bound, so kind and entity type must
        // agree.
        RecordWriter.bindColumns(statement, entity);
    }
}

/*
 * Builds the insert statement for a BeverageItem and binds its four fields as parameters 1 to 4,
 * in the column order of the query.
 */
package app.dispatch;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.BeverageItem;

/**
 * Room insertion adapter for a beverages row; an id of 0 lets SQLite assign one.
 */
public final class InsertionAdapter extends EntityInsertionAdapter<BeverageItem> {
    public final int kind;

    public InsertionAdapter(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public String createQuery() {
        // nullif turns an id of 0 into NULL, so SQLite assigns a new rowid; OR ABORT makes a
        // constraint conflict fail the insert.
        return "INSERT OR ABORT INTO `beverages` (`id`,`name`,`hydrationIndex`,`resourceID`) VALUES (nullif(?, 0),?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, BeverageItem item) {
        statement.bindLong(1, item.id);
        // The name goes through bindText, so a null name is bound as SQL NULL instead of being
        // passed to bindString.
        UserStatsInserter.bindText(statement, 2, item.name);
        statement.bindLong(3, item.hydrationIndex);
        statement.bindLong(4, item.resourceID);
    }
}

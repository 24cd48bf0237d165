/*
 * Builds the userData insert and binds a UserStats to its ten parameters. bindColumns is also used
 * by UserStatsUpdater and bindText by InsertionAdapter, so the column order here also fixes the
 * parameter order of the update statement.
 */
package app.dispatch;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.UserStats;

/**
 * Room insertion adapter for the userData row; an id of 0 lets SQLite assign one.
 */
public final class UserStatsInserter extends EntityInsertionAdapter<UserStats> {
    public UserStatsInserter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // nullif maps id 0 to NULL, so a new UserStats() with its default id of 0 gets a rowid
        // from SQLite.
        return "INSERT OR ABORT INTO `userData` (`id`,`gender`,`weight`,`measureUnit`,`wakeUpTime`,`sleepTime`,"
                + "`achievements`,`currentLongestChain`,`bestLongestChain`,`quantities`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, UserStats stats) {
        bindColumns(statement, stats);
    }

    /** Binds the ten columns in table order, as 1..10 (the update adds the id of its WHERE as 11). */
    static void bindColumns(SupportSQLiteStatement statement, UserStats stats) {
        statement.bindLong(1, stats.id);
        statement.bindLong(2, stats.gender);
        statement.bindLong(3, stats.weight);
        bindText(statement, 4, stats.measureUnit);
        bindText(statement, 5, stats.wakeUpTime);
        bindText(statement, 6, stats.sleepTime);
        bindText(statement, 7, stats.achievements);
        statement.bindLong(8, stats.currentLongestChain);
        statement.bindLong(9, stats.bestLongestChain);
        bindText(statement, 10, stats.quantities);
    }

    /**
     * Null strings are bound as SQL NULL, so a missing text value such as an unset wakeUpTime is
     * stored as NULL rather than passed to bindString.
     */
    static void bindText(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }
}

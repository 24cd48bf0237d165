/*
 * Updates the userData row whose id matches the given UserStats. Parameters 1 to 10 come from
 * UserStatsInserter.bindColumns, and update returns how many rows Room changed, which is 0 when no
 * row has that id.
 */
package app.dispatch;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.UserStats;

/**
 * Room update adapter for the userData row matched on id.
 */
public final class UserStatsUpdater extends EntityDeletionOrUpdateAdapter<UserStats> {
    public UserStatsUpdater(RoomDatabase database) {
        super(database);
    }

    public int update(UserStats stats) {
        return handle(stats);
    }

    @Override
    public String createQuery() {
        return "UPDATE OR ABORT `userData` SET `id` = ?,`gender` = ?,`weight` = ?,`measureUnit` = ?,`wakeUpTime` = ?,"
                + "`sleepTime` = ?,`achievements` = ?,`currentLongestChain` = ?,`bestLongestChain` = ?,`quantities` = ? WHERE `id` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, UserStats stats) {
        UserStatsInserter.bindColumns(statement, stats);
        // Parameter 11 is the WHERE id, the same value as the SET id in parameter 1, so the row is
        // found and keeps its id.
        statement.bindLong(11, stats.id);
    }
}

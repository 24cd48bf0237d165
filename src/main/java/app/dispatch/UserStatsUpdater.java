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
        statement.bindLong(1, stats.id);
        statement.bindLong(2, stats.gender);
        statement.bindLong(3, stats.weight);
        UserStatsInserter.bindText(statement, 4, stats.measureUnit);
        UserStatsInserter.bindText(statement, 5, stats.wakeUpTime);
        UserStatsInserter.bindText(statement, 6, stats.sleepTime);
        UserStatsInserter.bindText(statement, 7, stats.achievements);
        statement.bindLong(8, stats.currentLongestChain);
        statement.bindLong(9, stats.bestLongestChain);
        UserStatsInserter.bindText(statement, 10, stats.quantities);
        statement.bindLong(11, stats.id);
    }
}

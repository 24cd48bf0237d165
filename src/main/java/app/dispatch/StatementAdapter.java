package app.dispatch;

import androidx.room.RoomDatabase;

/**
 * An adapter slot of the beverages DAO that nothing runs; TaskHolder builds and drops it.
 */
public final class StatementAdapter {
    public final RoomDatabase database;
    public final int kind;

    /**
     * Holds its arguments only; no statement is compiled or cached.
     */
    public StatementAdapter(RoomDatabase database, int kind) {
        this.database = database;
        this.kind = kind;
    }
}

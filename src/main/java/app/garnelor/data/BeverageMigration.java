/*
 * Room migration that creates the beverages table, then adds a beverage column to drinkLogs and a
 * drinkTarget column to dailyLogs, running the three statements in that order on the database
 * passed to migrate.
 */
package app.garnelor.data;

import app.billing.AppSettings;

import com.lannero.drinkwaterreminder.database.AppDatabase;

public final class BeverageMigration extends androidx.room.migration.Migration {
    public BeverageMigration(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public final void migrate(androidx.sqlite.db.SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE beverages (id INTEGER NOT NULL, name TEXT, " +
                " hydrationIndex INTEGER NOT NULL," +
                "resourceID INTEGER NOT NULL, PRIMARY KEY(id))");
        // Rows already in drinkLogs take beverage 1 through the column default.
        db.execSQL("ALTER TABLE drinkLogs ADD COLUMN beverage INTEGER NOT NULL DEFAULT 1");
        // The stored drink target is converted unless it is already in the default unit
        db.execSQL("ALTER TABLE dailyLogs ADD COLUMN drinkTarget INTEGER NOT NULL DEFAULT " +
                (AppDatabase.settings.usesDefaultUnit()
                ? AppDatabase.settings.getDrinkTarget()
                : AppSettings.convertUnit(AppDatabase.settings.getDrinkTarget()))
        );
    }
}

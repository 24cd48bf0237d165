package com.lannero.drinkwaterreminder.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.billing.AppSettings;
import app.garnelor.data.AdsRequestHelper;
import app.garnelor.data.BeverageMigration;
import app.garnelor.data.ConfigHolder;
import app.garnelor.data.TaskHolder;
import app.garnelor.data.UserDataDao;

/**
 * The app's Room database: drinkLogs, dailyLogs, userData and beverages (version 2; version 1 had no
 * beverages table, see BeverageMigration). The screens read it on the main thread.
 */
public abstract class AppDatabase extends RoomDatabase {
    /** Read by BeverageMigration for the drink target of migrated days. */
    public static AppSettings settings;
    /**
     * The field is volatile so that the double-checked read outside the lock sees only a fully
     * built instance.
     */
    private static volatile AppDatabase instance;

    public abstract AdsRequestHelper drinkLogDao();

    public abstract ConfigHolder dailyLogDao();

    public abstract UserDataDao userDataDao();

    public abstract TaskHolder beverageDao();

    public static AppDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (AppDatabase.class) {
                if (instance == null) {
                    // Settings are set before build so that BeverageMigration can read them. The
                    // application context keeps no activity alive.
                    settings = AppSettings.getInstance(context.getApplicationContext());
                    // Renaming the file opens a new, empty database. Only the 1 to 2 migration is
                    // registered.
                    instance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "drink_water_database")
                            .addMigrations(new BeverageMigration(1, 2))
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return instance;
    }
}

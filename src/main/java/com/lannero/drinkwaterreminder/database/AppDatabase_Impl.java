/*
 * Supplies the SQLite side of AppDatabase. createOpenHelper gives Room a delegate that creates,
 * drops and opens the four tables at schema version 2. createInvalidationTracker names the same
 * tables for change observers, and each DAO getter lazily builds one DAO per database.
 * clearAllTables empties every table in one transaction and then compacts the file. The table
 * names in the delegate, the tracker and the clear method must stay in step.
 */
package com.lannero.drinkwaterreminder.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.dispatch.RecordInserter;
import app.dispatch.RecordWriter;
import app.garnelor.data.AdsRequestHelper;
import app.garnelor.data.ConfigHolder;
import app.garnelor.data.TaskHolder;
import app.garnelor.data.UserDataDao;

import java.util.HashMap;

/**
 * Hand-written form of what Room's annotation processor generates for AppDatabase (Room 2.3.0):
 * the open helper with the schema, the invalidation tracker and the DAOs.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Each DAO field is volatile and is filled at most once, by double-checked locking in its
     * getter.
     */
    private volatile AdsRequestHelper drinkLogDao;
    private volatile ConfigHolder dailyLogDao;
    private volatile UserDataDao userDataDao;
    private volatile TaskHolder beverageDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Room compares this version against the file's and runs the builder's migrations for
        // older files.
        RoomOpenHelper.Delegate delegate = new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // IF NOT EXISTS makes each statement harmless on tables already present; beverage
                // defaults to 1 when an insert leaves it out.
                db.execSQL("CREATE TABLE IF NOT EXISTS `drinkLogs` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `time` INTEGER, `quantity` INTEGER NOT NULL, `beverage` INTEGER NOT NULL DEFAULT 1)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `dailyLogs` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `date` INTEGER, `value` INTEGER NOT NULL, `drinkTarget` INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `userData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `gender` INTEGER NOT NULL, `weight` INTEGER NOT NULL, `measureUnit` TEXT, `wakeUpTime` TEXT, `sleepTime` TEXT, `achievements` TEXT, `currentLongestChain` INTEGER NOT NULL, `bestLongestChain` INTEGER NOT NULL, `quantities` TEXT)");
                // Beverages take their id as given, unlike the other three tables, whose ids
                // autoincrement.
                db.execSQL("CREATE TABLE IF NOT EXISTS `beverages` (`id` INTEGER NOT NULL, `name` TEXT, `hydrationIndex` INTEGER NOT NULL, `resourceID` INTEGER NOT NULL, PRIMARY KEY(`id`))");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `drinkLogs`");
                db.execSQL("DROP TABLE IF EXISTS `dailyLogs`");
                db.execSQL("DROP TABLE IF EXISTS `userData`");
                db.execSQL("DROP TABLE IF EXISTS `beverages`");
                // After the drop, each registered callback is told of the destructive migration.
                if (mCallbacks != null) {
                    for (int i = 0; i < mCallbacks.size(); i++) {
                        mCallbacks.get(i).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                if (mCallbacks != null) {
                    for (int i = 0; i < mCallbacks.size(); i++) {
                        mCallbacks.get(i).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // mDatabase and the invalidation tracker are set before the callbacks run, so a
                // callback that queries or observes finds them ready.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (int i = 0; i < mCallbacks.size(); i++) {
                        mCallbacks.get(i).onOpen(db);
                    }
                }
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        };
        // The string is the schema identity that RoomOpenHelper records in the file and checks on
        // later opens.
        SupportSQLiteOpenHelper.Callback callback = new RoomOpenHelper(configuration, delegate, "a3c1e7d2b9f04856a1d2c3b4e5f60718");
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name).callback(callback).build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Both maps are empty, meaning no shadow tables and no views; only these four tables are
        // observed.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "drinkLogs", "dailyLogs", "userData", "beverages");
    }

    @Override
    public void clearAllTables() {
        // Room's main-thread check; Room skips it when the builder allowed main-thread queries.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            // All four deletes share one transaction, so a failure part way through leaves every
            // table as it was.
            super.beginTransaction();
            db.execSQL("DELETE FROM `drinkLogs`");
            db.execSQL("DELETE FROM `dailyLogs`");
            db.execSQL("DELETE FROM `userData`");
            db.execSQL("DELETE FROM `beverages`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs whether or not the deletes succeeded; the full checkpoint moves the write-ahead
            // log's pages into the main file.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite cannot VACUUM inside a transaction, so the step is skipped while an outer one
            // is still open.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public AdsRequestHelper drinkLogDao() {
        if (drinkLogDao == null) {
            synchronized (this) {
                if (drinkLogDao == null) {
                    drinkLogDao = new AdsRequestHelper(this, new RecordInserter(this, 5), new RecordWriter(this, 1), new RecordWriter(this, 2));
                }
            }
        }
        return drinkLogDao;
    }

    @Override
    public ConfigHolder dailyLogDao() {
        if (dailyLogDao == null) {
            synchronized (this) {
                if (dailyLogDao == null) {
                    dailyLogDao = new ConfigHolder(this);
                }
            }
        }
        return dailyLogDao;
    }

    @Override
    public UserDataDao userDataDao() {
        if (userDataDao == null) {
            synchronized (this) {
                if (userDataDao == null) {
                    userDataDao = new UserDataDao(this);
                }
            }
        }
        return userDataDao;
    }

    @Override
    public TaskHolder beverageDao() {
        if (beverageDao == null) {
            synchronized (this) {
                if (beverageDao == null) {
                    beverageDao = new TaskHolder(this);
                }
            }
        }
        return beverageDao;
    }
}

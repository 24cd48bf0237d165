/*
 * Provides beverage lookups from the Room database, plus helpers for removing a RecyclerView
 * child, recording a screen with its start time, fetching a logger and checking session expiry.
 * Every method casts the single delegate to the type it needs, so the constructor argument decides
 * which methods work. The two queries read the same four columns into BeverageItem objects.
 * logEvent writes screenName and sessionStart into the session state, and isTimerRunning and
 * isSessionExpired read sessionStart back.
 */
package app.events2;

import android.app.Application;
import android.app.Service;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lannero.drinkwaterreminder.database.AppDatabase;
import com.lannero.drinkwaterreminder.database.AppDatabase_Impl;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.garnelor.data.TaskHolder;
import app.model.BeverageItem;

import java.util.ArrayList;

public final class BeverageRepository {

    /**
     * Must be a TaskHolder for the queries, a RecyclerView for removeItemView, an AnalyticsApp for
     * logEvent and the timer checks, and a Service for getLogger; any other type makes the cast
     * throw ClassCastException.
     */
    public final Object delegate;

    public BeverageRepository(Application application) {
        delegate = AppDatabase.getInstance(application).beverageDao();
    }
    public BeverageRepository(Object delegate) {
        this.delegate = delegate;
    }

    public ArrayList getAll() {
        return getAllBeverages();
    }

    public BeverageItem getBeverage(Long id) {
        return getBeverageById(id);
    }

    public ArrayList getAllBeverages() {
        TaskHolder dao = (TaskHolder) delegate;

        // acquire takes a pooled query with zero bind arguments; the finally block releases it
        // even if reading fails.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM beverages", 0);

        AppDatabase_Impl database = (AppDatabase_Impl) dao.primary;
        database.assertNotSuspendingTransaction();
        // Passing false for maybeCopy reads straight from the database cursor instead of copying
        // the rows into memory first.
        Cursor cursor = DBUtil.query(database, query, false);
        ArrayList<BeverageItem> beverages;
        try {
            // The indexes are resolved once, before the loop; getColumnIndexOrThrow throws
            // IllegalArgumentException if the table lacks a column.
            int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int nameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int hydrationIndexColumn = CursorUtil.getColumnIndexOrThrow(cursor, "hydrationIndex");
            int resourceIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "resourceID");

            // Sized to the row count, so an empty table gives an empty list, not null.
            beverages = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {

                int uid = cursor.getInt(idColumn);
                String name = cursor.isNull(nameColumn) ? null : cursor.getString(nameColumn);

                int hydrationIndex = cursor.getInt(hydrationIndexColumn);
                int resourceID = cursor.getInt(resourceIdColumn);

                // The constructor takes id, hydrationIndex, resourceID and then name, which
                // differs from the order the columns are read in.
                BeverageItem item = new BeverageItem(uid, hydrationIndex, resourceID, name);

                beverages.add(item);
            }
        } finally {
            cursor.close();
            query.release();
        }

        return beverages;
    }

    public BeverageItem getBeverageById(Long id) {
        TaskHolder dao = (TaskHolder) delegate;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM beverages WHERE id LIKE ?", 1);
        // id is unboxed here, so a null id throws NullPointerException before any query runs.
        query.bindLong(1, id);
        AppDatabase_Impl database = (AppDatabase_Impl) dao.primary;
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false);
        BeverageItem item;
        try {
            int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int nameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int hydrationIndexColumn = CursorUtil.getColumnIndexOrThrow(cursor, "hydrationIndex");
            int resourceIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "resourceID");
            // Only the first matching row is used; no match returns null.
            if (cursor.moveToFirst()) {
                int itemId = cursor.getInt(idColumn);
                String name = cursor.isNull(nameColumn) ? null : cursor.getString(nameColumn);
                int hydrationIndex = cursor.getInt(hydrationIndexColumn);
                int resourceID = cursor.getInt(resourceIdColumn);
                item = new BeverageItem(itemId, hydrationIndex, resourceID, name);
            } else {
                item = null;
            }
        } finally {
            cursor.close();
            query.release();
        }

        return item;
    }


    /**
     * Removes the child from recycler view and resets it
     *
     * @param index is the specific index of the wanted item to be removed
     */
    public void removeItemView(int index) {

        RecyclerView recyclerView = (RecyclerView) delegate;
        View child = recyclerView.getChildAt(index);
        // child is null when index has no attached view; removeViewAt still runs for that index.
        if (child != null) {
            recyclerView.onChildDetachedFromWindow(child);
            child.clearAnimation();
        }
        recyclerView.removeViewAt(index);
    }


    public void logEvent(String name, Bundle params) {
        AnalyticsApp analyticsApp = (AnalyticsApp) delegate;

        AppController controller = analyticsApp.controller;
        AnalyticsApp.requirePresent(controller);
        controller.assertInitialized();
        // When isEnabled returns true, nothing is recorded.
        if (analyticsApp.isEnabled()) {
            return;
        }

        String screenName;
        // The screen name is built as a URI string: name "home" with params {tab: "water"} gives
        // "home?tab=water", and an empty name gives "auto?tab=water". Empty params leave
        // screenName null and skip recording. A null name throws on isEmpty.
        if (!params.isEmpty()) {
            String validName = name.isEmpty() ? "auto" : name;

            Uri.Builder uriBuilder = new Uri.Builder();
            uriBuilder.path(validName);
            // Append parameters
            for (String key : params.keySet()) {
                // getString returns null for a non-string bundle value, and that null is passed on
                // as the parameter value.
                uriBuilder.appendQueryParameter(key, params.getString(key));
            }

            screenName = uriBuilder.build().toString();
        } else screenName = null;
        if (!TextUtils.isEmpty(screenName)) {
            // Record the screen and the time it was entered
            SessionState sessionState = analyticsApp.sessionState;
            AnalyticsApp.requireInitialized(sessionState);
            sessionState.screenName.set(screenName);

            AnalyticsApp.requireInitialized(sessionState);
            Clock clock = analyticsApp.clock;
            clock.getClass();
            long currentTimeMillis = System.currentTimeMillis();
            // Stores the wall-clock start that isTimerRunning and isSessionExpired read back.
            sessionState.sessionStart.set(currentTimeMillis);
        }
    }

    public Logger getLogger() {
        // The delegate must be a Service; both other arguments are passed as null.
        Logger logger = AnalyticsApp.getInstance((Service) delegate, null, null).logger;
        AnalyticsApp.requirePresent(logger);
        return logger;
    }

    public boolean isTimerRunning() {
        AnalyticsApp analyticsApp = (AnalyticsApp) delegate;
        SessionState sessionState = analyticsApp.sessionState;
        AnalyticsApp.requireInitialized(sessionState);
        // A sessionStart of zero or less counts as not running.
        boolean running = sessionState.sessionStart.get() > 0L;
        return running;
    }


    public boolean isSessionExpired() {
        if (!isTimerRunning()) {
            return false;
        }
        AnalyticsApp analyticsApp = (AnalyticsApp) delegate;
        Clock clock = analyticsApp.clock;
        clock.getClass();
        long elapsed = System.currentTimeMillis();
        SessionState sessionState = analyticsApp.sessionState;
        AnalyticsApp.requireInitialized(sessionState);
        // Example: a start at 1,000,000 ms, now 1,400,000 ms and a SESSION_TIMEOUT of 300,000 give
        // 400,000 > 300,000, which is expired. An elapsed time exactly equal to the timeout is not
        // expired.
        long l = elapsed - sessionState.sessionStart.get();
        FlagCache flagCache = FlagConstants.SESSION_TIMEOUT;
        return l > analyticsApp.settings.getLong(null, flagCache);
    }
}

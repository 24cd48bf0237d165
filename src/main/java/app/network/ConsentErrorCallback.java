/*
 * Bundles many unrelated callback and helper roles into one class: each constructor stores a role
 * number in kind and one collaborator in delegate, and each method casts delegate to the type its
 * role expects. An instance must therefore be used only through the methods that match the
 * constructor that built it, because a method meant for another role throws ClassCastException
 * when it casts a delegate of a different type. Apart from the Context-and-int constructor, only b
 * and k branch on kind, and they treat 14 apart from every other value. Roles include a HelpDialog
 * minutes picker, animation download parsing, user-data loading, a preference reset after restore,
 * content-provider queries and menu callbacks.
 */
package app.network;

import A0.u_2;
import A0.y_2;

import A2.t_2;

import D3.n_2;

import J4.l_2;

import K4.h_2;
import K4.i_2;

import X.f_2;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContentInfo;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.D_2;
import androidx.fragment.app.G_2;

import com.lannero.drinkwaterreminder.R;
import com.lannero.drinkwaterreminder.database.AppDatabase;
import com.lannero.drinkwaterreminder.database.AppDatabase_Impl;
import com.google.android.gms.internal.ads.N6;
import com.shawnlin.numberpicker.NumberPicker;

import d1.z_2;

import app.garnelor.data.UserDataDao;

import app.dialogs.HelpDialog;

import i.w_2;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.TimeoutException;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipInputStream;

import app.network.c_2;

import app.model.UserStats;

import o.C_2;
import o.k_2;
import o.v_2;

import r2.H_2;
import r2.L_2;
import r2.j;
import r2.s_2;

import app.events2.B0_2;
import app.events2.C1_2;
import app.events2.K1_2;
import app.events2.T_2;
import app.events2.q0_2;
import app.events2.z0_2;

import z0.c0;

import app.garnelor.data.ConfigHolder;

// Shared callback implementation; "kind" tells which delegate type and behaviour applies.
public final class ConsentErrorCallback implements NumberPicker.OnValueChangeListener, r4.c_2, P.b_2, S.c_2, f.b_2, v_2, H_2, l3.a_2, K1_2, c0 {
    /**
     * Role tag fixed at construction; b and k use 14 for the panel-menu behaviour and their
     * default branch for every other value.
     */
    public final int kind;
    /**
     * Not final; the no-argument constructor leaves it null.
     */
    public Object delegate;

    /**
     * Nothing checks that kind and the delegate's type agree; the caller must pair them.
     */
    public ConsentErrorCallback(int kind, Object delegate) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public void onValueChange(NumberPicker numberPicker, int oldValue, int newValue) {
        // Reads the picker's current value rather than newValue; oldValue is what the picker falls
        // back to when the change is rejected.
        int value = numberPicker.getValue();
        HelpDialog helpDialog = (HelpDialog) delegate;
        int minutes = HelpDialog.minutesForPickerIndex(value);
        // Blocks an all-zero goal: with selectedHours 0 and an index that maps to 0 minutes, the
        // minutes, the index and the picker are all restored from oldValue and a snackbar shows
        // for 1500 ms.
        if (minutes == 0 && helpDialog.selectedHours == 0) {
            int previousMinutes = HelpDialog.minutesForPickerIndex(oldValue);
            helpDialog.selectedMinutes = previousMinutes;
            helpDialog.minutesPickerIndex = oldValue;
            helpDialog.minutesPicker.setValue(oldValue);
            com.google.android.material.snackbar.Snackbar.make(numberPicker.getRootView(), helpDialog.getString(R.string.error_goal_zero), 1500).show();
            return;
        }
        // The minutes and the picker index are updated together so the dialog's two fields stay in
        // step.
        helpDialog.selectedMinutes = minutes;
        helpDialog.minutesPickerIndex = newValue;
    }

    /**
     * Role 3 with no delegate.
     */
    public ConsentErrorCallback() {
        this.kind = 3;
    }

    /**
     * Role 0: parseAnimation casts the delegate to this cache.
     */
    public ConsentErrorCallback(c_2 cache, z3.b_2 threadChecker) {
        this.kind = 0;
        this.delegate = cache;
    }

    /**
     * Role 27: loadUserData and its aliases query through this DAO.
     */
    public ConsentErrorCallback(Application application) {
        this.kind = 27;
        this.delegate = AppDatabase.getInstance(application).userDataDao();
    }

    public static ConsentErrorCallback fromString(String str) {
        B0_2 connectionStatus = B0_2.UNINITIALIZED;
        // Only a string of exactly one character is decoded; null, empty or longer input keeps
        // UNINITIALIZED, and the result is wrapped as role 22.
        if (!TextUtils.isEmpty(str) && str.length() <= 1) {
            connectionStatus = z0_2.f(str.charAt(0));
        }
        return new ConsentErrorCallback(22, connectionStatus);
    }

    public boolean hasSessionId() {
        q0_2 analyticsApp = (q0_2) this.delegate;
        // True only when the analytics app's y is empty and its logger's q(3) returns true; a
        // non-empty y gives false without consulting the logger.
        if (TextUtils.isEmpty(analyticsApp.y)) {
            T_2 logger = analyticsApp.G;
            q0_2.e(logger);
            if (logger.q(3)) {
                return true;
            }
        }
        return false;
    }

    public ConsentErrorCallback(l_2 callback) {
        this.kind = 10;
        // Stores the callback cast to i_2, so a callback of another type throws ClassCastException
        // here.
        this.delegate = (i_2) callback;
    }

    public ConsentErrorCallback(r1.e_2 purchaseResult, ArrayList items) {
        this.kind = 18;
        // Role 18 keeps just the list; the purchase result is not held.
        this.delegate = items;
    }

    public ConsentErrorCallback(Context context, int i) {
        this.kind = i;
        switch (i) {
            case 17:
                h_2.f("context", context);
                ApplicationInfo applicationInfo;
                try {
                    // Flag 128 is PackageManager.GET_META_DATA, without which metaData would not
                    // be filled in.
                    applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128);
                } catch (PackageManager.NameNotFoundException e) {
                    // NameNotFoundException is checked; sneakyThrow lets it leave the constructor
                    // unwrapped without a throws clause.
                    throw sneakyThrow(e);
                }
                Bundle metaData = applicationInfo.metaData;
                if (metaData == null) {
                    // Missing metadata becomes an empty bundle, so readSessionsEnabled never sees
                    // a null delegate from this branch.
                    metaData = Bundle.EMPTY;
                }
                this.delegate = metaData;
                return;
            default:
                // Every role number other than 17 takes this branch and keeps the preferences as
                // the delegate.
                SharedPreferences sharedPreferences = context.getSharedPreferences("com.google.android.gms.appid", 0);
                this.delegate = sharedPreferences;
                File noBackupDir = H.a_2.c(context);
                File file = new File(noBackupDir, "com.google.android.gms.appid-no-backup");
                if (!file.exists()) {
                    try {
                        // createNewFile returns true only for the call that actually creates the
                        // marker, so the restore check runs once; preferences that already hold
                        // entries when the marker is missing are wiped by clearPreferences.
                        if (file.createNewFile()) {
                            boolean isEmpty;
                            // Locks the same monitor as the synchronized clearPreferences, so the
                            // emptiness check and the wipe do not interleave with another clear.
                            synchronized (this) {
                                isEmpty = sharedPreferences.getAll().isEmpty();
                            }
                            if (!isEmpty) {
                                Log.i("FirebaseMessaging", "App restored, clearing state");
                                clearPreferences();
                            }
                        }
                    } catch (IOException e) {
                        // A failed marker creation is only logged at debug level; the preferences
                        // are kept.
                        if (Log.isLoggable("FirebaseMessaging", 3)) {
                            Log.d("FirebaseMessaging", "Error creating file in no backup dir: " + e.getMessage());
                        }
                    }
                }
                return;
        }
    }

    public ConsentErrorCallback(Context context, Uri uri) {
        this.kind = 4;
        // Role 4: the unstable client can be null when no provider answers the uri, which close
        // and e both tolerate.
        this.delegate = context.getContentResolver().acquireUnstableContentProviderClient(uri);
    }

    public Boolean readSessionsEnabled() {
        Bundle bundle = (Bundle) this.delegate;
        // Returns null when the key is absent so callers can tell an unset flag from an explicit
        // false.
        if (bundle.containsKey("firebase_sessions_enabled")) {
            return Boolean.valueOf(bundle.getBoolean("firebase_sessions_enabled"));
        }
        return null;
    }

    public ConsentErrorCallback(Uri uri, ClipDescription clipDescription, Uri linkUri) {
        this.kind = 8;
        // On API 25 and above the delegate is an f_2; below it a ConfigHolder with the same three
        // values and 5 is used instead.
        if (Build.VERSION.SDK_INT >= 25) {
            this.delegate = new f_2(uri, clipDescription, linkUri);
        } else {
            this.delegate = new ConfigHolder(uri, clipDescription, linkUri, 5);
        }
    }

    public ConsentErrorCallback(ClipData clipData, int i) {
        this.kind = 6;
        // Role 6: the delegate is whatever F1.b_2.k builds from the clip and the int.
        this.delegate = F1.b_2.k(clipData, i);
    }

    @Override
    public void b(k_2 menuBuilder, boolean closeAll) {
        switch (this.kind) {
            case 14: {
                // Role 14 works on the root menu: a submenu is swapped for its root before the
                // panels are searched.
                k_2 rootMenu = menuBuilder.k();
                boolean isSubMenu = rootMenu != menuBuilder;
                if (isSubMenu) {
                    menuBuilder = rootMenu;
                }
                w_2 contextHolder = (w_2) this.delegate;
                i.v_2[] panels = contextHolder.k0;
                int length = panels != null ? panels.length : 0;
                int index = 0;
                i.v_2 panelState;
                // Linear scan for the panel whose h is the menu; panelState ends up null when none
                // matches or k0 is null, and nothing is closed.
                while (true) {
                    if (index >= length) {
                        panelState = null;
                        break;
                    }
                    panelState = panels[index];
                    if (panelState != null && panelState.h == menuBuilder) {
                        break;
                    }
                    index++;
                }
                if (panelState != null) {
                    // A close that starts in a submenu runs p on the panel with the root menu and
                    // then closes it with true, ignoring closeAll.
                    if (isSubMenu) {
                        contextHolder.p(panelState.a, panelState, rootMenu);
                        contextHolder.s(panelState, true);
                    } else {
                        contextHolder.s(panelState, closeAll);
                    }
                }
                return;
            }
            default:
                // For a C_2 menu, c(false) is called on z.k() before the presenter's own callback
                // C is told, if one is set.
                if (menuBuilder instanceof C_2) {
                    ((C_2) menuBuilder).z.k().c(false);
                }
                v_2 menuPresenterCallback = ((p.k_2) this.delegate).C;
                if (menuPresenterCallback != null) {
                    menuPresenterCallback.b(menuBuilder, closeAll);
                    return;
                }
                return;
        }
    }

    @Override
    public void n(Uri uri) {
        // Requires a ContentInfo.Builder delegate, as do p, d and h.
        F1.b_2.u((ContentInfo.Builder) this.delegate, uri);
    }

    @Override
    public void p(int flags) {
        F1.b_2.t((ContentInfo.Builder) this.delegate, flags);
    }

    @Override
    public boolean k(k_2 menuBuilder) {
        boolean handled;
        switch (this.kind) {
            case 14:
                // Role 14 notifies the window callback with feature 108 only for a root menu, only
                // when e0 is set and p0 is not, and always returns true.
                if (menuBuilder == menuBuilder.k()) {
                    w_2 contextHolder = (w_2) this.delegate;
                    if (contextHolder.e0) {
                        Window.Callback callback = contextHolder.J.getCallback();
                        if (callback != null && !contextHolder.p0) {
                            callback.onMenuOpened(108, menuBuilder);
                        }
                    }
                }
                return true;
            default:
                p.k_2 actionMenuPresenter = (p.k_2) this.delegate;
                // The presenter's own menu A is refused with false; any other menu is cast to C_2,
                // its A.a is saved in W, and the answer comes from callback C, or false when C is
                // null.
                if (menuBuilder == actionMenuPresenter.A) {
                    return false;
                }
                actionMenuPresenter.W = ((C_2) menuBuilder).A.a;
                v_2 menuPresenterCallback = actionMenuPresenter.C;
                if (menuPresenterCallback != null) {
                    handled = menuPresenterCallback.k(menuBuilder);
                } else {
                    handled = false;
                }
                return handled;
        }
    }

    public synchronized void clearPreferences() {
        ((SharedPreferences) this.delegate).edit().clear().commit();
    }

    /**
     * Writes obj as text with the four options held in the delegate; on IOException the text
     * written so far is returned, which can be empty.
     */
    public String serialize(Object obj) {
        StringWriter stringWriter = new StringWriter();
        try {
            S3.d_2 options = (S3.d_2) this.delegate;
            S3.e_2 jsonWriter = new S3.e_2(stringWriter, options.a, options.b, options.c, options.d);
            jsonWriter.h(obj);
            jsonWriter.j();
            jsonWriter.b.flush();
        } catch (IOException ignored) {
        }
        return stringWriter.toString();
    }

    public z_2 parseAnimation(Context context, String url, InputStream inputStream, String contentType, String cacheKey) throws IOException {
        File renamedFile;
        AnimationFormat animationFormat;
        File tempFile;
        z_2 result;
        // A null content type counts as application/json, so the URL alone can still select zip or
        // gzip.
        String mimeType = contentType != null ? contentType : "application/json";
        boolean contains = mimeType.contains("application/zip");
        c_2 cache = (c_2) this.delegate;
        // The URL is matched without its query, so "a.lottie?v=2" is checked as "a.lottie" and
        // read as ZIP; a ".tgs" path is read as GZIP, and anything else as JSON.
        if (!contains && !mimeType.contains("application/x-zip") && !mimeType.contains("application/x-zip-compressed") && !url.split("\\?")[0].endsWith(".lottie")) {
            if (!mimeType.contains("application/gzip") && !mimeType.contains("application/x-gzip") && !url.split("\\?")[0].endsWith(".tgs")) {
                p1.b_2.a();
                animationFormat = AnimationFormat.JSON;
                // With a cache key the stream is first saved through cache.J and parsed back from
                // that file; without one it is parsed directly with no cache name.
                if (cacheKey != null) {
                    tempFile = cache.J(url, inputStream, animationFormat);
                    result = d1.l_2.c(new FileInputStream(tempFile.getAbsolutePath()), url);
                } else {
                    result = d1.l_2.c(inputStream, null);
                }
            } else {
                p1.b_2.a();
                animationFormat = AnimationFormat.GZIP;
                if (cacheKey != null) {
                    tempFile = cache.J(url, inputStream, animationFormat);
                    result = d1.l_2.c(new GZIPInputStream(new FileInputStream(tempFile)), url);
                } else {
                    result = d1.l_2.c(new GZIPInputStream(inputStream), null);
                }
            }
        } else {
            p1.b_2.a();
            animationFormat = AnimationFormat.ZIP;
            if (cacheKey != null) {
                tempFile = cache.J(url, inputStream, animationFormat);
                result = d1.l_2.f(context, new ZipInputStream(new FileInputStream(tempFile)), url);
            } else {
                result = d1.l_2.f(context, new ZipInputStream(inputStream), null);
            }
        }
        // The cached file is renamed only when parsing produced a value in a; removing each
        // ".temp" from the path gives the new name, and a failed rename is only logged.
        if (cacheKey != null && result.a != null) {
            File cacheFile = new File(cache.F(), c_2.r(url, animationFormat, true));
            String replace = cacheFile.getAbsolutePath().replace(".temp", "");
            boolean renamed = cacheFile.renameTo(new File(replace));
            renamedFile = new File(replace);
            p1.b_2.a();
            if (!renamed) {
                p1.b_2.b("Unable to rename cache file " + cacheFile.getAbsolutePath() + " to " + renamedFile.getAbsolutePath() + ".");
            }
        }
        return result;
    }

    /** loadUserData under the names the screens use. */
    public UserStats current() {
        return loadUserData();
    }

    public UserStats load() {
        return loadUserData();
    }

    public UserStats getCurrentStats() {
        return loadUserData();
    }

    /**
     * Runs the query synchronously on the calling thread; assertNotSuspendingTransaction throws
     * when called inside a suspending Room transaction.
     */
    public UserStats loadUserData() {
        UserDataDao dao = (UserDataDao) this.delegate;
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM userData", 0);
        androidx.room.RoomDatabase roomDatabase = (AppDatabase_Impl) dao.database;
        roomDatabase.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(roomDatabase, query, false);
        UserStats userStats;
        try {
            // Columns are found by name and a missing one throws, so the userData schema must keep
            // these names.
            int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int genderIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "gender");
            int weightIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "weight");
            int measureUnitIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "measureUnit");
            int wakeUpTimeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "wakeUpTime");
            int sleepTimeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "sleepTime");
            int achievementsIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "achievements");
            int currentLongestChainIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "currentLongestChain");
            int bestLongestChainIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "bestLongestChain");
            int quantitiesIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "quantities");
            userStats = null;
            // Only the first row is read; an empty table gives null, and text columns that are
            // NULL map to null fields.
            if (cursor.moveToFirst()) {
                userStats = new UserStats(cursor.getInt(idIndex), cursor.getInt(genderIndex), cursor.getInt(weightIndex), cursor.isNull(measureUnitIndex) ? null : cursor.getString(measureUnitIndex), cursor.isNull(wakeUpTimeIndex) ? null : cursor.getString(wakeUpTimeIndex), cursor.isNull(sleepTimeIndex) ? null : cursor.getString(sleepTimeIndex), cursor.isNull(achievementsIndex) ? null : cursor.getString(achievementsIndex), cursor.getInt(currentLongestChainIndex), cursor.getInt(bestLongestChainIndex), cursor.isNull(quantitiesIndex) ? null : cursor.getString(quantitiesIndex));
            }
        } finally {
            // The cursor and the query are released even when the column lookup or the mapping
            // throws.
            cursor.close();
            query.release();
        }
        return userStats;
    }

    public void handleUncaughtException(A1.a_2 crashContext, Thread thread, Throwable throwable) {
        n_2 crashlyticsController = (n_2) this.delegate;
        // Locks the controller so uncaught exceptions from several threads are handled one after
        // another.
        synchronized (crashlyticsController) {
            String message = "Handling uncaught exception \"" + throwable + "\" from thread " + thread.getName();
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", message, null);
            }
            // The time is taken before the task is submitted, so it records when the crash was
            // seen rather than when the task ran.
            long currentTimeMillis = System.currentTimeMillis();
            t_2 task = crashlyticsController.e.a.b(new D3.l_2(crashlyticsController, currentTimeMillis, throwable, thread, crashContext));
            try {
                // D3.D_2.a receives the task; a TimeoutException and any other Exception are only
                // logged, so this method does not rethrow them.
                D3.D_2.a(task);
            } catch (TimeoutException e) {
                Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", null);
            } catch (Exception e) {
                Log.e("FirebaseCrashlytics", "Error handling uncaught exception", e);
            }
        }
    }

    @Override
    public void c() {
        L_2 consentInformation = (L_2) this.delegate;
        // Clears g under lock e, the same object used as a monitor for that field.
        synchronized (consentInformation.e) {
            consentInformation.g = false;
        }
    }

    @Override
    public Object zza() {
        s_2 executor = r2.t_2.b;
        // The executor from r2.t_2.b goes through r2.u_2.c before the j is built around the
        // delegate.
        r2.u_2.c(executor);
        return new j((P0.l_2) this.delegate, executor);
    }

    @Override
    public void close() {
        ContentProviderClient contentProviderClient = (ContentProviderClient) this.delegate;
        // Tolerates the null client that the role-4 constructor can store.
        if (contentProviderClient != null) {
            contentProviderClient.release();
        }
    }

    @Override
    public void a(String appId, Bundle bundle, String eventName) {
        boolean isEmpty = TextUtils.isEmpty(appId);
        C1_2 measurementHost = (C1_2) this.delegate;
        // An event with an empty app id is dropped; it is logged only when the host's analytics
        // app J is present.
        if (isEmpty) {
            q0_2 analyticsApp = measurementHost.J;
            if (analyticsApp != null) {
                T_2 logger = analyticsApp.G;
                q0_2.e(logger);
                logger.E.c("AppId not known when logging event", eventName);
                return;
            }
            return;
        }
        // A non-empty id is queued on zzl() as an N6 task carrying this object, the id, the event
        // and the bundle.
        measurementHost.zzl().r(new N6(this, appId, eventName, bundle, 11, false));
    }

    @Override
    public S.f_2 d() {
        return new S.f_2(new P0.l_2(((ContentInfo.Builder) this.delegate).build()));
    }

    @Override
    public void f(Object result) {
        Map map = (Map) result;
        // Permissions and results are paired by position, relying on keySet and values iterating
        // the map in the same order.
        String[] permissions = (String[]) map.keySet().toArray(new String[0]);
        ArrayList grants = new ArrayList(map.values());
        int[] grantResults = new int[grants.size()];
        for (int i = 0; i < grants.size(); i++) {
            // Each Boolean becomes 0 when true and -1 when false, the values of
            // PackageManager.PERMISSION_GRANTED and PERMISSION_DENIED.
            grantResults[i] = ((Boolean) grants.get(i)).booleanValue() ? 0 : -1;
        }
        G_2 fragmentManager = (G_2) this.delegate;
        // Takes the oldest pending request from C; with none queued, a warning is logged and
        // nothing else happens.
        D_2 request = (D_2) fragmentManager.C.pollFirst();
        if (request == null) {
            Log.w("FragmentManager", "No permissions were requested for " + this);
            return;
        }
        String who = request.x;
        // A request whose fragment c.c cannot find by its who key is logged as a warning.
        if (fragmentManager.c.c(who) == null) {
            Log.w("FragmentManager", "Permission request result delivered for unknown Fragment " + who);
        }
    }

    @Override
    public Cursor e(Uri uri, String[] projection, String[] selectionArgs) {
        ContentProviderClient contentProviderClient = (ContentProviderClient) this.delegate;
        if (contentProviderClient == null) {
            return null;
        }
        try {
            // The arguments fill the fixed selection "query = ?"; a missing client or a
            // RemoteException gives null instead of a cursor.
            return contentProviderClient.query(uri, projection, "query = ?", selectionArgs, null, null);
        } catch (RemoteException e) {
            Log.w("FontsProvider", "Unable to query the content provider", e);
            return null;
        }
    }

    @Override
    public int g() {
        androidx.recyclerview.widget.a_2 layoutManager = (androidx.recyclerview.widget.a_2) this.delegate;
        // Returns the delegate's n minus K().
        return layoutManager.n - layoutManager.K();
    }

    @Override
    public View l(int i) {
        return ((androidx.recyclerview.widget.a_2) this.delegate).v(i);
    }

    @Override
    public int m() {
        return ((androidx.recyclerview.widget.a_2) this.delegate).J();
    }

    @Override
    public void h(Bundle bundle) {
        F1.b_2.v((ContentInfo.Builder) this.delegate, bundle);
    }

    @Override
    public int j(View view) {
        // Both j and o cast the layout params to z0.D_2, so a child with other params throws
        // ClassCastException.
        ViewGroup.MarginLayoutParams layoutParams = (z0.D_2) view.getLayoutParams();
        // Subtracting leftMargin from a_2.B(view) counts the left margin as part of the child; o
        // adds rightMargin to a_2.E(view) in the same way.
        return androidx.recyclerview.widget.a_2.B(view) - layoutParams.leftMargin;
    }

    @Override
    public int o(View view) {
        ViewGroup.MarginLayoutParams layoutParams = (z0.D_2) view.getLayoutParams();
        return androidx.recyclerview.widget.a_2.E(view) + layoutParams.rightMargin;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original exception is thrown unchanged;
        // the RuntimeException return type only lets callers write throw in front of the call.
        throw (T) thrown;
    }
}

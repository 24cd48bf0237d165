/*
 * Packs many unrelated callbacks into one class: the constructor's kind and the two untyped slots,
 * first and second, decide what each interface method casts them to and, where a method serves
 * several kinds, which body runs. The handlers cover a time picker that rewrites a pending drink
 * entry, a database pass that gathers events and attaches their metadata rows, executor-backed
 * completion, container lookups, remote-config fetch and real-time connection results, billing
 * purchase results and a consent follow-up. Each method assumes the object was built with the
 * matching kind and slot types. A mismatch shows up as a ClassCastException at the first cast.
 */
package app.dialogs;

import G3.u0_2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Trace;
import android.util.Log;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.billing.AppSettings;
import app.billing.BillingManager;
import app.billing.ConsentManager;
import app.billing.EventBus;
import app.billing.GoalCalculator;
import app.billing.ReminderUtils;
import app.model.DrinkEntry;
import app.network.ConsentErrorCallback;
import app.splash.ConsentActivity;
import app.splash.ProUpgradeClickListener;
import app.ui.DayLogFragment;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.lannero.drinkwaterreminder.R;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import com.lannero.drinkwaterreminder.activity.MainActivity;
import com.lannero.drinkwaterreminder.activity.ProUpgradeActivity;
import com.google.firebase.FirebaseCommonRegistrar;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

/* Shared callback implementation; the kind field selects which callback body runs */
public final class TimeSetListener implements OnCompleteListener, TimePickerDialog.OnTimeSetListener, l3.b_2, w.i_2, T1.b_2, S1.f_2, A2.a_2, x3.c_2, A2.h_2, X3.a_2 {
    /**
     * Selects the body in the methods shared by several kinds (d, e, m and onComplete); the
     * executor constructor always sets it to 4.
     */
    public final int kind;
    /**
     * The meaning of first and second depends on kind and on which callback runs; every method
     * casts them without checking.
     */
    public final Object first;
    public final Object second;

    public TimeSetListener(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Pairs an executor with the block that b later submits to it.
     */
    public TimeSetListener(Executor executor, J4.a_2 block) {
        this.kind = 4;
        this.first = executor;
        this.second = block;
    }

    /**
     * Expects first to be the DayLogFragment and second the Calendar being edited; it updates the
     * visible label, the calendar and the pending entry, then announces the change.
     */
    @Override
    public void onTimeSet(TimePickerDialog dialog, int hour, int minute, int secondOfMinute) {
        DayLogFragment dayLogFragment = (DayLogFragment) this.first;
        dayLogFragment.amountLabel.setText(ReminderUtils.formatTimeOfDay(dialog.getContext(), hour, minute));
        Calendar calendar = (Calendar) this.second;
        // The date and the milliseconds keep their old values.
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, secondOfMinute);
        DrinkEntry garneLor = (DrinkEntry) dayLogFragment.logViewModel.pending.getValue();
        // A missing pending entry fails here with a NullPointerException, before the entry's time
        // is written or any event is posted.
        Objects.requireNonNull(garneLor);
        garneLor.time = calendar.getTime();
        // Subscribers to the time-changed event get the pending entry as the event's data.
        EventBus.getInstance().postEventWithData("com.lannero.drinkwaterreminder.util.DRINK_LOG_TIME_CHANGED", dayLogFragment.logViewModel.pending.getValue());
    }

    @Override
    public Object apply(Object databaseObj) {
        // The database comes from the caller; first is the store, whose config gives the limit b,
        // and second is the transport context.
        SQLiteDatabase database = (SQLiteDatabase) databaseObj;
        S1.h_2 store = (S1.h_2) this.first;
        S1.a_2 config = store.B;
        int limit = config.b;
        L1.j transportContext = (L1.j) this.second;
        // The first batch uses the context's own priority c and may take the whole limit at once.
        ArrayList events = store.h(database, transportContext, limit);
        // Other priorities fill what is left, in declaration order, skipping the one already read;
        // for example a limit of 100 with 70 events already found leaves 30 for the next priority,
        // and the loop stops as soon as nothing is left.
        for (I1.d_2 priority : I1.d_2.values()) {
            if (priority != transportContext.c) {
                int size = events.size();
                int remaining = config.b - size;
                if (remaining <= 0) {
                    break;
                }
                events.addAll(store.h(database, transportContext.b(priority), remaining));
            }
        }
        HashMap metadata = new HashMap<>();
        // Joins every collected id into one IN list: ids 3, 7 and 9 give event_id IN (3,7,9), and
        // with no events the text is event_id IN ().
        StringBuilder selection = new StringBuilder("event_id IN (");
        for (int i = 0; i < events.size(); i++) {
            selection.append(((S1.b_2) events.get(i)).a);
            if (i < events.size() - 1) {
                selection.append(',');
            }
        }
        selection.append(')');
        // Only event_id, name and value are selected, in that order, matching the indexes 0, 1 and
        // 2 read below.
        Cursor cursor = database.query("event_metadata", new String[]{"event_id", "name", "value"}, selection.toString(),
                null, null, null, null);
        try {
            while (cursor.moveToNext()) {
                long eventId = cursor.getLong(0);
                // Rows are grouped by event id, with each set created on the first row seen for
                // that id.
                Set entries = (Set) metadata.get(eventId);
                if (entries == null) {
                    entries = new HashSet<>();
                    metadata.put(eventId, entries);
                }
                entries.add(new S1.g(cursor.getString(1), cursor.getString(2)));
            }
        } finally {
            // Closing in finally releases the cursor even if reading a row throws.
            cursor.close();
        }
        // Events without metadata rows stay as they are; each other one is replaced in place
        // through the iterator by a copy keeping its id and b, built with every name and value
        // pair added.
        ListIterator iterator = events.listIterator();
        while (iterator.hasNext()) {
            S1.b_2 event = (S1.b_2) iterator.next();
            if (!metadata.containsKey(event.a)) {
                continue;
            }
            L1.h_2 builder = event.c.c();
            long eventId = event.a;
            for (S1.g entry : (Set<S1.g>) metadata.get(eventId)) {
                builder.a(entry.a, entry.b);
            }
            L1.i_2 updatedEvent = builder.b();
            iterator.set(new S1.b_2(eventId, event.b, updatedEvent));
        }
        return events;
    }

    @Override
    public Object b(w.h_2 completer) {
        // The same flag object goes to both the cancel listener and the task, so both work on one
        // shared flag.
        AtomicBoolean cancelled = new AtomicBoolean(false);
        Q0.p_2 cancelListener = new Q0.p_2(cancelled, 1);
        Q0.l_2 directExecutor = Q0.l_2.INSTANCE;
        w.g future = completer.c;
        // A completer without a future gets no cancel listener, but the task is still submitted.
        if (future != null) {
            future.addListener(cancelListener, directExecutor);
        }
        Q0.q_2 task = new Q0.q_2(cancelled, completer, (J4.a_2) this.second);
        ((Executor) this.first).execute(task);
        // The return value is the constant y4.i_2.a, not anything the task produces.
        return y4.i_2.a;
    }

    /**
     * Passes the same handler to first and then to second, in that order.
     */
    @Override
    public void c(X3.b_2 handler) {
        ((X3.a_2) this.first).c(handler);
        ((X3.a_2) this.second).c(handler);
    }

    @Override
    public Object d(L1.r_2 container) {
        // Kind 10 pairs the string in first with a value read from the app or device; every other
        // kind calls the component's factory inside a trace section.
        switch (this.kind) {
            case 10: {
                Context context = (Context) container.a(Context.class);
                // Stays empty when the chosen lookup finds nothing, such as no installer package
                // or none of the listed device features.
                String value = "";
                // The x field of second picks the lookup: 7 reads the target SDK, 8 the minimum
                // SDK, 9 the device type, and any other value the installer package.
                switch (((n4.l_2) this.second).x) {
                    case 7: {
                        ApplicationInfo applicationInfo = context.getApplicationInfo();
                        if (applicationInfo != null) {
                            value = String.valueOf(applicationInfo.targetSdkVersion);
                        }
                        break;
                    }
                    case 8: {
                        ApplicationInfo applicationInfo = context.getApplicationInfo();
                        // ApplicationInfo has minSdkVersion only from API 24, so on older devices
                        // the value stays empty.
                        if (applicationInfo != null && Build.VERSION.SDK_INT >= 24) {
                            value = String.valueOf(applicationInfo.minSdkVersion);
                        }
                        break;
                    }
                    case 9: {
                        int sdkInt = Build.VERSION.SDK_INT;
                        // Features are tested in a fixed order and the first match wins;
                        // automotive is tested only from API 23 and embedded only from API 26.
                        if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
                            value = "tv";
                        } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
                            value = "watch";
                        } else if (sdkInt >= 23 && context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
                            value = "auto";
                        } else if (sdkInt >= 26 && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
                            value = "embedded";
                        }
                        break;
                    }
                    default: {
                        String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
                        if (installerPackageName != null) {
                            value = FirebaseCommonRegistrar.a(installerPackageName);
                        }
                        break;
                    }
                }
                return new g4.a_2((String) this.first, value);
            }
            default: {
                String sectionName = (String) this.first;
                x3.a_2 component = (x3.a_2) this.second;
                try {
                    // Ending the section in finally keeps the begin and end calls paired on this
                    // thread even when the factory throws.
                    Trace.beginSection(sectionName);
                    return component.f.d(container);
                } finally {
                    Trace.endSection();
                }
            }
        }
    }

    @Override
    public Object e() {
        // Kind 5 deletes the given event ids; any other kind records one count for each map entry.
        switch (this.kind) {
            case 5: {
                S1.h_2 store = (S1.h_2) ((R1.i_2) this.first).c;
                Iterable eventIds = (Iterable) this.second;
                // An empty id collection skips the statement entirely.
                if (eventIds.iterator().hasNext()) {
                    String statement = "DELETE FROM events WHERE _id in " + S1.h_2.m(eventIds);
                    store.a().compileStatement(statement).execute();
                }
                return null;
            }
            default: {
                R1.i_2 uploader = (R1.i_2) this.first;
                for (Map.Entry entry : (Set<Map.Entry>) ((HashMap) this.second).entrySet()) {
                    // Each map value is an Integer, widened to long, and recorded against its
                    // string key with O1.c_2.INVALID_PAYLOD.
                    long count = ((Integer) entry.getValue()).intValue();
                    ((S1.h_2) uploader.i).i(count, O1.c_2.INVALID_PAYLOD, (String) entry.getKey());
                }
                return null;
            }
        }
    }

    /**
     * Expects first to be the BillingManager and second an optional ConsentErrorCallback whose
     * delegate is a ProUpgradeActivity.
     */
    public void onPurchasesResult(List list) {
        BillingManager billingManager = (BillingManager) this.first;
        boolean isEmpty = list.isEmpty();
        boolean purchaseVerified = false;
        // An empty result on MainActivity clears a stored pro unlock and recreates the activity;
        // on any other activity nothing is cleared.
        if (isEmpty) {
            Activity activity = billingManager.activity;
            if (activity.getClass().equals(MainActivity.class)) {
                AppSettings appSettings = billingManager.settings;
                if (appSettings.isProUnlocked()) {
                    ((SharedPreferences) appSettings.source).edit().putBoolean("proUnlockPurchased", false).apply();
                    activity.recreate();
                }
            }
        }
        for (Purchase purchase : (List<Purchase>) list) {
            // only purchases in the purchased (not pending) state
            if (BillingManager.isProPurchase(purchase) && (purchase.c.optInt("purchaseState", 1) != 4 ? 1 : 2) == 1) {
                try {
                    if (ReminderUtils.verifyPurchase(purchase.a, purchase.b)) {
                        purchaseVerified = true;
                        billingManager.acknowledgePurchase(purchase);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        ConsentErrorCallback consentErrorCallback = (ConsentErrorCallback) this.second;
        // With no callback the outcome is not shown to the user.
        if (consentErrorCallback != null) {
            ProUpgradeActivity proUpgradeActivity = (ProUpgradeActivity) consentErrorCallback.delegate;
            if (purchaseVerified) {
                var binding = proUpgradeActivity.binding;
                String message = proUpgradeActivity.getString(R.string.purchase_restored);
                // Success shows a 2000 ms message; a failure stays for 10000 ms and offers an
                // action that opens the store.
                Snackbar.make((CoordinatorLayout) binding.root, message, 2000).show();
            } else {
                var binding = proUpgradeActivity.binding;
                String message = proUpgradeActivity.getString(R.string.purchase_not_found);
                Snackbar snackbar = Snackbar.make((CoordinatorLayout) binding.root, message, 10000);
                snackbar.setAction(proUpgradeActivity.getString(R.string.open_store), new ProUpgradeClickListener(proUpgradeActivity, 3));
                snackbar.show();
            }
        }
    }

    @Override
    public A2.t_2 k(Object result) {
        // The result is not used: u0_2.o(container) is stored in the client's c while holding the
        // client's lock, then called again for the return value.
        i4.b_2 cacheClient = (i4.b_2) this.first;
        i4.c_2 container = (i4.c_2) this.second;
        synchronized (cacheClient) {
            cacheClient.c = u0_2.o(container);
        }
        return u0_2.o(container);
    }

    @Override
    public Object m(A2.t_2 task) {
        // Kind 9 releases a key, 12 forwards to b, 13 records the outcome, and any other kind
        // handles a real-time connection attempt.
        switch (this.kind) {
            case 9: {
                e4.h_2 deduplicator = (e4.h_2) this.first;
                String key = (String) this.second;
                // Removes the key from deduplicator.b while holding the deduplicator's lock; the
                // task itself is passed on unchanged.
                synchronized (deduplicator) {
                    ((v.b_2) deduplicator.b).remove(key);
                }
                return task;
            }
            case 12: {
                HashMap customHeaders = (HashMap) this.second;
                // Forwards the task with a 0L argument and the headers in second, returning
                // whatever b gives back.
                return ((i4.e_2) this.first).b(task, 0L, customHeaders);
            }
            case 13: {
                i4.e_2 fetchHandler = (i4.e_2) this.first;
                Date date = (Date) this.second;
                // On success the status -1 and the given time are written together under the
                // metadata client's lock; on failure the exception type chooses h or g, and a
                // failure without an exception writes nothing.
                if (task.k()) {
                    i4.j metadataClient = fetchHandler.g;
                    synchronized (metadataClient.b) {
                        metadataClient.a.edit().putInt("last_fetch_status", -1).putLong("last_fetch_time_in_millis", date.getTime()).apply();
                    }
                } else {
                    Exception exception = task.h();
                    if (exception != null) {
                        if (exception instanceof h4.f_2) {
                            fetchHandler.g.h();
                        } else {
                            fetchHandler.g.g();
                        }
                    }
                }
                return task;
            }
            default: {
                i4.h_2 client = (i4.h_2) this.first;
                A2.t_2 connectionTask = (A2.t_2) this.second;
                HttpURLConnection connection = null;
                Integer responseCode = null;
                try {
                    // A failed connection task is turned into an IOException so it takes the same
                    // logging and retry path as a failed request.
                    if (!connectionTask.k()) {
                        throw new IOException(connectionTask.h());
                    }
                    // i(true) here and i(false) in finally bracket the attempt, whichever way it
                    // ends.
                    client.i(true);
                    connection = (HttpURLConnection) connectionTask.i();
                    responseCode = connection.getResponseCode();
                    // Only HTTP 200 sets c to 8 and goes on with the open connection; any other
                    // code falls through to the finally block.
                    if (responseCode == 200) {
                        synchronized (client) {
                            client.c = 8;
                        }
                        client.o.f(0, i4.j.f);
                        client.k(connection).e();
                    }
                } catch (IOException e) {
                    Log.d("FirebaseRemoteConfig",
                            "Exception connecting to real-time RC backend. Retrying the connection...",
                            e);
                } finally {
                    i4.h_2.b(connection);
                    client.i(false);
                    // A null code means no response was read, for example when an IOException came
                    // before getResponseCode, and it counts as retryable, so a retry is scheduled
                    // from the current time.
                    boolean retryable = responseCode == null || i4.h_2.d(responseCode);
                    if (retryable) {
                        client.l(new Date(System.currentTimeMillis()));
                    }
                    // A code that is neither retryable nor 200 is reported as an error; 403 uses
                    // text read from the error stream instead of the generic message, and every
                    // other outcome goes to h.
                    if (!retryable && responseCode != 200) {
                        String message = String.format("Unable to connect to the server. Try again in a few minutes. HTTP status code: %d",
                                responseCode);
                        String errorMessage = responseCode == 403 ? i4.h_2.f(connection.getErrorStream()) : message;
                        client.g(new h4.g(responseCode, 0, errorMessage));
                    } else {
                        client.h();
                    }
                }
                // The returned value is the same whatever the outcome, so results reach the caller
                // only through the client.
                return u0_2.o(null);
            }
        }
    }

    @Override
    public void onComplete(Task task) {
        // Kind 0 ends the review flow whatever the task's outcome: it records the finish, clears
        // the static showing flag and dismisses the handler's dialog; other kinds pass the Intent
        // in second to first.a.
        switch (this.kind) {
            case 0:
                WellDoneReviewHandler reviewHandler = (WellDoneReviewHandler) this.first;
                ((AppSettings) this.second).markReviewFlowFinished();
                WellDoneDialog.ratingDialogShowing = false;
                reviewHandler.dialog.dismiss();
                return;
            default:
                ((e4.f_2) this.first).a((Intent) this.second);
                return;
        }
    }

    @Override
    public void o() {
        ConsentManager consentManager = (ConsentManager) this.first;
        // The consent form is requested only when consent is already marked as granted; otherwise
        // nothing happens.
        if (consentManager.consentGranted) {
            consentManager.requestConsentForm((ConsentActivity) this.second, new GoalCalculator());
        }
    }
}

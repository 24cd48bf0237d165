package com.lannero.drinkwaterreminder;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import android.content.SharedPreferences;

import app.billing.AppSettings;
import app.billing.EventBus;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.ViewModelProvider;

import com.android.billingclient.api.BillingClient;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.lannero.drinkwaterreminder.database.AppDatabase;

import java.io.File;
import java.lang.reflect.Field;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The host's part of a start, as Android does it: the launcher activity named in the manifest is
 * started with the launch intent, and each activity that a started one asks for is started in turn.
 * The app's own classes decide where to go.
 */
public final class AppHost {
    public final Application app = RuntimeEnvironment.getApplication();
    public final List<Activity> started = new ArrayList<>();

    /** A new host per test: the app's process-wide singletons start afresh, as in a new process. */
    public AppHost() {
        try {
            // Each singleton is cleared, so the next getInstance call in this test makes its own.
            AppSettings.instance = null;
            EventBus.instance = null;
            // The database instance field is private, so it is cleared through reflection.
            Field database = AppDatabase.class.getDeclaredField("instance");
            database.setAccessible(true);
            database.set(null, null);
            // Every test starts with billing connecting OK and with no products or purchases. A
            // test that needs otherwise sets it after constructing the host.
            BillingClient.connectionResponseCode = BillingClient.BillingResponseCode.OK;
            BillingClient.products.clear();
            BillingClient.purchases.clear();
            FirebaseAnalytics.getInstance(app).events.clear();
            // The activities of earlier tests are gone with their application: a night-mode change
            // must not reach them.
            Field delegates = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
            delegates.setAccessible(true);
            ((Collection<?>) delegates.get(null)).clear();
            // Android view models take the application from a factory that keeps the first one.
            Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
            factory.setAccessible(true);
            factory.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The app's settings, as the app reads them. */
    public SharedPreferences prefs() {
        return AppSettings.getInstance(app).prefs;
    }

    /** Starts the launcher activity and follows the activities it starts, at most {@code max}. */
    public Activity launch(int max) {
        // This is the launcher activity named in the manifest.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity current = start(intent);
        // The first start counts toward max, so launch(3) starts at most three activities.
        for (int i = 1; i < max; i++) {
            // Starts made from the application context are checked before those of the current
            // activity.
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(current).getNextStartedActivity();
            }
            // Stops early once nothing more was started, and returns the last activity reached.
            if (next == null) {
                break;
            }
            current = start(next);
        }
        return current;
    }

    /** Starts the activity the intent names and runs it to the resumed state. */
    public Activity start(Intent intent) {
        try {
            Class<? extends Activity> type =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() takes the activity through create, start and resume, and makes it visible.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            // Runs what the creation posted before the activity is handed back.
            idle(0);
            started.add(controller.get());
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper, letting {@code millis} of clock time pass. */
    public void idle(long millis) {
        // Zero or less runs only what is due now, without moving the clock.
        if (millis > 0) {
            shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
        } else {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Draws the activity's window and writes it as a PNG under target/screens/. */
    public File screenshot(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        // A window never laid out has size 0, and a 0-sized bitmap cannot be made. It is laid out
        // at the display size first.
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            int width = activity.getResources().getDisplayMetrics().widthPixels;
            int height = activity.getResources().getDisplayMetrics().heightPixels;
            root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, width, height);
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        // The mkdirs result is ignored, because a directory that already exists is fine.
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect on it.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}

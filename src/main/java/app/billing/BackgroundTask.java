/*
 * Runs one of four background jobs, chosen by the task id given at construction, so a single
 * Runnable type can be queued for several purposes. Id 0 cancels the reminder notification. Id 1
 * copies stored app locales to the platform locale service on Android 13 and later. Id 2 starts a
 * one-thread executor that runs a new id 3 task, and every other id launches the form flow.
 */
package app.billing;

import storage.LocaleStorage;

import locale.LocaleListCompat;
import locale.PlatformLocaleList;

import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.LocaleList;

import appcompat.AppCompatDelegate;
import appcompat.DelegateImpl;
import appcompat.LanguageTagConverter;
import appcompat.PlatformLocaleHelper;

import collection.ElementIterator;

import request.RequestOptions;

import forms.FormLauncher;
import forms.FormOptions;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class BackgroundTask implements Runnable {
    public final int taskId;
    public final Context appContext;

    public BackgroundTask(Context context, int taskId) {
        this.taskId = taskId;
        this.appContext = context;
    }

    public final void run() {
        switch (taskId) {
            case 0 -> ReminderUtils.cancelReminderNotification(appContext, true);
            case 1 -> {
                int sdk = Build.VERSION.SDK_INT;
                if (sdk >= 33) {
                    ComponentName compName = new ComponentName(appContext, "androidx.appcompat.app.AppLocalesMetadataHolderService");
                    // State 1 is PackageManager's enabled state. The component is enabled at the
                    // end of this branch, so later runs skip the migration.
                    if (appContext.getPackageManager().getComponentEnabledSetting(compName) != 1) {
                        LocaleListCompat localeList;
                        resolved:
                        {
                            if (sdk >= 33) {
                                // Use the locales of the first live delegate context that offers a locale service
                                Iterator iterator = AppCompatDelegate.activityDelegates.iterator();
                                // Only the first delegate whose weak reference and context are
                                // both still set is consulted. Cleared entries are skipped, but if
                                // that delegate's locale service is null the loop ends and the
                                // list falls back to EMPTY without trying further delegates.
                                while (true) {
                                    ElementIterator elements = (ElementIterator) iterator;
                                    Object localeService;
                                    if (elements.hasNext()) {
                                        AppCompatDelegate delegate = (AppCompatDelegate) ((WeakReference) elements.next()).get();
                                        if (delegate == null) {
                                            continue;
                                        }
                                        Context context = ((DelegateImpl) delegate).context;
                                        if (context == null) {
                                            continue;
                                        }
                                        localeService = context.getSystemService("locale");
                                    } else {
                                        localeService = null;
                                    }
                                    if (localeService != null) {
                                        LocaleList list = PlatformLocaleHelper.getLocales(localeService);
                                        localeList = new LocaleListCompat(new PlatformLocaleList(list));
                                        break resolved;
                                    }
                                    break;
                                }
                                localeList = LocaleListCompat.EMPTY;
                            } else {
                                localeList = AppCompatDelegate.storedLocales;
                                if (localeList == null) {
                                    localeList = LocaleListCompat.EMPTY;
                                }
                            }
                        }
                        // An empty list means no app locale is set on the platform yet, so the
                        // tags saved by LocaleStorage are copied there; a non-empty list is left
                        // untouched.
                        if (localeList.impl.isEmpty()) {
                            String locales = LocaleStorage.readLocales(appContext);
                            Object systemData = appContext.getSystemService("locale");
                            if (systemData != null)
                                PlatformLocaleHelper.setLocales(systemData, LanguageTagConverter.forLanguageTags(locales));
                        }
                        // The component is enabled only after the copy, so an exception before
                        // this point leaves it disabled and the migration is tried again on the
                        // next run.
                        appContext.getPackageManager().setComponentEnabledSetting(compName, 1, 1);
                    }
                }
                // Set on every SDK level, including below 33 where no migration runs.
                AppCompatDelegate.localesSynced = true;
            }
            // Core size 0, a maximum of 1 and an unbounded queue give a single worker thread that
            // ends once idle, so the id 3 task runs off the caller's thread.
            case 2 -> new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue()).execute(new BackgroundTask(appContext, 3));
            default -> { // taskId == 3
                RequestOptions executor = new RequestOptions(1);
                FormOptions options = FormLauncher.DEFAULT_OPTIONS;
                FormLauncher.launch(appContext, executor, options, false);
            }
        }
    }
}

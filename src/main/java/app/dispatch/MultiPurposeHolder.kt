/*
 * Bundles many unrelated callbacks into one class. The kind number, fixed at construction, and the
 * untyped value together decide which behaviour makes sense. Each method casts value to the type
 * it expects, so calling a method on a holder built for a different kind fails with a
 * ClassCastException. The secondary constructors choose the kind from the argument type: an
 * activity gives kind 5, kind 9 gets a map of work tokens shared by the token methods, and a
 * Context gives kind 13. Only l, q, zza and toString check kind themselves.
 */
package app.dispatch

import app.ui.ReminderSettingsFragment
import app.ui.ProfileSettingsFragment
import app.ui.AchievementsFragment
import app.ui.DayLogFragment
import app.ui.SettingsFragment
import app.ui.ChartFragment
import app.billing.ReminderUtils
import app.billing.ScheduleCallback
import app.billing.UnitConverter
import app.prefs.SharedPrefsUtils

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Parcel
import android.util.Log
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.work.StartStopToken
import androidx.work.impl.WorkDatabase_Impl
import androidx.work.impl.model.WorkGenerationalId

import com.lannero.drinkwaterreminder.R
import com.lannero.drinkwaterreminder.activity.IntroActivity
import com.lannero.drinkwaterreminder.activity.MainActivity
import com.google.android.gms.internal.measurement.E_2
import com.google.android.material.navigation.NavigationView
import com.shawnlin.numberpicker.NumberPicker

import G3.u0_2
import n4.F_2

import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.LinkedHashMap
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * Shared callback holder: [kind] selects which behaviour applies and [value]
 * holds the object that behaviour works on.
 */
class MultiPurposeHolder(val kind: Int, var value: Any?) : B3.a_2, A2.h_2, N1.b_2, o.i_2, androidx.emoji2.text.i_2, f.b_2, com.google.android.gms.common.internal.e_2, d2.h_2, p.f0_2, p.W_2, r2.H_2, NumberPicker.OnValueChangeListener {

    /** Set by EventRouter for the clx origin (kind 28). */
    @JvmField var listener: Any? = null

    /** The provider a delegate factory (kind 26, ConsentManager's consent form graph) stands for. */
    @JvmField var delegate: Any? = null

    /**
     * Builds the default value for a bare kind. Kind 9 gets an empty insertion-ordered map from
     * work id to start/stop token, which removeWork, takeWorkSpecs and getOrCreate all share.
     * Every other kind gets P0.l_2(2).
     */
    constructor(kind: Int) : this(
        kind,
        when (kind) {
            9 -> LinkedHashMap<WorkGenerationalId, StartStopToken>()
            else -> P0.l_2(2)
        }
    )

    /**
     * The flag is ignored, and the holder starts with a null value.
     */
    constructor(kind: Int, flag: Boolean) : this(kind, null)

    /**
     * Stores the application context rather than the given one, so the holder does not keep a
     * shorter-lived context such as an activity alive.
     */
    constructor(context: Context) : this(13, context.applicationContext)

    constructor(view: TextView) : this(20, j0.g(view))

    constructor(database: WorkDatabase_Impl) : this(0, database) {
        EntityAdapter(database, 3)
    }

    /**
     * Holds the activity through a WeakReference so the holder does not keep it from being
     * collected. hasFragment and showFragment dereference it with !!, so they throw
     * NullPointerException once the activity is gone.
     */
    constructor(activity: androidx.fragment.app.FragmentActivity) : this(5, WeakReference(activity))

    /**
     * Looks the fragment up by the class's fully qualified name, which is the tag showFragment
     * gives every fragment it adds.
     */
    fun hasFragment(fragmentClass: Class<*>): Boolean {
        val activityRef = value as WeakReference<*>
        if ((activityRef.get()!! as androidx.fragment.app.FragmentActivity).supportFragmentManager.findFragmentByTag(fragmentClass.name) != null) {
            val fragment = (activityRef.get()!! as androidx.fragment.app.FragmentActivity).supportFragmentManager.findFragmentByTag(fragmentClass.name) as Fragment
            // A fragment found by tag counts only if it is also visible, so a tag lookup alone
            // does not return true.
            if (fragment.isVisible) {
                return true
            }
        }
        return false
    }

    /**
     * Expects value to be an N1.c_2 whose x field holds a Context, and builds a new result from it
     * on every call, so nothing is cached.
     */
    override fun get(): Any? {
        val context = (value as N1.c_2).x as Context
        val wallClock = z3.b_2(9)
        val monotonicClock = a3.e_2(9)
        return M1.d_2(context, wallClock, monotonicClock)
    }

    private fun onMenuChanged(menu: o.k_2) {}

    override fun a(level: Int) {}

    override
    /**
     * Runs the task on a pool with no core threads and at most one worker, so queued tasks run one
     * at a time. With core-thread timeout on, an idle worker ends after 15 seconds. The pool
     * itself is also handed to the task.
     */
    fun b(callback: u0_2) {
        val threadFactory = androidx.emoji2.text.a_2("EmojiCompatInitializer")
        val threadPoolExecutor = ThreadPoolExecutor(0, 1, 15L, TimeUnit.SECONDS, LinkedBlockingDeque<Runnable>(), threadFactory)
        threadPoolExecutor.allowCoreThreadTimeOut(true)
        threadPoolExecutor.execute(Q0.q_2(this, callback, threadPoolExecutor, 4))
    }

    override fun c(level: Int) { }
    override fun d(level: Int, offset: Float) { }
    /**
     * Passes the bundle, together with the fixed strings clx and _ae, to value's a method. value
     * must be a t3.c_2.
     */
    override fun e(bundle: Bundle?) { (value as t3.c_2).a("clx", bundle, "_ae") }

    /**
     * Looks up the transport factory again on every call and asks it for a transport named
     * FIREBASE_APPQUALITY_SESSION, built with the json string and an A3.a_2 that wraps this
     * holder. The event, wrapped with the DEFAULT constant, then goes to that transport's A method
     * together with ScheduleCallback(14).
     */
    fun logSessionEvent(event: F_2) {
        val transportFactory = (value as X3.b_2).get() as I1.f_2
        val encoding = I1.c_2("json")
        val transformer = A3.a_2(26, this)
        (transportFactory as L1.q_2).a("FIREBASE_APPQUALITY_SESSION", encoding, transformer)
            .A(I1.a_2(event, I1.d_2.DEFAULT, null), ScheduleCallback(14))
    }

    /**
     * Both branches end with u0_2.o(null), so the result does not show whether settings arrived.
     * Null settings only log a warning and skip the controller calls. Otherwise value must be a
     * ControllerHolder.
     */
    override fun k(settings: Any?): A2.t_2 {
        val task: A2.t_2
        if (settings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null)
            task = u0_2.o(null)
        } else {
            val holder = value as ControllerHolder
            D3.n_2.a(holder.controller as D3.n_2)
            val controller = holder.controller as D3.n_2
            controller.m.j(controller.e.a, null)
            controller.q.c(null)
            task = u0_2.o(null)
        }
        return task
    }

    /**
     * Removes only the entry for this exact id and generation, and returns null when none is
     * stored.
     */
    fun removeWork(id: WorkGenerationalId): StartStopToken? {
        val tokens = value as LinkedHashMap<WorkGenerationalId, StartStopToken>
        return tokens.remove(id)
    }

    /**
     * Only kind 11 handles drawer item selections; every other kind returns false at once. A
     * non-null listener is cast straight to MainActivity.
     */
    override fun l(menu: o.k_2?, item: MenuItem): Boolean {
        if (kind != 11) return false
        var handled = false
        val listener = value as? NavigationView.OnNavigationItemSelectedListener
        if (listener != null) {
            val activity = listener as MainActivity
            // The drawer on the start side is closed before the new screen is shown.
            activity.drawerLayout.closeDrawer(Gravity.START)
            when (item.itemId) {
                R.id.drawer_reminders -> { activity.screenNavigator.showFragment(ReminderSettingsFragment::class.java, true) }
                R.id.drawer_chart -> { activity.screenNavigator.showFragment(ChartFragment::class.java, true) }
                R.id.drawer_log -> {
                // The log screen opens only when the first launch fell on an earlier day than
                // today. For example, a first launch yesterday opens it and sets
                // editHistoryFromHome to true, while a first launch today shows a snackbar for
                // 1500 ms instead.
                val firstDay = Calendar.getInstance()
                firstDay.timeInMillis = activity.settings.getFirstLaunchTime()
                if (!ReminderUtils.isSameDay(Calendar.getInstance().time, firstDay.time)) {
                    SharedPrefsUtils.putBoolean(activity.settings.sharedPreferences as SharedPreferences, "editHistoryFromHome", true)
                    activity.screenNavigator.showFragment(DayLogFragment::class.java, true)
                } else {
                    com.google.android.material.snackbar.Snackbar.make(activity.findViewById<View>(R.id.fragment_container)!!, activity.getString(R.string.no_past_logs), 1500).show()
                }
                }
                R.id.drawer_achievements -> { activity.screenNavigator.showFragment(AchievementsFragment::class.java, true) }
                R.id.drawer_profile -> { activity.screenNavigator.showFragment(ProfileSettingsFragment::class.java, true) }
                R.id.drawer_settings -> { activity.screenNavigator.showFragment(SettingsFragment::class.java, true) }
            }
            // Any item id counts as handled once the drawer is closed, including ids none of the
            // branches match.
            handled = true
        }
        return handled
    }

     /**
      * Collects every token whose id has this workSpecId, whatever its generation, and removes
      * them afterwards, because removing from tokens while iterating its entries would throw
      * ConcurrentModificationException. For example, ids (a,0), (b,0) and (a,1) with a give the
      * tokens for (a,0) and (a,1) in that order and leave only (b,0). An unknown id gives an empty
      * list.
      */
     fun takeWorkSpecs(workSpecId: String): List<StartStopToken> {
        val tokens = value as LinkedHashMap<WorkGenerationalId, StartStopToken>
        val linkedHashMap = LinkedHashMap<WorkGenerationalId, StartStopToken>()
        val entries = tokens.entries
        for (element in entries) {
            if (element.key.workSpecId == workSpecId) {
                linkedHashMap[element.key] = element.value
            }
        }
        val keyIterator = linkedHashMap.keys.iterator()
        while (keyIterator.hasNext()) {
            val key = keyIterator.next()
            tokens.remove(key)
        }
        return linkedHashMap.values.toList()
    }

    /**
     * Creates at most one token per id, so a later call with an equal id returns the stored token.
     */
    fun getOrCreate(id: WorkGenerationalId): StartStopToken {
        val tokens = value as LinkedHashMap<WorkGenerationalId, StartStopToken>
        var token = tokens.get(id)
        if (token == null) {
            token = StartStopToken(id)
            tokens.put(id, token)
        }
        return token
    }

    /** showFragment under the name the main screen's helpers use. */
    fun show(fragmentClass: Class<*>, flag: Boolean) = showFragment(fragmentClass, flag)

    /**
     * Replaces the content of fragment_container with a fresh instance, created by reflection
     * through the no-argument constructor and tagged with the class name. commitNow applies it
     * before returning, and nothing goes on the back stack. The flag adds slide animations for the
     * enter, exit and both pop directions. If creation or the commit throws, the error is only
     * printed, the old screen stays and the menu is still invalidated.
     */
    fun showFragment(fragmentClass: Class<*>, flag: Boolean) {
        val activityRef = value as WeakReference<*>
        val manager = (activityRef.get()!! as androidx.fragment.app.FragmentActivity).supportFragmentManager
        val transaction = manager.beginTransaction()
        if (flag) {
            transaction.setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right,
                android.R.anim.slide_in_left, android.R.anim.slide_out_right)
        }
        try {
            val fragment = fragmentClass.newInstance() as Fragment
            fragment.arguments = null
            transaction.replace(R.id.fragment_container, fragment, fragmentClass.name)
            transaction.commitNow()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        (activityRef.get()!! as androidx.fragment.app.FragmentActivity).invalidateOptionsMenu()
    }

    /**
     * Sets the view to GONE only when it has a parent, but calls a(0) on value either way.
     */
    fun hideView(view: View) {
        if (view.parent != null) view.setVisibility(View.GONE)
        val bottomBar = value as c3.i_2
        bottomBar.a(0)
    }

    /**
     * Changes units only on a step between 1 and 2, so any other change keeps the stored units.
     * The weight limits are then rebuilt from whichever units are now stored: 10 to 300 for
     * metric, otherwise convertWeight of 10000 and 300000. The stored weight is applied only after
     * both limits are set.
     */
    override fun onValueChange(picker: NumberPicker, oldValue: Int, newValue: Int) {
        val activity = value as IntroActivity
        if (newValue == 1 && oldValue == 2) {
            activity.preferences.setUnits("kg, ml")
        } else if (newValue == 2 && oldValue == 1) {
            activity.preferences.setUnits("lbs, fl oz")
        }
        val minValue = if (activity.preferences.isMetric()) 10 else UnitConverter.convertWeight(10000)
        val maxValue = if (activity.preferences.isMetric()) 300 else UnitConverter.convertWeight(300000)
        activity.weightPicker.setMinValue(minValue)
        activity.weightPicker.setMaxValue(maxValue)
        activity.weightPicker.setValue(activity.preferences.getWeight())
    }

    /**
     * Kind 11 ignores this callback. For other kinds, the panel closes when c.a.p() is true;
     * otherwise the menu opens only if onPreparePanel accepts it.
     */
    override fun q(menu: o.k_2) {
        when (kind) {
            11 -> {}
            else -> {
                val actionBar = value as i.D_2
                if (actionBar.c.a.p()) {
                    actionBar.d.onPanelClosed(108, menu)
                } else if (actionBar.d.onPreparePanel(0, null, menu)) {
                    actionBar.d.onMenuOpened(108, menu)
                }
            }
        }
    }

    /**
     * Kind 12 wraps the value in angle brackets, so "x" gives <x> and null gives <null>.
     */
    override fun toString(): String = when (kind) {
        12 -> "<${value as String?}>"
        else -> super.toString()
    }

    /**
     * Takes the oldest pending entry from value's C queue, uses its x to find the fragment in c,
     * and passes its y to onActivityResult as the request code. Polling removes the entry even
     * when no fragment matches, so that result is dropped. An empty queue only logs.
     */
    override fun f(output: Any?) {
        val result = output as f.a_2
        val fragmentManager = value as androidx.fragment.app.G_2
        val info = fragmentManager.C.pollFirst() as androidx.fragment.app.D_2?
        if (info == null) {
            Log.w("FragmentManager", "No IntentSenders were started for $this")
            return
        }
        val who = info.x
        val fragment = fragmentManager.c.c<Fragment?>(who)
        if (fragment == null) {
            Log.w("FragmentManager", "Intent Sender result delivered for unknown Fragment $who")
            return
        }
        val resultCode = result.x
        fragment.onActivityResult(info.y, resultCode, result.y)
    }

    /**
     * Kind 25 builds a new r2.d_2 from the Application in value's x field. Other kinds delegate to
     * the supplier in value and throw IllegalStateException when value is null.
     */
    override fun zza(): Any? {
        if (kind == 25) {
            val application = (value as N1.c_2).x as Application
            return r2.d_2(application)
        } else {
            val supplier = value as r2.G_2? ?: throw IllegalStateException()
            return supplier.zza()
        }
    }

    /**
     * Writes the service's interface token, then a 0 when value is null, or a 1 followed by the
     * parcelled value. The parcel is recycled in finally. If transact throws, taskSource is never
     * completed because the exception leaves before that call.
     */
    override fun accept(clientObject: Any?, sourceObject: Any?) {
        val client: com.google.android.gms.common.internal.f_2 = clientObject as f2.d_2
        val taskSource = sourceObject as A2.i_2
        val service: E_2 = client.getService() as f2.a_2
        val parcel = Parcel.obtain()
        parcel.writeInterfaceToken(service.A_3)
        o2.a_2.a
        val telemetry = value as com.google.android.gms.common.internal.p_2?
        if (telemetry == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            telemetry.writeToParcel(parcel, 0)
        }
        try {
            service.y.transact(1, parcel, null, 1)
        } finally {
            parcel.recycle()
        }
        taskSource.a(null)
    }
}

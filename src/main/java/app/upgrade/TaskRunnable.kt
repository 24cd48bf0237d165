/*
 * Runs one of four unrelated jobs chosen by id. The four untyped arguments are cast to whatever
 * that job needs, so each caller must put values of the matching types in the matching slots, or
 * the cast throws. Id 0 fires a confetti burst on an UpgradeFragment. Id 1 writes the user id,
 * custom keys and internal keys for a reports directory. Id 2 looks up a transport by name and
 * schedules an event through it. Any other id calls each scheduler in a list and then makes a
 * follow-up call with a WorkDatabase.
 */
package app.upgrade

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.util.DisplayMetrics
import android.util.Log
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.work.impl.WorkDatabase
import java.io.BufferedWriter
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import java.util.concurrent.atomic.AtomicMarkableReference
import kotlin.jvm.internal.Ref
import nl.dionsegijn.konfetti.KonfettiView
import nl.dionsegijn.konfetti.models.Shape
import nl.dionsegijn.konfetti.models.Size
import org.json.JSONObject

class TaskRunnable(
    val arg0: Any?,
    val arg1: Any?,
    val arg2: Any?,
    val arg3: Any?,
    val id: Int,
) : Runnable {

    override fun run() {
        when (id) {

            // Confetti burst on the upgrade screen
            0 -> {
                val fragment = arg0 as UpgradeFragment
                // Skips the burst once the fragment is detached, since requireView and
                // requireContext below would throw.
                if (fragment.isAdded) {
                    var xView: Float = 0f
                    var yView: Float = 0f
                    val orientation: Int =
                        fragment.resources.configuration.orientation
                    // Portrait mode
                    if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                        // In portrait the burst is centred horizontally, so a 1080 px wide view
                        // gives x = 540. y is the height of the layout held in arg1's Ref plus the
                        // fragment view's height.
                        xView = fragment.requireView().measuredWidth / 2.0f
                        yView = (arg1 as Ref.ObjectRef<LinearLayout?>).element!!.measuredHeight.toFloat() +
                                fragment.requireView().height
                    } else {
                        val wm: WindowManager =
                            fragment.requireContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
                        val metrics = DisplayMetrics()
                        wm.defaultDisplay.getMetrics(metrics)
                        // In landscape x is half the display width plus half of arg2's width, so a
                        // 2000 px display and a 600 px layout give 1000 + 300 = 1300.
                        xView = (metrics.widthPixels / 2).toFloat() +
                                (arg2 as LinearLayout).measuredWidth / 2.0f
                        yView = (arg2 as LinearLayout).measuredHeight / 2.0f
                    }
                    val viewKonfetti = arg3 as KonfettiView
                    // Emits 100 particles at once in every direction from 0 to 359 degrees, each
                    // fading out within 400 ms.
                    viewKonfetti.build()
                        .addColors(
                            Color.rgb(248, 72, 72), // Red
                            Color.rgb(81, 138, 255), // Blue
                            Color.rgb(255, 139, 14), // Orange
                            Color.rgb(255, 201, 14), // Yellow
                            Color.rgb(12, 182, 24), // Green
                        )
                        .setDirection(0.0, 359.0)
                        .setSpeed(5f, 10f)
                        .setFadeOutEnabled(true)
                        .setTimeToLive(400L)
                        .addShapes(Shape.Square, Shape.Circle)
                        .addSizes(
                            Size(12),
                            Size(5),
                            Size(10)
                        )
                        .setPosition(xView, yView)
                        .burst(100)
                }
            }

            // Crashlytics user metadata
            1 -> {
                // A null reference means no user-data file is written; the key steps below still
                // run.
                val mUserId: String? =
                    ((arg0 as J3.c_2).g_2 as AtomicMarkableReference<*>).reference as String?

                val mReportsDir: String = arg1 as String
                val metadataStore: F3.g = (arg0 as J3.c_2).b as F3.g

                // Write the user id file only when a user id is set.
                if (mUserId != null) {
                    val userIdFile: File =
                        metadataStore.a.c(mReportsDir, "user-data")

                    var serializer: BufferedWriter? = null

                    try {
                        val userData: JSONObject = F3.f_2()
                        // The id is read from the reference again instead of reusing mUserId, so
                        // the file gets whatever value the reference holds at this moment.
                        userData.put(
                            "userId",
                            ((arg0 as J3.c_2).g_2 as AtomicMarkableReference<*>).reference as String?
                        )

                        val serializedUserData: String = userData.toString()
                        // FileOutputStream replaces any existing file at this path.
                        val fos: FileOutputStream = FileOutputStream(userIdFile)
                        val writer: OutputStreamWriter = OutputStreamWriter(fos, F3.g.b)
                        serializer = BufferedWriter(writer)
                        serializer.write(serializedUserData)
                        serializer.flush()
                    } catch (e: Exception) {
                        // Failures while building or writing are logged as warnings and not
                        // rethrown.
                        Log.w("FirebaseCrashlytics", "Error serializing user metadata.", e)
                    } finally {
                        // Runs on every path; serializer is still null if the failure came before
                        // the writer was created.
                        D3.g.b(serializer, "Failed to close user metadata file.")
                    }
                }

                val keysAndValues: Map<String, String> = arg2 as Map<String, String>
                // Empty maps and lists are skipped, so no write is attempted for them.
                if (!keysAndValues.isEmpty()) {
                    metadataStore.h(mReportsDir, keysAndValues, false)
                }

                val internalKeys: List<String> = arg3 as List<String>
                if (!internalKeys.isEmpty()) {
                    metadataStore.i(mReportsDir, internalKeys)
                }
            }

            // Hands an event to its registered transport backend
            2 -> {
                val transportContext: L1.j = arg1 as L1.j
                // The transport name is the lookup key; an unregistered name reports an
                // IllegalArgumentException to the callback instead of scheduling.
                val transportName: String = transportContext.a
                val callback: I1.g = arg2 as I1.g
                val event: L1.i_2 = arg3 as L1.i_2
                val scheduler: Q1.a_2 = arg0 as Q1.a_2

                val LOGGER = Q1.a_2.f
                try {
                    val transport: M1.f_2? = scheduler.c.a(transportName)
                    if (transport == null) {
                        val message: String =
                            "Transport backend '$transportName' is not registered"
                        LOGGER.warning(message)
                        callback.b(IllegalArgumentException(message))
                    } else {
                        // The event returned by the transport, not the original one, is what gets
                        // scheduled.
                        val eventChanged: L1.i_2 = (transport as J1.c_2).a(event)
                        val executor: S1.h_2 = scheduler.e as S1.h_2
                        executor.k(E3.a_2(scheduler, transportContext, eventChanged, 2))
                        // The callback receives null only after the executor call returns without
                        // throwing.
                        callback.b(null)
                    }
                } catch (e: Exception) {
                    // Any exception from the lookup or scheduling is logged and also passed to the
                    // callback, so the caller hears about failures as well.
                    LOGGER.warning(
                        "Error scheduling event " + e.message
                    )
                    callback.b(e)
                }
            }

            else -> {
                // Every scheduler receives the same value taken from arg1; the same list is then
                // passed again to the follow-up call.
                for (scheduler in arg0 as List<R0.g>) {
                    scheduler.a((arg1 as Z0.j).a)
                }
                R0.i_2.b(
                    arg2 as Q0.a_2, arg3 as WorkDatabase,
                    arg0 as List<R0.g>
                )
            }

        }
    }
}

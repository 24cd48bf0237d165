/*
 * Holds a log tag and a count lookup that reads the monitor's flow for a work item. The lookup
 * skips other states until the first UnmetState arrives. first() throws if the flow completes
 * without one.
 */
package work.constraint

import core.WorkLog

import tracking.ConstraintMonitor
import tracking.UnmetState

import app.dispatch.WorkItem

import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach

object ConstraintWorkerHelper {

    val TAG: String = WorkLog.tagWithPrefix("ConstraintTrkngWrkr")

    // Suspends until the first unmet-constraints state is emitted and returns its value.
    suspend fun fetchCount(workManager: ConstraintMonitor, workSpec: WorkItem): Int {
        return workManager.observe(workSpec)
            .onEach { }
            .filterIsInstance<UnmetState>()
            .first()
            .count
    }
}

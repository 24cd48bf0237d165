/*
 * Forwards the tracker, the monitor and the work item to the worker's b and returns whatever it
 * produces.
 */
package work.constraint

import core.Trackers

import tracking.ConstraintMonitor

import app.dispatch.WorkItem

import androidx.work.impl.workers.ConstraintTrackingWorker

suspend fun delegateRun(
    worker: ConstraintTrackingWorker,
    constraintsTracker: Trackers,
    workManager: ConstraintMonitor,
    workSpec: WorkItem
) =
    worker.b(constraintsTracker, workManager, workSpec)

/*
 * Suspending wrapper that returns the worker's c result unchanged.
 */
package work.constraint

import androidx.work.impl.workers.ConstraintTrackingWorker

suspend fun foregroundInfo(worker: ConstraintTrackingWorker) =
    worker.c()

/*
 * Waits for the first unmet-state count for the work item, stores it in the shared counter, and
 * then cancels the future with interruption allowed.
 */
package work.constraint

import tracking.ConstraintMonitor

import app.dispatch.WorkItem

import futures.CancellableFuture

import java.util.concurrent.atomic.AtomicInteger

suspend fun recordAttemptCount(
    workManager: ConstraintMonitor,
    workSpec: WorkItem,
    attemptCount: AtomicInteger,
    future: CancellableFuture<*>
) {
    val count = ConstraintWorkerHelper.fetchCount(workManager, workSpec)
    attemptCount.set(count)
    future.cancel(true)
}

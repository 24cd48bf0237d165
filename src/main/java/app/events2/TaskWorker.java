/*
 * A scheduler thread that first waits for a permit on the service's startSignal and then drains a
 * shared queue of PriorityTasks. A high-priority task runs at the thread's original priority, and
 * any other task runs at priority 10. When the queue is empty, the thread waits up to 30 seconds
 * on lock, which wakeUp can end early. If the queue is still empty under schedulerLock, it shuts
 * down and clears its slot in the service.
 */
package app.events2;

import java.util.AbstractQueue;
import java.util.concurrent.BlockingQueue;

import prefs.SharedPrefsUtils;

public final class TaskWorker extends Thread {
    public final Object lock;
    public final AbstractQueue taskQueue;
    public final AppController service;

    /**
     * Makes shutdown run only once, since run can call it both before returning and again in
     * finally.
     */
    public boolean killed = false;

    public final void wakeUp() {
        synchronized (lock) {
            // Wakes a worker waiting out its 30-second idle wait, so it polls again at once.
            lock.notifyAll();
        }
    }

    public TaskWorker(AppController service, String name, BlockingQueue queue) {
        super();
        this.service = service;
        com.google.android.gms.common.internal.B_2.h(queue);
        this.lock = new Object();
        // The queue must also be an AbstractQueue, or this cast throws ClassCastException.
        this.taskQueue = (AbstractQueue) queue;
        this.setName(name);
    }

    public final void handleInterrupt(InterruptedException e) {
        Logger logger = service.getLogger();
        String message = SharedPrefsUtils.concat(getName(), " was interrupted");
        logger.warningLogger.log(message, e);
    }


    public final void shutdown() {

        synchronized (service.schedulerLock) {
            if (!killed) {
                // Releases a startSignal permit and wakes threads waiting on schedulerLock, then
                // drops this thread from whichever service slot holds it.
                service.startSignal.release();
                service.schedulerLock.notifyAll();
                if (this == service.workerThread) {
                    service.workerThread = null;
                } else if (this == service.networkThread) {
                    service.networkThread = null;
                } else {
                    ErrorLogger errorLogger =
                            service.getLogger().errorLogger;
                    errorLogger.warn("Current scheduler thread is neither worker nor network");
                }

                killed = true;
            }
        }
    }




    @Override
    public final void run() {

        boolean flag = false;

        int k = 0;
        // Retries until a permit is acquired; an interrupt is only logged, so it does not stop the
        // wait.
        while (!flag) {

            try {
                service.startSignal.acquire();
                flag = true; // Signal acquired
            } catch (InterruptedException e) {
                handleInterrupt(e);
            }
        }

        try {
                // k keeps the starting priority, so later tasks can switch between it and 10,
                // Android's background priority.
                k = android.os.Process.getThreadPriority(android.os.Process.myTid());
            while (true) {
                PriorityTask task = (PriorityTask) taskQueue.poll();


                if (task != null) {
                    android.os.Process.setThreadPriority(
                            task.highPriority ? k: 10);

                    task.run();
                } else {

                    synchronized (lock) {
                        // Checks again under lock so the thread does not wait when a task arrived
                        // after the poll.
                        if (taskQueue.peek() == null) {
                            // Wait for a short time if no task is available
                            service.getClass();
                            long millis = 30000L;
                            try {
                                lock.wait(millis);
                            } catch (InterruptedException e) {
                                handleInterrupt(e);
                            }
                        }
                    }


                    synchronized (service.schedulerLock) {
                        // The final empty check and shutdown share one schedulerLock block.
                        // shutdown locks the same monitor again, which Java allows because
                        // monitors are reentrant.
                        if (taskQueue.peek() == null) {
                            shutdown();
                            return;
                        }
                    }
                }
            }

        } finally {
            // Also runs when a task throws; after an earlier shutdown the killed flag makes this
            // call do nothing.
            shutdown();
        }
    }


}

/*
 * Logs any uncaught exception to the owner's error logger under the thread name given at
 * construction, not the failing thread's own name. The method is synchronized, so concurrent
 * reports are logged one at a time.
 */
package app.events2;

public final class UncaughtExceptionLogger implements Thread.UncaughtExceptionHandler {


    public final AppController owner;
    public final String threadName;


    public UncaughtExceptionLogger(AppController owner, String threadName) {
        this.owner = owner;

        this.threadName = threadName;
    }

    @Override
    public final synchronized void uncaughtException(Thread t, Throwable e) {
        ErrorLogger errorLogger = owner.getLogger().errorLogger;
        errorLogger.log(threadName, e);
    }
}

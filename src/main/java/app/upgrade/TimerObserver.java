/*
 * Adapts a TimerUpdater into a LiveData Observer by passing each new value to its g method.
 * Equality and hash follow the wrapped updater.
 */
package app.upgrade;

import androidx.lifecycle.Observer;

public final class TimerObserver implements Observer {

    public final TimerUpdater updater;

    public TimerObserver(TimerUpdater updater) {
        this.updater = updater;
    }

    @Override
    public final void onChanged(Object value) {
        updater.g(value);
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof Observer)) return false;
        if (!(obj instanceof TimerObserver)) return false;
        TimerUpdater otherUpdater = ((TimerObserver) obj).updater;
        // Two observers wrapping equal updaters compare equal, which matches hashCode using the
        // updater's hash.
        return updater.equals(otherUpdater);
    }

    @Override
    public final int hashCode() {
        return updater.hashCode();
    }

}

/*
 * Shared Closeable singleton whose close does nothing, for callers needing a Closeable.
 */
package app.noop;

import java.io.Closeable;

public final class NoopCloseable implements Closeable {
    public static final NoopCloseable INSTANCE = new NoopCloseable();

    @Override
    public final void close() {
    }
}

/*
 * Defines a closeable writer for tagged doubles, longs and byte arrays, bare tags, and named ints.
 */
package app.storage;

import java.io.Closeable;

public interface RecordWriter extends Closeable {
    void writeTag(int tag);

    void writeDouble(int tag, double value);

    void writeLong(int tag, long value);

    void writeBytes(int tag, byte[] value);

    void writeNamedInt(String name, int value);
}

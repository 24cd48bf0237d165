/*
 * Something with a string key that can write itself to a RecordWriter.
 */
package app.storage;

public interface Storable {
    String getKey();

    void writeTo(RecordWriter compositeWriter);
}

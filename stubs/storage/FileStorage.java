// Stand-in for storage.FileStorage: a library-internal class that the library pieces of the first commit name (not served here). Compile stand-in with only the members the first commit uses.
package storage;

public class FileStorage extends app.storage.Storage {
    public FileStorage(Object... a) { }
}

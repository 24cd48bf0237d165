// Stand-in for storage.FileStorage: a library-internal class that the library pieces in the app's sources name (not served here). Compile stand-in with only the members the app's code uses.
package storage;

public class FileStorage extends app.storage.Storage {
    public FileStorage(Object... a) { }
}

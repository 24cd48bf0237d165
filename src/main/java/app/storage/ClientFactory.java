/*
 * Declares a single factory method that builds a StorageHelper from a ServiceClient.
 */
package app.storage;

public interface ClientFactory {
    StorageHelper create(ServiceClient compositeReader);
}

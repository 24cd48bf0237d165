package app.events2;

import android.os.IInterface;

import java.util.List;

/**
 * Callback interface that receives a list of results from the remote service.
 */
public interface ResultListCallback extends IInterface {
    /**
     * Called by the remote service with the results of one request.
     */
    void deliverResults(List result);
}

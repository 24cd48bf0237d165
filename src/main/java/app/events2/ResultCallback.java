/*
 * Binder interface that receives one EventResult per onResult call.
 */
package app.events2;

import android.os.IInterface;

public interface ResultCallback extends IInterface {
   void onResult(EventResult result);
}

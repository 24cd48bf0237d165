/*
 * Callback contract that receives an event's name, its parameter Bundle and its origin string.
 */
package app.events2;

import android.os.Bundle;

public interface EventCallback {
   void onEventReceived(String name, Bundle params, String origin);
}

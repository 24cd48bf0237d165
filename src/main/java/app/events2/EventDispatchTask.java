/*
 * A Runnable that captures every argument of one event dispatch at construction. When run, it
 * passes them unchanged to the ComponentHolder's dispatchEvent, so the call happens wherever and
 * whenever this Runnable is executed.
 */
package app.events2;

import android.os.Bundle;

public final class EventDispatchTask implements Runnable {
   public final String name;
   public final String origin;
   public final long timestamp;
   public final Bundle params;
   public final boolean checkedFlag;
   public final boolean forceFlag;
   public final boolean internalFlag;
   public final ComponentHolder service;

   public EventDispatchTask(ComponentHolder service, String name, String origin, long timestamp, Bundle params, boolean checkedFlag, boolean forceFlag, boolean internalFlag) {
      this.name = name;
      this.origin = origin;
      this.timestamp = timestamp;
      this.params = params;
      this.checkedFlag = checkedFlag;
      this.forceFlag = forceFlag;
      this.internalFlag = internalFlag;
      this.service = service;
   }

   @Override
   public final void run() {
      final String eventName = this.name;
      final Bundle eventParams = this.params;
      final boolean checked = this.checkedFlag;
      final boolean forced = this.forceFlag;
      ComponentHolder target = this.service;
      // The arguments keep their constructor order. params is the same Bundle reference stored at
      // construction, so any changes made to it before run are visible here.
      target.dispatchEvent(eventName, this.origin, this.timestamp, eventParams, checked, forced, this.internalFlag);
   }
}

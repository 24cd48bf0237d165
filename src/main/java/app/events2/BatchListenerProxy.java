/*
 * Implements ResultListCallback over an IBinder: deliverResults writes its list into the parcel
 * returned by h() with writeTypedList, then passes that parcel to B1 and reads nothing back.
 */
package app.events2;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.measurement.E_2;

import java.util.List;

public final class BatchListenerProxy extends E_2 implements ResultListCallback {
   public BatchListenerProxy(IBinder binder, String descriptor, int kind) {
      super(binder, descriptor, kind);
   }

   @Override
   public final void deliverResults(List results) {
      Parcel parcel = this.h();
      parcel.writeTypedList(results);
      this.B1(parcel);
   }
}

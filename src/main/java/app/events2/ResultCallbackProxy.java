/*
 * Implements ResultCallback over an IBinder: onResult passes the parcel returned by h() and the
 * result to G_2.c, then hands the parcel to B1, reading no reply.
 */
package app.events2;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.measurement.E_2;
import com.google.android.gms.internal.measurement.G_2;

public final class ResultCallbackProxy extends E_2 implements ResultCallback {
   public ResultCallbackProxy(IBinder binder, String descriptor, int kind) {
      super(binder, descriptor, kind);
   }

   @Override
   public final void onResult(EventResult result) {
      Parcel parcel = this.h();
      G_2.c(parcel, result);
      this.B1(parcel);
   }
}

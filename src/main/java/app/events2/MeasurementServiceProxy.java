/*
 * Client-side proxy for the remote measurement service, built on an IBinder with the
 * IMeasurementService descriptor. Every method follows one pattern: it takes the parcel returned
 * by h() and writes its arguments in a fixed order. It then passes the parcel and a fixed integer
 * code either to A1, when nothing is returned, or to z1, whose returned parcel is read and
 * recycled. Parcel data is sequential, so the order and types of each method's writes and reads
 * must stay as they are for the other side to decode them.
 */
package app.events2;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.measurement.E_2;
import com.google.android.gms.internal.measurement.G_2;

import java.util.ArrayList;
import java.util.List;

public final class MeasurementServiceProxy extends E_2 implements RemoteService {
   public MeasurementServiceProxy(IBinder binder) {
      // The descriptor string and the 0 go to the E_2 base, and the proxy keeps no state of its
      // own.
      super(binder, "com.google.android.gms.measurement.internal.IMeasurementService", 0);
   }

   @Override
   public final void beginSession(AppMetadata metadata) {
      Parcel parcel = this.h();
      G_2.c(parcel, metadata);
      this.A1(27, parcel);
   }

   @Override
   public final void endSession(AppMetadata metadata) {
      Parcel parcel = this.h();
      G_2.c(parcel, metadata);
      this.A1(26, parcel);
   }

   /**
    * Both parcelables go to G_2.c and the callback goes to G_2.b before code 31 is sent through
    * A1. Nothing is read back here.
    */
   @Override
   public final void fetchAppData(AppMetadata metadata, Bundle bundle, ResultListCallback callback) {
      Parcel parcel = this.h();
      G_2.c(parcel, metadata);
      G_2.c(parcel, bundle);
      G_2.b(parcel, callback);
      this.A1(31, parcel);
   }

   @Override
   public final void flushQueue(AppMetadata metadata) {
      Parcel parcel = this.h();
      G_2.c(parcel, metadata);
      this.A1(4, parcel);
   }

   /**
    * The reply parcel and AppInstanceId.CREATOR are passed to G_2.a. The result is cast, and the
    * reply is recycled before the object is returned.
    */
   @Override
   public final AppInstanceId getAppInstanceId(AppMetadata metadata) {
      Parcel parcel = this.h();
      G_2.c(parcel, metadata);
      parcel = this.z1(21, parcel);
      AppInstanceId instanceId = (AppInstanceId)G_2.a(parcel, AppInstanceId.CREATOR);
      parcel.recycle();
      return instanceId;
   }

   @Override
   public final String getCurrentScreenName(AppMetadata metadata) {
      Parcel parcel = this.h();
      G_2.c(parcel, metadata);
      parcel = this.z1(11, parcel);
      String screenName = parcel.readString();
      parcel.recycle();
      return screenName;
   }

   /**
    * The long is written first, followed by the three strings in argument order, then code 10 is
    * sent.
    */
   @Override
   public final void logEventAtTime(long time, String first, String second, String third) {
      Parcel parcel = this.h();
      parcel.writeLong(time);
      parcel.writeString(first);
      parcel.writeString(second);
      parcel.writeString(third);
      this.A1(10, parcel);
   }

   @Override
   public final List queryConditionalProperties(String first, String second, AppMetadata metadata) {
      Parcel parcel = this.h();
      parcel.writeString(first);
      parcel.writeString(second);
      G_2.c(parcel, metadata);
      parcel = this.z1(16, parcel);
      // createTypedArrayList builds ConditionalProperty objects through their CREATOR, and it
      // returns null if a null list was written.
      ArrayList properties = parcel.createTypedArrayList(ConditionalProperty.CREATOR);
      parcel.recycle();
      return properties;
   }

   /**
    * The first argument is not used. A null string is written in its place, followed by second and
    * third, with code 17.
    */
   @Override
   public final List queryConditionalPropertiesByOrigin(String ignored, String second, String third) {
      Parcel parcel = this.h();
      parcel.writeString((String)null);
      parcel.writeString(second);
      parcel.writeString(third);
      parcel = this.z1(17, parcel);
      ArrayList properties = parcel.createTypedArrayList(ConditionalProperty.CREATOR);
      parcel.recycle();
      return properties;
   }

   @Override
   public final List queryEventsFromBundle(Bundle bundle, AppMetadata metadata) {
      Parcel parcel = this.h();
      G_2.c(parcel, metadata);
      G_2.c(parcel, bundle);
      parcel = this.z1(24, parcel);
      ArrayList records = parcel.createTypedArrayList(EventRecord.CREATOR);
      parcel.recycle();
      return records;
   }

   /**
    * The boolean is encoded as int 1 or 0, placed after the two strings and before the metadata.
    * The reply is a typed list of UserAttribute objects.
    */
   @Override
   public final List queryUserProperties(String first, String second, boolean flag, AppMetadata metadata) {
      Parcel parcel = this.h();
      parcel.writeString(first);
      parcel.writeString(second);
      ClassLoader classLoader = G_2.a;
      int flagValue;
      if (flag) {
         flagValue = 1;
      } else {
         flagValue = 0;
      }

      parcel.writeInt(flagValue);
      G_2.c(parcel, metadata);
      Parcel reply = this.z1(14, parcel);
      ArrayList attributes = reply.createTypedArrayList(UserAttribute.CREATOR);
      reply.recycle();
      return attributes;
   }

   /**
    * Uses the same encoding as queryUserProperties, except that no metadata is written, a null
    * string replaces the unused first argument, and code 15 is sent.
    */
   @Override
   public final List queryUserPropertiesByOrigin(String ignored, String second, String third, boolean flag) {
      Parcel parcel = this.h();
      parcel.writeString((String)null);
      parcel.writeString(second);
      parcel.writeString(third);
      ClassLoader classLoader = G_2.a;
      int flagValue;
      if (flag) {
         flagValue = 1;
      } else {
         flagValue = 0;
      }

      parcel.writeInt(flagValue);
      Parcel reply = this.z1(15, parcel);
      ArrayList attributes = reply.createTypedArrayList(UserAttribute.CREATOR);
      reply.recycle();
      return attributes;
   }

   @Override
   public final void registerListener(AppMetadata metadata, Listener listener) {
      Parcel parcel = this.h();
      G_2.c(parcel, metadata);
      G_2.c(parcel, listener);
      this.A1(30, parcel);
   }

   @Override
   public final void resetData(AppMetadata metadata) {
      Parcel parcel = this.h();
      G_2.c(parcel, metadata);
      this.A1(20, parcel);
   }

   @Override
   public final void resetDatabase(AppMetadata metadata) {
      Parcel parcel = this.h();
      G_2.c(parcel, metadata);
      this.A1(25, parcel);
   }

   @Override
   public final void runInitialization(AppMetadata metadata, EventPriority priority, ResultCallback callback) {
      Parcel parcel = this.h();
      G_2.c(parcel, metadata);
      G_2.c(parcel, priority);
      G_2.b(parcel, callback);
      this.A1(29, parcel);
   }

   @Override
   public final void setConditionalProperty(ConditionalProperty property, AppMetadata metadata) {
      Parcel parcel = this.h();
      G_2.c(parcel, property);
      G_2.c(parcel, metadata);
      this.A1(12, parcel);
   }

   @Override
   public final void setDefaultEventParams(Bundle bundle, AppMetadata metadata) {
      Parcel parcel = this.h();
      G_2.c(parcel, bundle);
      G_2.c(parcel, metadata);
      this.A1(19, parcel);
   }

   @Override
   public final void setUserProperty(UserAttribute attribute, AppMetadata metadata) {
      Parcel parcel = this.h();
      G_2.c(parcel, attribute);
      G_2.c(parcel, metadata);
      this.A1(2, parcel);
   }

   @Override
   public final void storeEvent(Event event, AppMetadata metadata) {
      Parcel parcel = this.h();
      G_2.c(parcel, event);
      G_2.c(parcel, metadata);
      this.A1(1, parcel);
   }

   @Override
   public final void unregisterUploads(AppMetadata metadata) {
      Parcel parcel = this.h();
      G_2.c(parcel, metadata);
      this.A1(6, parcel);
   }

   @Override
   public final void uploadPendingData(AppMetadata metadata) {
      Parcel parcel = this.h();
      G_2.c(parcel, metadata);
      this.A1(18, parcel);
   }

   /**
    * Here the Event is written before the name string. The reply yields a byte array, which
    * createByteArray returns as null if a null array was sent.
    */
   @Override
   public final byte[] uploadEventBytes(String name, Event event) {
      Parcel parcel = this.h();
      G_2.c(parcel, event);
      parcel.writeString(name);
      Parcel reply = this.z1(9, parcel);
      byte[] bytes = reply.createByteArray();
      reply.recycle();
      return bytes;
   }
}

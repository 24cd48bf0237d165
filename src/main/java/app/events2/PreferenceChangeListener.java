/*
 * Reacts only to changes of the IAB TCF consent string key. It logs the change and calls
 * schedule(500L) on the holder's upload scheduler.
 */
package app.events2;

import android.content.SharedPreferences;

import com.google.android.gms.common.internal.B_2;

public final class PreferenceChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
   /**
    * This field must be set before any change arrives, because it is dereferenced without a null
    * check.
    */
   public ComponentHolder measurement;

   @Override
   public final void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
      if ("IABTCF_TCString".equals(key)) {
         ComponentHolder holder = this.measurement;
         holder.getLogger().debug.log("IABTCF_TCString change picked up in listener.");
         UploadScheduler scheduler = holder.uploadScheduler;
         B_2.h(scheduler);
         scheduler.schedule(500L);
      }

   }
}

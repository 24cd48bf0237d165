// Stand-in for compat.ReceiverCompat: R8's API outline of Context.registerReceiver(receiver,
// filter, flags) (API 26+) that AdsApp calls; the flag value was lost, the receivers are
// registered as not exported (system broadcasts still reach them).
package compat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

public class ReceiverCompat {
    public static void registerForPresence(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void registerForBoot(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void registerForDateChange(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }
}

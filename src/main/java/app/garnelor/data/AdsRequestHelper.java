/*
 * Holds four untyped slots whose meaning depends on which constructor filled them and which method
 * reads them. Each method casts the slots to the types it needs, so calling it on an instance set
 * up for another role throws ClassCastException. One role queues Messages in third and later
 * drains them, plus one new message, into a task launched on a scope built from first. Another
 * checks the key size, tag size and hash type in first to third and builds nC with fourth. Another
 * either buffers or sends a URL request using the config in first, the scheduler in third and
 * fourth. The two zza overloads forward slot values, and the data classes in this package read
 * owner.first as the Room database and the other slots as its insert and write helpers.
 */
package app.garnelor.data;

import roomdb.SerialExecutor;

import coroutines.ScopeLauncher;

import android.net.Uri;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.internal.client.zzbe;
import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.internal.util.client.zzt;
import com.google.android.gms.ads.internal.util.client.zzx;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.ads.internal.zzv;
import com.google.android.gms.internal.ads.Ab;
import com.google.android.gms.internal.ads.At;
import com.google.android.gms.internal.ads.Cz;
import com.google.android.gms.internal.ads.Df;
import com.google.android.gms.internal.ads.Eb;
import com.google.android.gms.internal.ads.Fu;
import com.google.android.gms.internal.ads.Gf;
import com.google.android.gms.internal.ads.Gu;
import com.google.android.gms.internal.ads.Hu;
import com.google.android.gms.internal.ads.Hz;
import com.google.android.gms.internal.ads.Ib;
import com.google.android.gms.internal.ads.Jf;
import com.google.android.gms.internal.ads.Jz;
import com.google.android.gms.internal.ads.Lz;
import com.google.android.gms.internal.ads.Mb;
import com.google.android.gms.internal.ads.Nb;
import com.google.android.gms.internal.ads.Pq;
import com.google.android.gms.internal.ads.Qp;
import com.google.android.gms.internal.ads.Rg;
import com.google.android.gms.internal.ads.Rz;
import com.google.android.gms.internal.ads.Up;
import com.google.android.gms.internal.ads.Y7;
import com.google.android.gms.internal.ads.Z3_2;
import com.google.android.gms.internal.ads.eu;
import com.google.android.gms.internal.ads.f8;
import com.google.android.gms.internal.ads.ij;
import com.google.android.gms.internal.ads.lC;
import com.google.android.gms.internal.ads.lm;
import com.google.android.gms.internal.ads.mC;
import com.google.android.gms.internal.ads.mk;
import com.google.android.gms.internal.ads.nC;
import com.google.android.gms.internal.ads.ot;
import com.google.android.gms.internal.ads.pt;
import com.google.android.gms.internal.ads.tb;
import com.google.android.gms.internal.ads.ut;
import com.google.android.gms.internal.ads.va;
import com.google.android.gms.internal.ads.xp;
import com.google.android.gms.internal.ads.xv;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import checks.ParamChecks;

import clock.WallClock;

import execution.ExecutionContext;

import futures.PendingResult;

import prefs.SharedPrefsUtils;

import sessions.MessageSendTask;

import tasks.TaskExecutor;

import org.json.JSONObject;

public class AdsRequestHelper implements TaskExecutor, Jf, eu {
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;

    public AdsRequestHelper() {
        this.first = null;
        this.second = null;
        this.third = null;
        // fourth starts at mC.e, the value buildParameters passes to nC; first to third stay null,
        // so buildParameters throws until key size, tag size and hash type are all set.
        this.fourth = mC.e;
    }

    /**
     * Slots are filled out of argument order: view goes to second, listener to fourth, source to
     * first and target to third.
     */
    public AdsRequestHelper(View view, Rg listener, ij source, pt target) {
        this.second = view;
        this.fourth = listener;
        this.first = source;
        this.third = target;
    }

    public AdsRequestHelper(Object first, Object second, Object third, Object fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * Needs first to hold a SerialExecutor; the command is handed to it as is.
     */
    public void runOnExecutor(Runnable command) {
        ((SerialExecutor) this.first).execute(command);
    }

    /**
     * offer never blocks: on a LinkedBlockingDeque it returns false only when the deque is at
     * capacity, and the message is then logged and dropped, not retried.
     */
    public void enqueueMessage(Message message) {
        LinkedBlockingDeque linkedBlockingDeque = (LinkedBlockingDeque) this.third;
        if (linkedBlockingDeque.offer(message)) {
            Log.d("SessionLifecycleClient", "Queued message " + message.what + ". Queue size " + linkedBlockingDeque.size());
        } else {
            Log.d("SessionLifecycleClient", "Failed to enqueue message " + message.what + ". Dropping.");
        }
    }

    /**
     * Takes every message still queued in third, in queue order, and appends a new message
     * carrying eventCode, so the new event goes last in the single MessageSendTask launched on a
     * scope built from the ExecutionContext in first. Messages offered after drainTo stay queued
     * for the next call.
     */
    public void drainAndSend(int eventCode) {
        ArrayList arrayList = new ArrayList();
        ((LinkedBlockingDeque) this.third).drainTo(arrayList);
        Message obtain = Message.obtain(null, eventCode, 0, 0);
        ParamChecks.checkNotNullValue("obtain(null, messageCode, 0, 0)", obtain);
        arrayList.add(obtain);
        ScopeLauncher.launch(ScopeLauncher.scopeOf((ExecutionContext) this.first), null, 0, new MessageSendTask(this, arrayList, null), 3);
    }

    /**
     * setFirst and setSecond box the int into first and second, where buildParameters reads them
     * as key size and tag size in bytes.
     */
    public void setFirst(int first) {
        this.first = first;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    // returns the message with the given code whose timestamp is the latest, or null if none matches
    public static final Message findLatestMessage(AdsRequestHelper helper, ArrayList messages, int target) {
        // Throws NullPointerException when helper is null, though helper is not used otherwise.
        helper.getClass();
        ArrayList candidates = new ArrayList();
        Iterator it = messages.iterator();
        while (it.hasNext()) {
            Object element = it.next();
            if (((Message)element).what == target) {
                candidates.add(element);
            }
        }
        // The second pass keeps the highest getWhen(). Because the test is a strict <, the
        // earliest of equal times wins: for matches at 100, 300 and 300 the first 300 one is
        // returned. An empty or unmatched list gives null.
        Iterator it2 = candidates.iterator();
        if (!it2.hasNext()) {
            return null;
        }
        Object best = it2.next();
        if (it2.hasNext()) {
            Message bestMessage = (Message)best;
            long bestWhen = bestMessage.getWhen();
            do {
                Object next = it2.next();
                Message nextMessage = (Message)next;
                long nextWhen = nextMessage.getWhen();
                if (bestWhen < nextWhen) {
                    best = next;
                    bestWhen = nextWhen;
                }
            } while (it2.hasNext());
        }
        return (Message)best;
    }

    public mk createKeyset(Set typeUrls) {
        return new mk(typeUrls);
    }

    /**
     * Checks run in a fixed order: missing values first, then key size at least 16, then tag size
     * at least 10, then an upper bound on the tag size that depends on the hash type.
     */
    public nC buildParameters() throws GeneralSecurityException {
        Integer keySizeInBytes = (Integer)this.first;
        if (keySizeInBytes == null) {
            throw new GeneralSecurityException("key size is not set");
        }
        Integer tagSizeInBytes = (Integer)this.second;
        if (tagSizeInBytes == null) {
            throw new GeneralSecurityException("tag size is not set");
        }
        lC hkdfHashType = (lC)this.third;
        if (hkdfHashType == null) {
            throw new GeneralSecurityException("hash type is not set");
        }
        if (keySizeInBytes < 16) {
            throw new InvalidAlgorithmParameterException(String.format("Invalid key size in bytes %d; must be at least 16 bytes", first));
        }
        int tagBytes = tagSizeInBytes.intValue();
        lC hashType = (lC)this.third;
        if (tagBytes < 10) {
            throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; must be at least 10 bytes", tagSizeInBytes));
        }
        // Each known hash type caps the tag size at the number in its message. lC.d with a 16-byte
        // tag passes because 16 ≤ 32, while lC.b with 24 bytes fails because 24 > 20. Any other
        // hash type is rejected.
        if (hashType == lC.b) {
            if (tagBytes > 20) {
                throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 20 bytes for SHA1", tagSizeInBytes));
            }
        } else if (hashType == lC.c) {
            if (tagBytes > 28) {
                throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 28 bytes for SHA224", tagSizeInBytes));
            }
        } else if (hashType == lC.d) {
            if (tagBytes > 32) {
                throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 32 bytes for SHA256", tagSizeInBytes));
            }
        } else if (hashType == lC.e) {
            if (tagBytes > 48) {
                throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 48 bytes for SHA384", tagSizeInBytes));
            }
        } else if (hashType == lC.f) {
            if (tagBytes > 64) {
                throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 64 bytes for SHA512", tagSizeInBytes));
            }
        } else {
            throw new GeneralSecurityException("unknown hash type; must be SHA256, SHA384 or SHA512");
        }
        // Argument order differs from slot order: key size, tag size, fourth, then hash type.
        return new nC((Integer) first, (Integer) second, (mC) fourth, (lC) third);
    }

    public PendingResult scheduleRequest(int bucketId, long delayMs, String url) {
        zzx config = (zzx)first;
        // A bucketId above config.zzc() never sends, while an equal one goes on to the send path.
        // If fourth is non-null and config.zzd() is true, the request is handed to billing.a and
        // BUFFERED is returned; otherwise the result is RETRIABLE_FAILURE.
        if (bucketId > (config.zzc())) {
            Hu billing = (Hu)fourth;
            Cz result;
            if (billing != null && config.zzd()) {
                int requestType = 2;
                ((WallClock) zzv.zzC()).getClass();
                long timestampMs = System.currentTimeMillis();
                // The record carries type 2, the current wall-clock time, an empty string and the
                // unmodified url.
                Z3_2 bucket = new Z3_2(requestType, timestampMs, "", url);
                xp dao = (xp)billing.a;
                dao.getClass();
                dao.b(new lm(dao, 9, bucket));
                result = xv.k0(zzt.BUFFERED);
            } else {
                result = xv.k0(zzt.RETRIABLE_FAILURE);
            }
            return result;
        }
        Y7 contentCheckFlag = f8.v8;
        String finalUrl;
        boolean isEnabled = ((Boolean)zzbe.zzc().a(contentCheckFlag)).booleanValue();
        if (isEnabled) {
            Uri uri = Uri.parse(url);
            String originalQuery = uri.getEncodedQuery();
            Uri.Builder builder = uri.buildUpon();
            builder.clearQuery();
            String bucketString = Integer.toString(bucketId);
            builder.appendQueryParameter("pa", bucketString);
            String newQuery = String.valueOf(builder.build());
            finalUrl = SharedPrefsUtils.concat(newQuery, "&", originalQuery);
        } else {
            finalUrl = url;
        }
        // cleanup receives the original url, not finalUrl, and both send paths wrap their result
        // with it through xv.r0 on the same scheduler.
        Gu cleanup = new Gu(this, bucketId, delayMs, url);
        Hz scheduler = (Hz)third;
        // A zero delay submits a mode 1 Fu through Df.b at once. Any other delay schedules a mode
        // 0 Fu on Lz.A after delayMs milliseconds and pairs its Rz wrapper with the
        // ScheduledFuture.
        if (delayMs == 0L) {
            Fu immediateTask = new Fu(this, finalUrl, 1);
            PendingResult executed = ((Df) scheduler).b(immediateTask);
            return xv.r0(executed, cleanup, scheduler);
        }
        Fu delayedTask = new Fu(this, finalUrl, 0);
        TimeUnit unit = TimeUnit.MILLISECONDS;
        Lz delayedExecutor = (Lz)scheduler;
        delayedExecutor.getClass();
        Rz runnable = new Rz(delayedTask);
        ScheduledFuture future = delayedExecutor.A.schedule(runnable, delayMs, unit);
        Jz result = new Jz(runnable, future);
        return xv.r0(result, cleanup, scheduler);
    }

    @Override
    public void zza() throws At {
        // Reads the source from the e field of the Pq in first and passes second, third and fourth
        // to it unchanged.
        Up shareSource = (Up)((Pq)first).e;
        ot sharePayload = (ot)third;
        Qp shareFlow = (Qp)fourth;
        shareSource.b((ut)second, sharePayload, shareFlow);
    }

    @Override
    public void zza(Object engine) {
        tb engineHandle = (Eb)engine;
        zze.zza("callJs > getEngine: Promise fulfilled");
        Object payload = second;
        Gf resultFuture = (Gf)third;
        Nb invoker = (Nb)fourth;
        Ab session = (Ab)first;
        try {
            zzv.zzq();
            // A fresh UUID keys an Mb entry in va.o before the JSON {id, args} is sent, so the id
            // carried in the call matches the entry registered under it.
            String callId = UUID.randomUUID().toString();
            va.o.b(callId, new Mb(invoker, session, resultFuture));
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("id", callId);
            jSONObject.put("args", ((Ib)invoker.d).zzb_3(payload));
            engineHandle.k(jSONObject, (String)invoker.b);
        } catch (Exception e) {
            try {
                resultFuture.zzd(e);
                zzo.zzh("Unable to invokeJavascript", e);
            } finally {
                session.u();
            }
        }
    }

    /**
     * Leaves every slot null, including fourth, unlike the no-argument constructor.
     */
    public AdsRequestHelper(int unused) {
    }
}

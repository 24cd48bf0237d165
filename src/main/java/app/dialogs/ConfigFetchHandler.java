/*
 * Acts as one callback object for three interfaces, keeping five values captured at construction
 * that each method casts to its own types. b builds a Q0.B_2 from input, key, first, second and
 * the request it receives, hands it to target's execute and returns y4.i_2.a. m checks two
 * captured tasks before calling the fetcher with their results. onComplete reacts to a review-info
 * request for a WellDoneDialog.
 */
package app.dialogs;

import G3.u0_2;
import app.billing.AppSettings;

import android.view.View;
import android.widget.Button;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

import com.lannero.drinkwaterreminder.R;
import java.util.Date;
import java.util.HashMap;

// Shared callback holder: each implemented method reads the captured values as its own types.
public final class ConfigFetchHandler implements OnCompleteListener, w.i_2, A2.a_2 {

    /**
     * Its type depends on which callback runs: it is cast to A0.G_2 in b, to i4.e_2 in m and to
     * WellDoneDialog in onComplete, so each constructor call must supply values matching the
     * callback it will serve.
     */
    public final Object target;

    public final Object input;
    public final Object key;
    public final Object first;
    public final Object second;

    public ConfigFetchHandler(Object target, Object input, Object key, Object first, Object second) {
        this.target = target;
        this.input = input;
        this.key = key;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object b(w.h_2 fetchRequest) {
        J4.a_2 analyticsListener = (J4.a_2) this.first;
        androidx.lifecycle.A_2 lifecycleCallbacks = (androidx.lifecycle.A_2) this.second;
        Q0.C_2 fetchContext = (Q0.C_2) this.input;
        String str = (String) this.key;

        Q0.B_2 fetchTask = new Q0.B_2(fetchContext, str, analyticsListener, lifecycleCallbacks, fetchRequest);
        ((A0.G_2) this.target).execute(fetchTask);
        return y4.i_2.a;
    }

    @Override
    public final Object m(A2.t_2 task) {
        Date date = (Date) this.first;
        HashMap hashMap = (HashMap) this.second;
        i4.e_2 fetcher = (i4.e_2) this.target;
        A2.t_2 installationsTask = (A2.t_2) this.input;
        // The installation ID task is checked before the token task, so the first failure decides
        // the error message, and neither failure reaches fetcher.a.
        if (!installationsTask.k()) {
            return u0_2.n(new h4.d_2("Firebase Installations failed to get installation ID for fetch.", installationsTask.h()));
        }
        A2.t_2 tokenTask = (A2.t_2) this.key;
        if (!tokenTask.k()) {
            return u0_2.n(new h4.d_2("Firebase Installations failed to get installation auth token for fetch.", tokenTask.h()));
        }
        String str = (String) installationsTask.i();
        String str2 = ((Y3.a_2) tokenTask.i()).a;
        try {
            i4.d_2 fetchResponse = fetcher.a(str, str2, date, hashMap);
            // Only when a is 0 is b passed to fetcher.e.e and the chain continued on fetcher.c;
            // any other value returns the response as it is.
            if (fetchResponse.a == 0) {
                return fetcher.e.e(fetchResponse.b).l(fetcher.c, new A3.a_2(25, fetchResponse));
            }
            return u0_2.o(fetchResponse);
        } catch (h4.e_2 e) {
            return u0_2.n(e);
        }
    }

    @Override
    public final void onComplete(Task task) {
        WellDoneDialog dialog = (WellDoneDialog) this.target;
        // On success the button is relabelled and its click goes to WellDoneReviewHandler with the
        // review info; otherwise the rating bar is shown in the second view instead.
        if (task.isSuccessful()) {
            ReviewInfo reviewInfo = (ReviewInfo) task.getResult();
            Button button = (Button) this.input;
            button.setText(R.string.rate_button);
            button.setOnClickListener(new WellDoneReviewHandler(dialog, (ReviewManager) this.key, reviewInfo, (AppSettings) this.first));
            return;
        }
        dialog.showRatingBar((View) this.second);
    }
}

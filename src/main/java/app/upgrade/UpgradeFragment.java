/*
 * Builds the upgrade screen. onCreateView reads prices from the AppSettings singleton and shows
 * the offer price, plus a struck-through base price when it differs. For timed offers, onStart
 * measures views and posts a TaskRunnable. onActivityCreated ties the activity-scoped countdown
 * LiveData to a TimerUpdater, and that updater reads timeFormat from this fragment. preferences is
 * set in onCreateView, and onStart reads it.
 */
package app.upgrade;

import app.billing.AppSettings;

import K4.h_2;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.lannero.drinkwaterreminder.R;
import com.lannero.drinkwaterreminder.proUpgrade.ObliqueStrikeTextView;

import java.util.Locale;

import kotlin.jvm.internal.Ref;

import nl.dionsegijn.konfetti.KonfettiView;

public final class UpgradeFragment extends Fragment {
    public AppSettings preferences;
    /**
     * The pattern TimerUpdater uses to format the time left.
     */
    public final String timeFormat= "mm:ss";

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle saved) {
        h_2.f("inflater", inflater);
        View rootView = inflater.inflate(R.layout.fragment_upgrade, container, false);

        this.preferences = AppSettings.getInstance(requireContext());
        if (preferences == null) {
            h_2.k("preferencesHelper");
            throw null;
        }

        // Get formatted prices instead of the hardcoded ones
        String formattedPrice;
        String price;
        // The price key depends on whether a timed offer is active: "drinkwater.pro.timed" when it
        // is, "drinkwater.pro" when it is not.
        if (preferences.isTimedOffer()) {
            AppSettings settings = this.preferences;
            if (settings == null) {
                h_2.k("preferencesHelper");
                throw null;
            }
            price = settings.getPrice("drinkwater.pro.timed");
        } else {
            AppSettings settings = this.preferences;
            if (settings == null) {
                h_2.k("preferencesHelper");
                throw null;
            }
            price = settings.getPrice("drinkwater.pro");
        }
        // A price that compares to "N/A" through h_2.a is shown as the fixed text "$3.99". The
        // unchanged price is still what the base price is compared against below.
        if (h_2.a(price, "N/A")){
            formattedPrice = "$3.99";
        } else {
            formattedPrice = price;
        }

        TextView discountedPriceTextView = rootView.findViewById(R.id.discounted_price);
        discountedPriceTextView.setText(formattedPrice);

        AppSettings settings2 = this.preferences;
        if (settings2 == null) {
            h_2.k("preferencesHelper");
            throw null;
        }
        String basePrice = settings2.getPrice("drinkwater.pro.base");
        // The struck-through base price appears only when a base price is known and it differs
        // from the chosen price. For example, a base of "$7.99" against a price of "$3.99" shows
        // it.
        if (!h_2.a(basePrice, "N/A")) {
            AppSettings settings3 = this.preferences;
            if (settings3 == null) {
                h_2.k("preferencesHelper");
                throw null;
            }
            if (!h_2.a(settings3.getPrice("drinkwater.pro.base"), price)) {
                rootView.findViewById(R.id.full_price).setVisibility(View.VISIBLE);
                // Show the base price with a strike through it
                ObliqueStrikeTextView fullPriceView = rootView.findViewById(R.id.full_price);
                AppSettings settings4 = this.preferences;
                if (settings4 == null) {
                    h_2.k("preferencesHelper");
                    throw null;
                }
                String basePriceText = settings4.getPrice("drinkwater.pro.base");
                fullPriceView.setText(basePriceText);
                Locale applicationLocale = Locale.getDefault();

                // The billing period label is shown only when the default locale matches one of
                // these two constants.
                if (h_2.a(applicationLocale, Locale.ENGLISH) || h_2.a(applicationLocale, Locale.GERMAN)) {
                    rootView.findViewById(R.id.billing_period).setVisibility(View.VISIBLE);
                }
            }
        }

        return rootView;
    }

    @Override
    public final void onStart() {
        super.onStart();

        AppSettings settings = this.preferences;
        if (settings == null) {
            h_2.k("preferencesHelper");
            throw null;
        }
        // The measuring and delayed task run only for timed offers.
        if (settings.isTimedOffer()) {
            KonfettiView konfettiView = requireActivity().findViewById(R.id.confetti);
            Ref.ObjectRef viewRef = new Ref.ObjectRef();
            LinearLayout dummyExpiredView = requireActivity().findViewById(R.id.dummy_expired_view);
            // In portrait, the main wrapper and the fragment's root are measured, and viewRef
            // holds the wrapper. In landscape, only the dummy expired view is measured, and
            // viewRef.element stays null.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                LinearLayout view = requireActivity().findViewById(R.id.upgrade_main_wrapper);
                viewRef.element = view;

                // measure(0, 0) passes UNSPECIFIED specs, so each view gets a measured size from
                // its own content without a parent limit.
                view.measure(0, 0);
                requireView().measure(0, 0);
            } else {
                dummyExpiredView.measure(0, 0);
            }
            Ref.ObjectRef finalViewRef = viewRef;

            // The task runs on the main thread 100 ms after onStart returns. It receives this
            // fragment, the view reference, the dummy expired view, the confetti view and 0.
            new Handler(Looper.getMainLooper()).postDelayed(new TaskRunnable(this, finalViewRef, dummyExpiredView, konfettiView, 0), 100);
        }
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoping the view model to the activity means any caller using the same activity gets the
        // same instance and the same liveData.
        MutableLiveData liveData = ((UpgradeViewModel) new ViewModelProvider(requireActivity()).get(UpgradeViewModel.class)).liveData;
        UpgradeFragment fragment = this;
        TimerUpdater timerUpdater = new TimerUpdater(fragment);
        TimerObserver timerObserver = new TimerObserver(timerUpdater);
        // The observer is bound to the view lifecycle, so it stops receiving values when the view
        // is destroyed. Each call adds a new observer.
        liveData.observe(fragment.getViewLifecycleOwner(), timerObserver);
    }
}

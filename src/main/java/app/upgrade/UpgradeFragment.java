package app.upgrade;

import app.billing.AppSettings;

import K4.h_2;
import K4.o_2;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.q_2;
import androidx.lifecycle.A_2;

import com.lannero.drinkwaterreminder.R;
import com.lannero.drinkwaterreminder.proUpgrade.ObliqueStrikeTextView;

import java.util.Locale;

import nl.dionsegijn.konfetti.KonfettiView;

import app.garnelor.data.m_2;

/**
 * Upgrade screen: shows the current price, a struck-out base price when discounted, and a
 * countdown plus confetti for timed offers.
 */
public final class UpgradeFragment extends q_2 {
    public AppSettings preferences;
    public final String timeFormat= "mm:ss";

    @Override
    public final View A(LayoutInflater inflater, ViewGroup container, Bundle saved) {
        h_2.f("inflater", inflater);
        View rootView = inflater.inflate(R.layout.fragment_upgrade, container, false);

        this.preferences = AppSettings.getInstance(M());
        if (preferences == null) {
            h_2.k("preferencesHelper");
            throw null;
        }

        // Get formatted prices instead of the hardcoded ones
        String formattedPrice;
        String string;
        // Timed offers price from a separate product, so the displayed price must match the offer
        // actually being sold.
        if (preferences.isTimedOffer()) {
            AppSettings settings = this.preferences;
            if (settings == null) {
                h_2.k("preferencesHelper");
                throw null;
            }
            string = settings.getPrice("drinkwater.pro.timed");
        } else {
            AppSettings settings = this.preferences;
            if (settings == null) {
                h_2.k("preferencesHelper");
                throw null;
            }
            string = settings.getPrice("drinkwater.pro");
        }
        // When the store price is not loaded yet, a fixed fallback is shown so the field is never
        // empty.
        if (h_2.a(string, "N/A")){
            formattedPrice = "$3.99";
        } else {
            formattedPrice = string;
        }

        TextView discountedPriceTextView = rootView.findViewById(R.id.discounted_price);
        discountedPriceTextView.setText(formattedPrice);

        AppSettings settings2 = this.preferences;
        if (settings2 == null) {
            h_2.k("preferencesHelper");
            throw null;
        }
        String string2 = settings2.getPrice("drinkwater.pro.base");
        if (!h_2.a(string2, "N/A")) {
            AppSettings settings3 = this.preferences;
            if (settings3 == null) {
                h_2.k("preferencesHelper");
                throw null;
            }
            // The struck-out base price appears only when it differs from the price shown, so an
            // undiscounted offer shows a single price.
            if (!h_2.a(settings3.getPrice("drinkwater.pro.base"), string)) {
                rootView.findViewById(R.id.full_price).setVisibility(View.VISIBLE);
                // Show the base price with a strike through it
                ObliqueStrikeTextView full_price = rootView.findViewById(R.id.full_price);
                AppSettings settings4 = this.preferences;
                if (settings4 == null) {
                    h_2.k("preferencesHelper");
                    throw null;
                }
                String string3 = settings4.getPrice("drinkwater.pro.base");
                full_price.setText(string3);
                Locale applicationLocale = Locale.getDefault();

                // Only the exact English and German locales show the billing period; region
                // variants like en_US do not match.
                if (h_2.a(applicationLocale, Locale.ENGLISH) || h_2.a(applicationLocale, Locale.GERMAN)) {
                    rootView.findViewById(R.id.billing_period).setVisibility(View.VISIBLE);
                }
            }
        }

        return rootView;
    }

    @Override
    public final void H() {
        a0 = true;

        AppSettings settings = this.preferences;
        if (settings == null) {
            h_2.k("preferencesHelper");
            throw null;
        }
        if (settings.isTimedOffer()) {
            KonfettiView konfettiView = L().findViewById(R.id.confetti);
            o_2 viewRef = new o_2();
            LinearLayout dummyExpiredView = L().findViewById(R.id.dummy_expired_view);
            // Views are measured first so the delayed confetti runnable can read their sizes.
            if (n().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                LinearLayout view = L().findViewById(R.id.upgrade_main_wrapper);
                viewRef.x = view;

                view.measure(0, 0);
                N().measure(0, 0);
            } else {
                dummyExpiredView.measure(0, 0);
            }
            o_2 finalViewRef = viewRef;

            // The 100 ms delay lets layout finish before the runnable positions the confetti.
            new Handler(Looper.getMainLooper()).postDelayed(new ConfettiRunnable(this, finalViewRef, dummyExpiredView, konfettiView, 0), 100);
        }
    }

    @Override
    public final void w() {
        a0 = true;
        // The observer is tied to the view lifecycle, so updates stop when the view is destroyed.
        A_2 liveData = ((UpgradeViewModel) new m_2(L()).d(UpgradeViewModel.class)).liveData;
        UpgradeFragment fragment = this;
        TimerUpdater timerUpdater = new TimerUpdater(fragment);
        TimerObserver timerObserved = new TimerObserver(timerUpdater);
        liveData.e(fragment.p(), timerObserved);
    }
}

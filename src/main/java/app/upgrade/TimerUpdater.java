/*
 * Turns a time left in milliseconds into the countdown text on the upgrade screen. It formats the
 * value with the fragment's timeFormat and puts it into the time_expired string. When the value is
 * exactly 0, it hides the expired view.
 */
package app.upgrade;

import J4.l_2;

import K4.h_2;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannero.drinkwaterreminder.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class TimerUpdater implements l_2 {
    public final UpgradeFragment fragment;

    public TimerUpdater(UpgradeFragment fragment) {
        this.fragment = fragment;
    }

    @Override public final Object g(Object value) {
        Long timeLeft = (Long) value;
        UpgradeFragment fragment = this.fragment;

        // The view is looked up in the activity, not in the fragment's own view. If it is missing,
        // the text update is skipped, but the zero check below still runs.
        TextView textView = fragment.requireActivity().findViewById(R.id.expires_in_time);
        if (textView != null) {
            Context context = fragment.requireContext();
            h_2.c(timeLeft);
            // Unboxing here needs a non-null value.
            long toTime = timeLeft;
            Date date = new Date(toTime);
            String formatTimer = fragment.timeFormat;
            Locale applicationLocale = Locale.getDefault();
            // With "mm:ss", a value of 90500 ms shows as "01:30"; minutes wrap past an hour. The
            // time left is a duration, so it is formatted in UTC, not at the device's zone offset.
            SimpleDateFormat timerFormat = new SimpleDateFormat(formatTimer, applicationLocale);
            timerFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            String formattedDate = timerFormat.format(date);
            h_2.e("format(...)", formattedDate);

            // The formatted time becomes the argument of the time_expired string resource.
            String formattedString = context.getString(R.string.time_expired, formattedDate);
            textView.setText(formattedString);
        }

        // Only an exact 0 hides expired_view. Since UpgradeViewModel starts liveData at 0L, a
        // first delivery of that starting value hides it.
        if (timeLeft != null && timeLeft == 0) {
            fragment.requireActivity().<LinearLayout>findViewById(R.id.expired_view).setVisibility(View.GONE);
        }
        return y4.i_2.a;
    }

}

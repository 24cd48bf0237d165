package app.callbacks;

import android.content.Context;

import app.billing.BillingManager;
import app.billing.ReminderUtils;
import app.splash.IntroClickListener;
import app.ui.ReminderSettingsFragment;
import app.ui.ReminderSettingsClickListener;
import app.ui.StatsClickListener;

import java.util.ArrayList;
import java.util.List;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

/**
 * The app's picker and adapter callbacks; kind picks what target is and what a result does:
 * 6 / 7 the reminder end / start time (ReminderSettingsClickListener), 8 the statistics date
 * (StatsClickListener), 13 the product details of the billing (BillingManager), 28 / 29 the sleep / wake-up time of the intro (IntroClickListener);
 * 2, 3 and 5 are the adapters' callbacks (GlassPickerDialog, DayLogFragment, DashboardFragment).
 */
public final class Callback implements TimePickerDialog.OnTimeSetListener, DatePickerDialog.OnDateSetListener,
        SkuDetailsResponseListener {
    /**
     * Picks the branch in each callback; an unhandled kind is ignored there, but
     * onSkuDetailsResponse casts target to BillingManager for any kind.
     */
    public final int kind;
    public final Object target;

    public Callback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
        switch (kind) {
            case 6:
            case 7: {
                // The fragment is reached through the click listener that opened the picker.
                ReminderSettingsFragment fragment = ((ReminderSettingsClickListener) target).fragment;
                Context context = fragment.requireContext();
                if (kind == 6) {
                    // Kind 6 sets the end, 7 the start; the label is refilled from the stored
                    // value, so it shows what was kept rather than the raw picker numbers.
                    fragment.settingsManager.setEndTime(hourOfDay, minute);
                    fragment.endTimeValue.setText(ReminderUtils.formatCalendarTime(context, fragment.settingsManager.getEndTime()));
                } else {
                    fragment.settingsManager.setStartTime(hourOfDay, minute);
                    fragment.startTimeValue.setText(ReminderUtils.formatCalendarTime(context, fragment.settingsManager.getStartTime()));
                }
                // The reminder window changed, so the pending reminders are planned again.
                ReminderUtils.rescheduleReminders(context);
                break;
            }
            case 28:
            case 29: {
                IntroClickListener listener = (IntroClickListener) target;
                // Kind 28 (sleep) sets the end time and 29 (wake-up) the start time; seconds are
                // dropped in both.
                if (kind == 28) {
                    listener.activity.settings.setEndTime(hourOfDay, minute);
                } else {
                    listener.activity.settings.setStartTime(hourOfDay, minute);
                }
                listener.activity.updateTimes();
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // Only kind 8 reacts; the date is set before refreshData reads it.
        if (kind == 8) {
            StatsClickListener listener = (StatsClickListener) target;
            listener.owner.selectedDate.set(year, monthOfYear, dayOfMonth);
            listener.owner.refreshData();
        }
    }

    /**
     * Kind 13: keeps the product details and their prices (shown by UpgradeFragment); a purchase
     * asked for before they came is started now.
     */
    @Override
    public void onSkuDetailsResponse(BillingResult result, List<SkuDetails> details) {
        BillingManager manager = (BillingManager) target;
        // A null list leaves the earlier list and the stored prices in place.
        if (details != null) {
            // Copied, so later changes to the list passed in do not reach the manager.
            manager.setSkuDetailsList(new ArrayList<>(details));
            for (SkuDetails product : details) manager.settings.setPrice(product.getSku(), product.getPrice());
        }
        // The retry runs only when a list is held, even one from an earlier response; the flag is
        // cleared first, so a later response does not start another purchase.
        if (manager.getNeedsRetry() && manager.getSkuDetailsList() != null) {
            manager.setNeedsRetry(false);
            manager.startProPurchase();
        }
    }
}

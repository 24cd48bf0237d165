package app.state;

import app.billing.BillingManager;
import app.billing.ReminderUtils;
import app.ui.DashboardFragment;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.shawnlin.numberpicker.NumberPicker;

/**
 * Merged callback; kind selects the body.
 * 3: value listener of the dashboard's cup picker (values 1..n): stores the chosen cup and shows
 * its label on the drink button.
 * 4: billing connection listener of BillingManager: on success loads the product details and
 * checks the owned purchases (the refund check of the main screen).
 * Other kinds: the analytics connector's service holder (client, submit).
 */
public final class ApplicationStateHolder implements NumberPicker.OnValueChangeListener, BillingClientStateListener {
    public final int kind;
    public final Object value;
    public Object client;

    public ApplicationStateHolder(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        DashboardFragment fragment = (DashboardFragment) value;
        // Picker values start at 1 and the stored index starts at 0, so value 3 stores index 2.
        fragment.settings.setQuickAmountIndex(newVal - 1);
        fragment.drinkTypeButton.setText(ReminderUtils.getQuickAmountLabel(picker.getContext(), newVal - 1));
    }

    @Override
    public void onBillingSetupFinished(BillingResult result) {
        BillingManager manager = (BillingManager) value;
        manager.setResponseCode(result.getResponseCode());
        // 0 is BillingResponseCode.OK. The response code is stored whatever the result.
        if (result.getResponseCode() == 0) {
            manager.loadProductDetails();
            manager.queryPurchases(null);
        }
    }

    /**
     * A lost connection is not retried here.
     */
    @Override
    public void onBillingServiceDisconnected() {
    }

    /** Runs a registration task of the analytics connector. */
    public void submit(Object task) {
        // Anything that is not a Runnable is dropped without error. The task runs on the caller's
        // thread.
        if (task instanceof Runnable) {
            ((Runnable) task).run();
        }
    }
}

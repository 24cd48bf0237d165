package callbacks;

import app.billing.ConsentCallback;
import app.billing.ConsentResultHandler;

import com.lannero.drinkwaterreminder.activity.PermissionsActivity;

import status.ConsentStatus;

/**
 * Merged callback; kind selects the body. 23: a consent form could not be loaded, the error goes
 * to the result handler. 24: consent-info retry callback of the consent library (nothing to do
 * with the stand-ins). 25: the consent step of PermissionsActivity ended, setup goes on.
 */
public final class TaskCallback implements ConsentCallback {
    public final int kind;
    public final Object target;

    public TaskCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public void onResult(ConsentStatus status) {
        // Only kind 23 reacts to a status, and every other kind ignores onResult.
        if (kind == 23) {
            ((ConsentResultHandler) target).dispatchResult(status);
        }
    }

    @Override
    public void onSuccess() {
        // Kind 25 goes on after both success and failure, so setup never stops at the consent
        // step.
        if (kind == 25) {
            ((PermissionsActivity) target).continueSetup();
        }
    }

    @Override
    public void onFailure() {
        if (kind == 25) {
            ((PermissionsActivity) target).continueSetup();
        }
    }
}

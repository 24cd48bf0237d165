/*
 * Handles reminder clicks without holding a fragment; it takes the context from the clicked view.
 * Action 0 posts the edit-reminder event on the shared EventBus. Action 1 shows the permission
 * dialog when one is needed. Any other value asks for the exemption only when PermissionChecker
 * reports it should.
 */
package app.ui;

import android.view.View;

import app.billing.EventBus;
import app.billing.PermissionChecker;
import app.billing.ReminderUtils;
import app.dialogs.PermissionDialog;
import androidx.fragment.app.FragmentActivity;

public final class ReminderClickListener implements View.OnClickListener {
    public final int action;

    public ReminderClickListener(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                EventBus.getInstance().postEvent("com.lannero.drinkwaterreminder.util.EDIT_REMINDER_CLICKED");
                break;
            case 1:
                // The main activity is resolved from the view's context and used both for the
                // permission check and as the dialog's host.
                FragmentActivity activityHost = ReminderUtils.getMainActivity(view.getContext());
                // The static oppoDialogShowing flag keeps the permission dialog from opening twice.
                if (!PermissionDialog.oppoDialogShowing && PermissionChecker.needsPermission(activityHost))
                    new PermissionDialog().show(activityHost.getSupportFragmentManager(), null);
                break;
            default:
                if (PermissionChecker.shouldRequestExemption(view.getContext()))
                    PermissionChecker.requestExemption(view.getContext());
                break;
        }
    }
}

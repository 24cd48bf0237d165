/*
 * Handles the two WidgetSettingsDialog buttons: action 0 posts the negative event, and any other
 * value posts the positive one. In both cases the dialog is dismissed first, so subscribers
 * receive the event while the dialog is already closing.
 */
package app.dialogs;

import android.view.View;

import app.billing.EventBus;

public final class WidgetSettingsClickListener implements View.OnClickListener {
    public final int buttonAction;
    public final WidgetSettingsDialog dialog;

    public WidgetSettingsClickListener(WidgetSettingsDialog dialog, int buttonAction) {
        this.buttonAction = buttonAction;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (buttonAction) {
            case 0:
                dialog.dismiss();
                EventBus.getInstance().postEvent("com.lannero.drinkwaterreminder.util.SAVE_WIDGET_SETTINGS_DIALOG_NEGATIVE");
                return;
            default:
                dialog.dismiss();
                EventBus.getInstance().postEvent("com.lannero.drinkwaterreminder.util.SAVE_WIDGET_SETTINGS_DIALOG_POSITIVE");
                return;
        }
    }
}

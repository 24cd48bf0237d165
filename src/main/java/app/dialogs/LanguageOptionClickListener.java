/*
 * Saves the tapped language position, applies the locale, posts LANGUAGE_CHANGED with the index,
 * then dismisses the dialog and recreates its activity so the screen is rebuilt under the new
 * language.
 */
package app.dialogs;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import app.billing.EventBus;
import app.billing.ReminderUtils;

public final class LanguageOptionClickListener implements DialogInterface.OnClickListener {

    public final LanguageDialog dialog;

    public LanguageOptionClickListener(LanguageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int index) {
        SharedPreferences sharedPreferences = dialog.prefs.sharedPreferences;
        sharedPreferences.edit().putInt("language_options", index).apply();
        // The locale comes from the value read back through getLanguageIndex, not from index
        // directly.
        ReminderUtils.setAppLocale(dialog.getContext(), dialog.prefs.getLanguageIndex());
        EventBus.getInstance().postEventWithData("com.lannero.drinkwaterreminder.util.LANGUAGE_CHANGED", index);
        dialog.dismiss();
        dialog.requireActivity().recreate();
    }
}

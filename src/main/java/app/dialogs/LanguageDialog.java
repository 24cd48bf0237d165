package app.dialogs;

import android.app.Dialog;
import android.widget.ArrayAdapter;
import app.billing.AppSettings;
import app.billing.ReminderUtils;
import i.d_2;
import i.z_2;
import r1.h_2;

/**
 * Single choice list of languages, with the stored index preselected.
 */
public class LanguageDialog extends z_2 {
    public AppSettings prefs;

    @Override
    public final Dialog T() {
        this.prefs = AppSettings.getInstance(k());
        h_2 dialogBuilder = new h_2(L());
        d_2 alertParams = (d_2) dialogBuilder.y;
        alertParams.d = alertParams.a.getText(2131952154);
        ArrayAdapter arrayAdapter = new ArrayAdapter(M(), 2131558604, ReminderUtils.LANGUAGE_NAMES);
        int languageIndex = this.prefs.getLanguageIndex();
        LanguageOptionClickListener languageOptionClickListener = new LanguageOptionClickListener(this);
        alertParams.g = arrayAdapter;
        alertParams.h = languageOptionClickListener;
        // Preselects the current language; the index must be in range of LANGUAGE_NAMES.
        alertParams.k = languageIndex;
        alertParams.j = true;
        return dialogBuilder.d();
    }
}

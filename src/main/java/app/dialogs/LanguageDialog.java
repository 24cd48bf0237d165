/*
 * Shows a single-choice list of language names with the saved language index preselected and hands
 * each tap to LanguageOptionClickListener.
 */
package app.dialogs;

import android.app.Dialog;
import android.widget.ArrayAdapter;
import app.billing.AppSettings;
import app.billing.ReminderUtils;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.appcompat.app.AlertDialog;
import com.lannero.drinkwaterreminder.R;

public class LanguageDialog extends AppCompatDialogFragment {
    public AppSettings prefs;

    @Override
    public final Dialog onCreateDialog(android.os.Bundle savedInstanceState) {
        this.prefs = AppSettings.getInstance(getContext());
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(requireActivity());
        dialogBuilder.setTitle(R.string.select_language);
        // List positions are indices into ReminderUtils.LANGUAGE_NAMES, so the index the listener
        // stores is a position in that array, and the preselection only lines up if
        // getLanguageIndex uses the same order.
        ArrayAdapter arrayAdapter = new ArrayAdapter(requireContext(), R.layout.item_language, ReminderUtils.LANGUAGE_NAMES);
        int languageIndex = this.prefs.getLanguageIndex();
        LanguageOptionClickListener languageOptionClickListener = new LanguageOptionClickListener(this);
        dialogBuilder.setSingleChoiceItems(arrayAdapter, languageIndex, languageOptionClickListener);
        return dialogBuilder.create();
    }
}

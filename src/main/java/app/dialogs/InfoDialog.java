/*
 * Shows a choice of four reminder sounds as radio buttons and preselects the one whose index is
 * stored under sound_index. Checking a radio is handled by RadioCheckListener in mode 0. The two
 * buttons go to SoundDialogClickListener, which either saves the choice or just dismisses. The
 * radio fields must be bound before getCheckedSoundId runs, because it reads their ids.
 */
package app.dialogs;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lannero.drinkwaterreminder.R;

import app.billing.AppSettings;

public class InfoDialog extends AppCompatDialogFragment {
    public RadioGroup soundGroup;
    public RadioButton defaultSoundRadio;
    public RadioButton chimeSoundRadio;
    public RadioButton bellSoundRadio;
    public RadioButton silentSoundRadio;
    public AppSettings settings;

    @Override
    public final Dialog onCreateDialog(android.os.Bundle savedInstanceState) {
        settings = AppSettings.getInstance(getContext());

        View dialogView = requireActivity().getLayoutInflater().inflate(R.layout.sound, null);
        ((Button) dialogView.findViewById(R.id.btyes)).setOnClickListener(new SoundDialogClickListener(this, 1));
        ((Button) dialogView.findViewById(R.id.btno)).setOnClickListener(new SoundDialogClickListener(this, 0));
        soundGroup = dialogView.findViewById(R.id.sound_group);
        defaultSoundRadio = dialogView.findViewById(R.id.sound_default);
        chimeSoundRadio = dialogView.findViewById(R.id.sound_chime);
        bellSoundRadio = dialogView.findViewById(R.id.sound_bell);
        silentSoundRadio = dialogView.findViewById(R.id.sound_silent);
        // The saved choice is checked before the listener is attached, so restoring it plays no
        // preview sound.
        soundGroup.check(getCheckedSoundId());
        soundGroup.setOnCheckedChangeListener(new RadioCheckListener(this, 0));
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        builder.setView(dialogView);
        return builder.create();
    }

    /**
     * Maps stored indexes 0 to 3 to the default, chime, bell and silent radios; a missing key or
     * any other index selects the default radio. RadioCheckListener also calls this to roll back a
     * selection.
     */
    public final int getCheckedSoundId() {
        switch (settings.source.getInt("sound_index", 0)) {
            case 0:
                return defaultSoundRadio.getId();
            case 1:
                return chimeSoundRadio.getId();
            case 2:
                return bellSoundRadio.getId();
            case 3:
                return silentSoundRadio.getId();
            default:
                return defaultSoundRadio.getId();
        }
    }
}

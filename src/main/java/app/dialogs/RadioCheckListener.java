/*
 * Reacts to radio selection in two dialogs, chosen by the mode given at construction. Mode 0
 * previews the sound for the radio just checked in InfoDialog and, if no player can be created,
 * restores the saved selection. Any other mode stores a mode value for the radio checked in
 * CupSizeDialog, then dismisses that dialog and recreates the host activity.
 */
package app.dialogs;

import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.widget.RadioGroup;

import com.lannero.drinkwaterreminder.R;

import com.google.android.material.snackbar.Snackbar;

public final class RadioCheckListener implements RadioGroup.OnCheckedChangeListener {
    /**
     * 0 selects the InfoDialog branch; every other value casts the dialog to CupSizeDialog.
     */
    public final int mode;
    public final androidx.appcompat.app.AppCompatDialogFragment dialog;

    public RadioCheckListener(androidx.appcompat.app.AppCompatDialogFragment dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (mode) {
            case 0:
                InfoDialog infoDialog = (InfoDialog) dialog;
                try {
                    // One player is created, for the checked option; an unmatched id plays the coin
                    // sound.
                    MediaPlayer mediaPlayer;
                    if (checkedId == infoDialog.defaultSoundRadio.getId()) {
                        mediaPlayer = MediaPlayer.create(infoDialog.getContext(), R.raw.coin);
                    } else if (checkedId == infoDialog.chimeSoundRadio.getId()) {
                        mediaPlayer = MediaPlayer.create(infoDialog.getContext(), R.raw.chime);
                    } else if (checkedId == infoDialog.bellSoundRadio.getId()) {
                        mediaPlayer = MediaPlayer.create(infoDialog.getContext(), R.raw.bell);
                    } else if (checkedId == infoDialog.silentSoundRadio.getId()) {
                        mediaPlayer = MediaPlayer.create(infoDialog.getContext(), Uri.parse(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION).toString()));
                    } else {
                        mediaPlayer = MediaPlayer.create(infoDialog.getContext(), R.raw.coin);
                    }

                    // MediaPlayer.create returns null when the source can't be prepared, which
                    // leads to the rollback path below.
                    if (mediaPlayer != null) {
                        // Each started player releases itself when its playback completes.
                        mediaPlayer.setOnCompletionListener(new ReleasePlayerOnCompletion());
                        mediaPlayer.start();
                    } else {
                        // sound can't be played: show an error and restore the saved selection
                        Snackbar.make(group.getRootView(), infoDialog.getString(R.string.error), 2000).show();
                        // The listener is detached during the rollback; otherwise check() would
                        // call this method again and try to play the saved sound. A new instance
                        // is attached afterward.
                        infoDialog.soundGroup.setOnCheckedChangeListener(null);
                        infoDialog.soundGroup.check(infoDialog.getCheckedSoundId());
                        infoDialog.soundGroup.setOnCheckedChangeListener(new RadioCheckListener(infoDialog, 0));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            default:
                CupSizeDialog cupSizeDialog = (CupSizeDialog) dialog;
                // Ounces map to 1, cups to 2, milliliters to 3 and litres to -1; an unmatched id
                // leaves the stored mode unchanged, but the dialog is still dismissed and the
                // activity recreated.
                if (checkedId == cupSizeDialog.radioOunces.getId()) {
                    cupSizeDialog.settings.setThemeMode(1);
                } else if (checkedId == cupSizeDialog.radioCups.getId()) {
                    cupSizeDialog.settings.setThemeMode(2);
                } else if (checkedId == cupSizeDialog.radioMilliliters.getId()) {
                    cupSizeDialog.settings.setThemeMode(3);
                } else if (checkedId == cupSizeDialog.radioLitres.getId()) {
                    cupSizeDialog.settings.setThemeMode(-1);
                }
                cupSizeDialog.dismiss();
                cupSizeDialog.requireActivity().recreate();
                return;
        }
    }
}

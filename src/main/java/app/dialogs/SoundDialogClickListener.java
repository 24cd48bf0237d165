/*
 * Handles the two buttons of InfoDialog. Action 0 closes without saving. Any other action stores
 * the index and sound URI for the checked radio, marks the channel as changed, posts a
 * sound-changed event and closes.
 */
package app.dialogs;

import android.view.View;

import app.billing.EventBus;
import app.billing.ReminderUtils;

public final class SoundDialogClickListener implements View.OnClickListener {
    public final int buttonAction;
    public final InfoDialog dialog;

    public SoundDialogClickListener(InfoDialog dialog, int buttonAction) {
        this.buttonAction = buttonAction;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (buttonAction) {
            case 0:
                dialog.dismiss();
                return;
            default:
                // getCheckedRadioButtonId returns -1 when nothing is checked; that matches no
                // branch, so the index and sound keep their old values while the channel flag and
                // event are still set.
                int checkedSoundId = dialog.soundGroup.getCheckedRadioButtonId();
                if (checkedSoundId == dialog.defaultSoundRadio.getId()) {
                    dialog.settings.setSoundIndex(0);
                    // Indexes 0 to 3 follow the same order getCheckedSoundId reads back, so
                    // reopening the dialog preselects this choice.
                    dialog.settings.setReminderSound(ReminderUtils.getReminderSoundUri(view.getContext(), 0));
                } else if (checkedSoundId == dialog.chimeSoundRadio.getId()) {
                    dialog.settings.setSoundIndex(1);
                    dialog.settings.setReminderSound(ReminderUtils.getReminderSoundUri(view.getContext(), 1));
                } else if (checkedSoundId == dialog.bellSoundRadio.getId()) {
                    dialog.settings.setSoundIndex(2);
                    dialog.settings.setReminderSound(ReminderUtils.getReminderSoundUri(view.getContext(), 2));
                } else if (checkedSoundId == dialog.silentSoundRadio.getId()) {
                    dialog.settings.setSoundIndex(3);
                    dialog.settings.setReminderSound(ReminderUtils.getReminderSoundUri(view.getContext(), 3));
                }
                dialog.settings.setChannelChanged(true);
                EventBus.getInstance().postEvent("com.lannero.drinkwaterreminder.util.NOTIFICATION_SOUND_CHANGED");
                dialog.dismiss();
                return;
        }
    }
}

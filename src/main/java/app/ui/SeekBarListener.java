/*
 * Listens to WidgetSettingsFragment's two opacity sliders: mode 0 drives the background opacity
 * and any other mode drives the progress opacity. On each change the progress is divided by 100,
 * so 45 gives 0.45 and the label "45%", and the widget previews are refreshed. When a drag starts,
 * the confirm button is shown if it is hidden. When the drag ends, the widget settings are marked
 * as changed.
 */
package app.ui;

import android.widget.SeekBar;

import java.util.Locale;

public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final int mode;
    public final WidgetSettingsFragment owner;

    public SeekBarListener(WidgetSettingsFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        WidgetSettingsFragment fragment = this.owner;
        switch (this.mode) {
            case 0: {
                fragment.backgroundOpacity = ((float) progress) / 100.0f;

                String text = String.format(Locale.getDefault(), "%d", progress) + "%";
                fragment.backgroundOpacityText.setText(text);
                WidgetSettingsFragment.refreshPreviews(fragment);
                break;
            }
            default: {
                fragment.progressOpacity = ((float) progress) / 100.0f;
                String text = String.format(Locale.getDefault(), "%d", progress) + "%";
                fragment.progressOpacityText.setText(text);
                WidgetSettingsFragment.refreshPreviews(fragment);
                break;
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        switch (this.mode) {
            case 0: {
                WidgetSettingsFragment fragment = this.owner;
                if (!fragment.confirmButton.isShown()) {
                    fragment.confirmButton.show();
                    break;
                }
                break;
            }
            default: {
                WidgetSettingsFragment fragment = this.owner;
                if (!fragment.confirmButton.isShown()) {
                    fragment.confirmButton.show();
                    break;
                }
                break;
            }
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        switch (this.mode) {
            case 0: {
                this.owner.settings.setWidgetSettingsChanged(true);
                break;
            }
            default: {
                this.owner.settings.setWidgetSettingsChanged(true);
                break;
            }
        }
    }
}

package app.ui;

import android.widget.SeekBar;

import java.util.Locale;

/**
 * One listener for both opacity sliders: mode 0 sets the background opacity, any other mode sets
 * the progress opacity.
 */
public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final int mode;
    public final WidgetSettingsFragment owner;

    public SeekBarListener(WidgetSettingsFragment widgetSettingsFragment, int i) {
        this.mode = i;
        this.owner = widgetSettingsFragment;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        WidgetSettingsFragment fragment = this.owner;
        switch (this.mode) {
            case 0: {
                // Progress maps to a 0..1 fraction, e.g. 45 gives 0.45 and the text "45%".
                fragment.backgroundOpacity = ((float) i) / 100.0f;

                String f = String.format(Locale.getDefault(), "%d", i) + "%";
                fragment.backgroundOpacityText.setText(f);
                WidgetSettingsFragment.refreshPreviews(fragment);
                break;
            }
            default: {
                fragment.progressOpacity = ((float) i) / 100.0f;
                String progress = String.format(Locale.getDefault(), "%d", i) + "%";
                fragment.progressOpacityText.setText(progress);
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
                // Called only when the confirm button is not already shown.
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
                // The setting is marked changed once the drag ends, not on every progress step.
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

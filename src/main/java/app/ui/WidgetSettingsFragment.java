/*
 * Lets the user set the opacity of the home-screen widget's background and progress fill. The
 * fragment shows two seek bars and five static widget previews filled with sample data. Opacities
 * are kept as fractions from 0 to 1 and turned back into whole percentages when drawing bitmaps or
 * saving. When a seek bar's listener changes them, refreshPreviews redraws only the preview
 * bitmaps. saveSettings writes both values for pro users and otherwise opens the upgrade screen.
 * It is reached from the save button or from a dialog event received through the EventBus, which
 * the fragment observes only between onStart and onStop.
 */
package app.ui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lannero.drinkwaterreminder.R;
import com.lannero.drinkwaterreminder.activity.MainActivity;
import com.lannero.drinkwaterreminder.service.QuickControlsUpdateService;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.analytics.FirebaseHelper;
import app.billing.AppSettings;
import app.billing.EventBus;
import app.billing.ImageMaskFactory;
import app.billing.ReminderUtils;
import app.dialogs.ConfirmClickListener;
import app.model.SettingsEvent;
import app.prefs.SharedPrefsUtils;

import java.util.Locale;
import java.util.Observable;
import java.util.Observer;

public class WidgetSettingsFragment extends Fragment implements Observer {

    public AppSettings settings;
    /**
     * Fraction of the stored percentage, so a stored 45 becomes 0.45. The value is multiplied by
     * 100 and truncated to an int wherever it is drawn or saved.
     */
    public float backgroundOpacity;
    public float progressOpacity;
    public TextView backgroundOpacityText;
    public TextView progressOpacityText;
    public LinearLayout previewSimple;
    public FrameLayout previewProgress;
    public RelativeLayout previewTwoButtons;
    public FrameLayout previewThreeButtons;
    public FrameLayout previewCompact;

    public FloatingActionButton confirmButton;

    /**
     * Set in onStart. It is null before the fragment first starts, so onStop must not run before
     * onStart.
     */
    public EventBus dialogEvents;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_widget_settings, container, false);

        settings = AppSettings.getInstance(view.getContext());
        backgroundOpacity = settings.getBackgroundOpacity() / 100f;
        progressOpacity = settings.getProgressOpacity() / 100f;
        // Clears the dirty flag when the screen opens. saveSettings clears it again after writing.
        settings.setWidgetSettingsDirty(false);

        SeekBar backgroundOpacitySeekBar = view.findViewById(R.id.background_opacity_seekbar);
        backgroundOpacitySeekBar.setProgress(settings.getBackgroundOpacity());
        // Mode 0 is passed with the background seek bar and mode 1 with the progress seek bar.
        backgroundOpacitySeekBar.setOnSeekBarChangeListener(new SeekBarListener(this, 0));
        backgroundOpacityText = view.findViewById(R.id.background_opacity_value);
        backgroundOpacityText.setText(String.format(Locale.getDefault(), "%d", settings.getBackgroundOpacity()).concat("%"));

        SeekBar progressOpacitySeekBar = view.findViewById(R.id.progress_opacity_seekbar);
        progressOpacitySeekBar.setProgress(settings.getProgressOpacity());
        progressOpacitySeekBar.setOnSeekBarChangeListener(new SeekBarListener(this, 1));
        progressOpacityText = view.findViewById(R.id.progress_opacity_value);
        progressOpacityText.setText(String.format(Locale.getDefault(), "%d", settings.getProgressOpacity()).concat("%"));

        previewSimple = view.findViewById(R.id.widget_preview_simple);
        previewProgress = view.findViewById(R.id.widget_preview_progress);
        previewTwoButtons = view.findViewById(R.id.widget_preview_two_buttons);
        previewThreeButtons = view.findViewById(R.id.widget_preview_three_buttons);
        previewCompact = view.findViewById(R.id.widget_preview_compact);
        // Every preview shows 60% progress, and the sample amount is 60% of the daily goal
        // rounded: a goal of 2000 gives "1200 " followed by the unit label. The goal is used as
        // stored here, without formatValue.
        String sampleAmountText = "" + String.format(Locale.getDefault(), "%d", Math.round(settings.getDailyGoal() * 0.6)) + " " + ReminderUtils.getUnitLabel(getContext(), 2);
        String sampleProgressText = getString(R.string.widget_goal) + " " + String.format(Locale.getDefault(), "%d", settings.getDailyGoal());
        String sampleProgressStatusText = getString(R.string.widget_goal_of) + " " + String.format(Locale.getDefault(), "%d", settings.getDailyGoal());
        String sampleTimeText = ReminderUtils.formatCalendarTime(getContext(), settings.getReminderStartTime());
        // Only the 200 label carries the unit. All three button values go through formatValue, so
        // they show converted numbers in imperial mode.
        String btnText200 = formatValue(200) + " " + ReminderUtils.getUnitLabel(getContext(), 2);
        String btnText100 = formatValue(100);
        String btnText300 = formatValue(300);

        ((TextView) previewSimple.findViewById(R.id.widget_simple_time)).setText(sampleTimeText);
        ((ProgressBar) previewSimple.findViewById(R.id.widget_simple_progress)).setProgress(60);
        ((ImageView) previewSimple.findViewById(R.id.background_image)).setImageBitmap(ImageMaskFactory.createCircleMask((int) (backgroundOpacity * 100f), ImageMaskFactory.SIZE_SQUARE_SMALL));
        ((TextView) previewProgress.findViewById(R.id.widget_progress_amount)).setText(sampleAmountText);
        ((TextView) previewProgress.findViewById(R.id.widget_progress_goal)).setText(sampleProgressText);
        ((ImageView) previewProgress.findViewById(R.id.progress_fill)).setImageBitmap(ImageMaskFactory.createRoundedBitmap(60, ImageMaskFactory.SIZE_WIDE_SMALL, getResources(), (int) (progressOpacity * 100f)));
        ((ImageView) previewProgress.findViewById(R.id.background_image)).setImageBitmap(ImageMaskFactory.createRoundedRectMask((int) (backgroundOpacity * 100f), ImageMaskFactory.SIZE_WIDE_SMALL));
        ((TextView) previewTwoButtons.findViewById(R.id.widget_two_amount)).setText(sampleAmountText);
        ((TextView) previewTwoButtons.findViewById(R.id.widget_two_status)).setText(sampleProgressStatusText);
        ((TextView) previewTwoButtons.findViewById(R.id.widget_two_time)).setText(sampleTimeText);
        ((ProgressBar) previewTwoButtons.findViewById(R.id.widget_two_progress)).setProgress(60);
        // Preview buttons are disabled so they show their sample labels without responding to
        // taps. The same applies to the buttons below.
        Button twoButtonsButton1 = previewTwoButtons.findViewById(R.id.widget_two_button);
        twoButtonsButton1.setEnabled(false);
        twoButtonsButton1.setText(btnText200);
        ((ImageView) previewTwoButtons.findViewById(R.id.background_image)).setImageBitmap(ImageMaskFactory.createCircleMask((int) (backgroundOpacity * 100f), ImageMaskFactory.SIZE_SQUARE_LARGE));
        ((TextView) previewThreeButtons.findViewById(R.id.widget_three_amount)).setText(sampleAmountText);
        ((TextView) previewThreeButtons.findViewById(R.id.widget_three_goal)).setText(sampleProgressText);
        ((TextView) previewThreeButtons.findViewById(R.id.widget_three_time)).setText(sampleTimeText);
        Button threeButtonsButton1 = previewThreeButtons.findViewById(R.id.widget_three_button_200);
        threeButtonsButton1.setEnabled(false);
        threeButtonsButton1.setText(btnText200);
        Button threeButtonsButton2 = previewThreeButtons.findViewById(R.id.widget_three_button_100);
        threeButtonsButton2.setEnabled(false);
        threeButtonsButton2.setText(btnText100);
        Button threeButtonsButton3 = previewThreeButtons.findViewById(R.id.widget_three_button_300);
        threeButtonsButton3.setEnabled(false);
        threeButtonsButton3.setText(btnText300);
        ((ImageView) previewThreeButtons.findViewById(R.id.progress_fill)).setImageBitmap(ImageMaskFactory.createRoundedBitmap(60, ImageMaskFactory.SIZE_WIDE_LARGE, getResources(), (int) (progressOpacity * 100f)));
        ((ImageView) previewThreeButtons.findViewById(R.id.background_image)).setImageBitmap(ImageMaskFactory.createRoundedRectMask((int) (backgroundOpacity * 100f), ImageMaskFactory.SIZE_WIDE_LARGE));
        ((TextView) previewCompact.findViewById(R.id.widget_compact_amount)).setText(sampleAmountText);
        ((TextView) previewCompact.findViewById(R.id.widget_compact_goal)).setText(sampleProgressText);
        Button compactButton1 = previewCompact.findViewById(R.id.widget_compact_button);
        compactButton1.setEnabled(false);
        compactButton1.setText(btnText200);
        ((ImageView) previewCompact.findViewById(R.id.progress_fill)).setImageBitmap(ImageMaskFactory.createRoundedBitmap(60, ImageMaskFactory.SIZE_WIDE_XLARGE, getResources(), (int) (progressOpacity * 100f)));
        ((ImageView) previewCompact.findViewById(R.id.background_image)).setImageBitmap(ImageMaskFactory.createRoundedRectMask((int) (backgroundOpacity * 100f), ImageMaskFactory.SIZE_WIDE_XLARGE));

        confirmButton = view.findViewById(R.id.fab_save);
        // Mode 2 of ConfirmClickListener is the one wired to this screen's save button.
        confirmButton.setOnClickListener(new ConfirmClickListener(2, this));

        return view;
    }

    /**
     * Rebuilds only the bitmaps that depend on opacity, leaving the sample texts untouched. The
     * simple and two-button previews use circle masks and the others use rounded rectangles. Fills
     * are redrawn at 60 for the three previews that have one. The preview fields must already be
     * set, so this needs onCreateView to have run.
     */
    public static void refreshPreviews(WidgetSettingsFragment fragment) {
        ImageView simpleIcon = fragment.previewSimple.findViewById(R.id.background_image);
        simpleIcon.setImageBitmap(ImageMaskFactory.createCircleMask((int) (fragment.backgroundOpacity * 100f), ImageMaskFactory.SIZE_SQUARE_SMALL));
        ((ImageView) fragment.previewProgress.findViewById(R.id.progress_fill)).setImageBitmap(ImageMaskFactory.createRoundedBitmap(60, ImageMaskFactory.SIZE_WIDE_SMALL, fragment.getResources(), (int) (fragment.progressOpacity * 100f)));
        ((ImageView) fragment.previewProgress.findViewById(R.id.background_image)).setImageBitmap(ImageMaskFactory.createRoundedRectMask((int) (fragment.backgroundOpacity * 100f), ImageMaskFactory.SIZE_WIDE_SMALL));
        ((ImageView) fragment.previewTwoButtons.findViewById(R.id.background_image)).setImageBitmap(ImageMaskFactory.createCircleMask((int) (fragment.backgroundOpacity * 100f), ImageMaskFactory.SIZE_SQUARE_LARGE));
        ((ImageView) fragment.previewThreeButtons.findViewById(R.id.progress_fill)).setImageBitmap(ImageMaskFactory.createRoundedBitmap(60, ImageMaskFactory.SIZE_WIDE_LARGE, fragment.getResources(), (int) (fragment.progressOpacity * 100f)));
        ((ImageView) fragment.previewThreeButtons.findViewById(R.id.background_image)).setImageBitmap(ImageMaskFactory.createRoundedRectMask((int) (fragment.backgroundOpacity * 100f), ImageMaskFactory.SIZE_WIDE_LARGE));
        ((ImageView) fragment.previewCompact.findViewById(R.id.progress_fill)).setImageBitmap(ImageMaskFactory.createRoundedBitmap(60, ImageMaskFactory.SIZE_WIDE_XLARGE, fragment.getResources(), (int) (fragment.progressOpacity * 100f)));
        ((ImageView) fragment.previewCompact.findViewById(R.id.background_image)).setImageBitmap(ImageMaskFactory.createRoundedRectMask((int) (fragment.backgroundOpacity * 100f), ImageMaskFactory.SIZE_WIDE_XLARGE));
    }

    /**
     * Takes a metric value and converts it to imperial when that system is selected, then formats
     * it for the default locale. For example, 200 is returned as "200" in metric.
     */
    public final String formatValue(int value) {
        if (!settings.isMetric()) {
            value = AppSettings.toImperial(value);
        }

        return String.format(Locale.getDefault(), "%d", value);
    }

    public final void saveSettings() {
        // Non-pro users get the upgrade screen and a "pro_feature_clicked" analytics event with
        // feature "widget". Nothing is written and the screen stays open.
        if (!settings.isProUser()) {
            ((MainActivity) requireActivity()).openUpgradeScreen(1);
            FirebaseAnalytics analytics = FirebaseHelper.getAnalytics();
            Bundle bundle = new Bundle();
            bundle.putString("feature", "widget");
            analytics.logEvent("pro_feature_clicked", bundle);
            return;
        }
        // Both values are stored as whole percentages, the same form that AppSettings gives back
        // in onCreateView.
        SharedPrefsUtils.putInt((SharedPreferences) settings.prefs, "widgetBackgroundOpacity", (int) (backgroundOpacity * 100f));
        SharedPrefsUtils.putInt((SharedPreferences) settings.prefs, "widgetProgressOpacity", (int) (progressOpacity * 100f));
        settings.setWidgetSettingsDirty(false);
        // The widget update is requested only after both values are written, then the screen
        // closes through the back action.
        QuickControlsUpdateService.requestUpdate(getContext(), false);
        requireActivity().onBackPressed();
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Pairs with onStart, so dialog events are handled only while the fragment is started.
        dialogEvents.deleteObserver(this);
    }

    @Override
    public final void onStart() {
        super.onStart();
        dialogEvents = EventBus.getInstance();
        dialogEvents.addObserver(this);
    }

    @Override
    public final void update(Observable observable, Object object) {
        // Every object posted on the bus is cast to SettingsEvent, so a different type throws
        // ClassCastException. Calling equals on the literal means a null action simply does not
        // match.
        if ("com.lannero.drinkwaterreminder.util.SAVE_WIDGET_SETTINGS_DIALOG_POSITIVE".equals(((SettingsEvent) object).action)) {
            saveSettings();
        }
    }
}

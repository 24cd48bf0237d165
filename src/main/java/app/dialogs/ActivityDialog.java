/*
 * Builds a list dialog for either weather or physical activity, chosen by the fragment tag, with
 * one row per entry of the matching title and icon arrays. Each row shows its title, icon and the
 * amount it adds, and the row matching the stored option is highlighted and becomes selectedIndex.
 * Row clicks go to ItemClickListener, the switch to CheckedChangeListener, and the OK and cancel
 * buttons to ActivityButtonListener; all of them read or write this fragment's public fields. On
 * dismiss the rows are removed from the options layout.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.lannero.drinkwaterreminder.R;

import app.widget.DialogBuilder;
import app.billing.AppSettings;
import app.billing.GoalCalculator;
import app.billing.ReminderUtils;
import app.base.BaseDialogFragment;
import app.garnelor.data.LogViewModel;
import androidx.lifecycle.ViewModelProvider;
import app.res.DrawableLoader;

/**
 * Lets the user pick a weather condition or a physical activity level; the choice adds to the
 * daily goal.
 */
public class ActivityDialog extends BaseDialogFragment {

  public View dialogView;
  public String activityType;
  /**
   * Index of the highlighted row; stays -1 when no row matches the stored option.
   */
  public int selectedIndex = -1;
  public AppSettings settings;
  public LogViewModel goalViewModel;
  public GoalCalculator calculator;
  /**
   * Mirrors the default switch and is written by CheckedChangeListener kind 0.
   */
  public boolean setDefault = false;

  @Override
  public final Dialog onCreateDialog(android.os.Bundle savedInstanceState) {
    dialogView = requireActivity().getLayoutInflater().inflate(R.layout.dialog_activity, null);

    settings = AppSettings.getInstance(requireContext());
    calculator = new GoalCalculator(requireContext());
    goalViewModel = new ViewModelProvider(requireActivity()).get(LogViewModel.class);

    // Expects the tag to be non-null; equals is called on it right away.
    activityType = getTag();
    if (activityType.equals("weather")) {
      ((TextView) dialogView.findViewById(R.id.activity_title)).setText(R.string.weather_dialog_title);
    } else {
      ((TextView) dialogView.findViewById(R.id.activity_title)).setText(R.string.activity_dialog_title);
    }

    String[] activities =
        activityType.equals("weather")
            ? requireActivity().getResources().getStringArray(R.array.weather_titles)
            : requireActivity().getResources().getStringArray(R.array.activity_titles);
    TypedArray iconsTypedArray =
        activityType.equals("weather")
            ? requireActivity().getResources().obtainTypedArray(R.array.weather_icons)
            : requireActivity().getResources().obtainTypedArray(R.array.activity_icons);
    // Read here but applied only after the switch listener is attached below.
    boolean setAsDefault =
        activityType.equals("weather")
            ? settings.preferences.getBoolean("weatherSetDefault", false)
            : settings.preferences
                .getBoolean("physicalActivitySetDefault", false);
    LinearLayout optionsLayout = dialogView.findViewById(R.id.actvity_options);
    for (int i = 0; i < activities.length; i++) {
      LinearLayout optionView =
          (LinearLayout) requireActivity().getLayoutInflater().inflate(R.layout.item_activity_option, null);
      // The row id equals its child index, since rows are added in loop order; ItemClickListener
      // uses the id both to find rows by position and as the new selectedIndex.
      optionView.setId(i);
      ((TextView) optionView.getChildAt(1)).setText(activities[i]);
      ((ImageView) optionView.getChildAt(0))
          .setImageDrawable(
              DrawableLoader.getDrawable(
                  requireContext().getResources(),
                  iconsTypedArray.getResourceId(i, -1),
                  requireContext().getTheme()));

      // The amount depends on the row index and on whether the list is the weather one, and is
      // shown with unit label 2.
      int amount = calculator.scaledOffset(i, activityType.equals("weather"));
      ((TextView) optionView.getChildAt(3))
          .setText(
              requireContext().getResources()
                  .getString(
                      R.string.short_quantity_display_long,
                      amount,
                      ReminderUtils.getUnitLabel(getContext(), 2)));

      if (activityType.equals("weather")) {
        highlightSelection(
            this.settings.getWeatherOption(), i, optionView);
      } else {
        highlightSelection(this.settings.getActivityOption(), i, optionView);
      }

      optionsLayout.addView(optionView);
      optionView.setOnClickListener(new ItemClickListener(this, optionView, optionsLayout, 0));
    }
    // Recycled only after the loop, because every row reads its icon resource id from this
    // TypedArray.
    iconsTypedArray.recycle();

    SwitchCompat defaultSwitch = dialogView.findViewById(R.id.activity_default);
    defaultSwitch.setOnCheckedChangeListener(new CheckedChangeListener(0, this));
    // The listener is attached first so that a stored default of true reaches setDefault through
    // the callback; if the switch already holds the stored state no callback fires and setDefault
    // keeps its field value.
    defaultSwitch.setChecked(setAsDefault);

    // Buttons
    Button okButton = dialogView.findViewById(R.id.button_ok);
    // Kind 1 applies the selection; kind 0 only dismisses.
    okButton.setOnClickListener(new ActivityButtonListener(this, 1));
    Button cancelButton = dialogView.findViewById(R.id.button_cancel);
    cancelButton.setOnClickListener(new ActivityButtonListener(this, 0));

    DialogBuilder alertDialogBuilder = new DialogBuilder(requireActivity());
    alertDialogBuilder.params.view = dialogView;
    return alertDialogBuilder.create();
  }

  /**
   * Rows other than the selected option are faded to 40% opacity and tinted with one color, while
   * the matching row keeps full opacity, gets the other color and sets selectedIndex. Called once
   * per row, so selectedIndex ends at the one matching row, if there is one.
   */
  public final void highlightSelection(int selectedOption, int optionIndex, LinearLayout optionView) {
    if (optionIndex != selectedOption) {
      ((ImageView) optionView.getChildAt(0))
          .setColorFilter(ReminderUtils.resolveColor(requireContext(), 2130969197));
      optionView.setAlpha(0.4f);
    } else {
      selectedIndex = optionIndex;
      ((ImageView) optionView.getChildAt(0))
          .setColorFilter(ReminderUtils.resolveColor(requireContext(), 2130968877));
    }
  }

  @Override
  public final void onDismiss(DialogInterface dialog) {
    // Empties each row and removes it from the options layout, last row first, before the base
    // class handles the dismiss.
    LinearLayout rootView = dialogView.findViewById(R.id.actvity_options);
    int childCount = rootView.getChildCount();
    while (childCount != 0) {
      // Each pass removes the last row, down to the row at index 0.
      LinearLayout child = (LinearLayout) rootView.getChildAt(childCount - 1);
      if (child != null) {
        child.removeAllViews();
        rootView.removeView(child);
      }
      childCount = rootView.getChildCount();
    }
    super.onDismiss(dialog);
  }
}

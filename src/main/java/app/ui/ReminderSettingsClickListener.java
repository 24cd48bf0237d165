/*
 * Dispatches clicks on the reminder settings screen by action code. The branches open the app's
 * system settings, pick the reminder end or start time, request battery-exemption and
 * notification-policy access, show help or info dialogs, or open the website. Each time picker
 * starts at the current time held by the fragment's settingsManager and reports back through a
 * Callback bound to this listener, with code 6 for the end time and 7 for the start time.
 */
package app.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.format.DateFormat;
import android.view.View;

import com.lannero.drinkwaterreminder.R;

import java.util.Calendar;

import app.billing.PermissionChecker;
import app.billing.ReminderUtils;
import app.callbacks.Callback;
import app.dialogs.HelpDialog;
import app.dialogs.HuaweiProtectedAppsDialog;
import app.dialogs.InfoDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import com.google.android.material.snackbar.Snackbar;

public final class ReminderSettingsClickListener implements View.OnClickListener {
	public final int action;

	public final ReminderSettingsFragment fragment;

	public ReminderSettingsClickListener(ReminderSettingsFragment fragment, int action) {
		this.action = action;
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		switch (this.action) {
			case 0: {
				// Below API 23 this click does nothing.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					try {
						PermissionChecker.openAppSettings(fragment.requireActivity());
					} catch (ActivityNotFoundException e) {
						// When no activity can handle the settings request, an error snackbar is
						// shown for 1500 ms instead of crashing.
						Snackbar.make(view, fragment.getString(R.string.error_no_settings), 1500).show();
					}
				}
				break;
			}
			case 1: {
				// Callback code 6 marks the chosen time as the end time; the start-time picker
				// below uses 7.
				TimePickerDialog picker = TimePickerDialog.newInstance(
						new Callback(6, this),
						fragment.settingsManager.getEndCalendar().get(Calendar.HOUR_OF_DAY),
						fragment.settingsManager.getEndCalendar().get(Calendar.MINUTE),
						DateFormat.is24HourFormat(view.getContext()));
				// The picker's dark theme follows the app's current theme.
				picker.setThemeDark(ReminderUtils.isDarkTheme(view.getContext()));
				// The fragment tag differs between the end and start pickers, so the two can be
				// told apart in the fragment manager.
				picker.show(ReminderUtils.getMainActivity(view.getContext()).getSupportFragmentManager(), "TimePickerDialogEndTime");
				break;
			}
			case 2:
				// Below API 28, or once the dialog has already been shown, the exemption screen
				// opens directly.
				if (PermissionChecker.needsBatteryExemption(view.getContext())) {
					// On API 28 and above an explanatory dialog opens first when attached; when
					// getActivity() is null the exemption screen opens directly.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && !HuaweiProtectedAppsDialog.isDialogShown) {
						if(fragment.getActivity() != null)
							new HuaweiProtectedAppsDialog().show(fragment.getActivity().getSupportFragmentManager(), null);
						else
							PermissionChecker.openBatteryExemption(view.getContext());
					}
					else {
						PermissionChecker.openBatteryExemption(view.getContext());
					}
				}
				// This check runs whether or not the battery branch ran, so one click can open
				// both system screens.
				if (PermissionChecker.needsNotificationPolicy(view.getContext()))
					PermissionChecker.openNotificationPolicy(view.getContext());
				break;
			case 3: {
				if(fragment.getActivity() != null)
					new HelpDialog().show(fragment.getActivity().getSupportFragmentManager(), null);
				break;
			}
			case 4: {
				try {
					// The website address comes from a string resource and opens through any app
					// that handles ACTION_VIEW.
					Uri uri = Uri.parse(fragment.getString(R.string.url_website));
					fragment.startActivity(new Intent(Intent.ACTION_VIEW, uri));
				} catch (ActivityNotFoundException e) {
					// A missing browser shows an error snackbar for 1500 ms.
					Snackbar.make(view, fragment.getString(R.string
							.error_no_browser), 1500).show();
				}
				break;
			}
			case 5: {
				if(fragment.getActivity() != null)
					new InfoDialog().show(fragment.getActivity().getSupportFragmentManager(), null);
				break;
			}
			// Every action value above 5 opens the start-time picker.
			default: {
				TimePickerDialog picker = TimePickerDialog.newInstance(
						new Callback(7, this),
						fragment.settingsManager.getStartCalendar().get(Calendar.HOUR_OF_DAY),
						fragment.settingsManager.getStartCalendar().get(Calendar.MINUTE),
						DateFormat.is24HourFormat(view.getContext()));
				picker.setThemeDark(ReminderUtils.isDarkTheme(view.getContext()));
				picker.show(ReminderUtils.getMainActivity(view.getContext()).getSupportFragmentManager(), "TimePickerDialogStartTime");
				break;
			}
		}
	}
}

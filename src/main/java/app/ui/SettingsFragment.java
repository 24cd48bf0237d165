/*
 * The binding built when the view is created is the only path the later callbacks use to reach the
 * rows, so they rely on that step having found every row. Every row click goes through
 * ActionClickListener with a code from 0 to 5 and this fragment as its target. The share row is
 * shown only when the consent status says consent is required, and it is hidden on any failure
 * while checking.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.lannero.drinkwaterreminder.R;
import com.lannero.drinkwaterreminder.activity.MainActivity;

import java.lang.ref.WeakReference;

import app.billing.AppSettings;
import app.billing.ConsentManager;
import app.binding.SettingsFragmentBinding;
import app.consent.ConsentStatusChecker;
import app.dispatch.AccessibilityHelper;
import app.garnelor.data.ReminderViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.fragment.app.FragmentActivity;
import com.google.android.ump.ConsentInformation;

/**
 * Settings screen; onCreateView inflates and binds the views, onStart decides whether the consent
 * row is shown, onActivityCreated wires the clicks.
 */
public final class SettingsFragment extends androidx.fragment.app.Fragment {
	/**
	 * Stays null until onCreateView has found all six rows.
	 */
	public SettingsFragmentBinding binding;

	/**
	 * Assigned in onActivityCreated; it is null before that.
	 */
	public AppSettings preferencesHelper;

	@Override
	public final View onCreateView(final LayoutInflater inflater,
							 final ViewGroup container, final Bundle savedInstanceState) {
		final View rootView = inflater.inflate(R.layout.settings_fragment, container, false);
		// i always holds the ID being looked up, so a failed lookup leaves it naming the first
		// missing row. For example, if settings_reset is absent, the exception names
		// settings_reset.
		int i = R.id.settings_notifications;
		final LinearLayout settingsNotifications = (LinearLayout)AccessibilityHelper.findOptionalView(rootView, R.id.settings_notifications);
		if(settingsNotifications != null) {
			i = R.id.settings_reminder;
			final LinearLayout settingsReminder = (LinearLayout)AccessibilityHelper.findOptionalView(rootView, R.id.settings_reminder);
			if(settingsReminder != null) {
				i = R.id.settings_reset;
				final LinearLayout settingsReset = (LinearLayout)AccessibilityHelper.findOptionalView(rootView, R.id.settings_reset);
				if(settingsReset != null) {
					i = R.id.settings_share;
					final LinearLayout settingsShare = (LinearLayout)AccessibilityHelper.findOptionalView(rootView, R.id.settings_share);
					if(settingsShare != null) {
						i = R.id.settings_tips;
						final LinearLayout settingsTips = (LinearLayout)AccessibilityHelper.findOptionalView(rootView, R.id.settings_tips);
						if(settingsTips != null) {
							i = R.id.settings_troubleshoot;
							final LinearLayout settingsTroubleshoot = (LinearLayout)AccessibilityHelper.findOptionalView(rootView, R.id.settings_troubleshoot);
							if(settingsTroubleshoot != null) {
								// The layout's root must be a ScrollView, or this cast throws.
								binding = new SettingsFragmentBinding((ScrollView)rootView, settingsNotifications, settingsReminder, settingsReset, settingsShare, settingsTips, settingsTroubleshoot);
								return rootView;
							}
						}
					}
				}
			}
		}

		// The numeric ID is turned into its full resource name so the exception message says which
		// view is missing.
		final String resourceName = rootView.getResources().getResourceName(i);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}

	@Override
	public final void onStart() {
		super.onStart();
		try {
			// The host must be a MainActivity; a failed cast is caught by the outer catch, which
			// hides the share row.
			ConsentManager consentHelper = ((MainActivity) requireActivity()).consentManager;
			boolean canRequestConsent = false;
				try {
					// When the pending request is null, the NullPointerException is caught and
					// canRequestConsent stays false, so the row is hidden.
					canRequestConsent = ConsentStatusChecker.isRequired(((ConsentInformation) consentHelper.pendingRequest).getConsentStatus(), 3);
				} catch (NullPointerException e) {
				}
				if (canRequestConsent)
				{
					// The row's click listener is attached only while the row is visible, with
					// action 5.
					binding.settingsShare.setVisibility(View.VISIBLE);
					binding.settingsShare.setOnClickListener(new ActionClickListener(this, 5));
				} else {
					binding.settingsShare.setVisibility(View.GONE);
				}

		} catch (Exception exception) {
			// Any other failure while checking consent also hides the row.
			binding.settingsShare.setVisibility(View.GONE);
		}
	}

	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		FragmentActivity host = requireActivity();
		WeakReference<FragmentActivity> mainActivityWeakReference = new WeakReference<>(host);

		// preferencesHelper has to be set here before the rating check below reads it.
		preferencesHelper = AppSettings.from(requireContext());

		final ViewModelProvider viewModelFactory = new ViewModelProvider(this);
		ReminderViewModel reminderViewModel = viewModelFactory.get(ReminderViewModel.class);

		// Action 0 handles reset; the tips, notifications, troubleshoot and reminder rows below
		// use codes 1 to 4.
		binding.settingsReset.setOnClickListener(new ActionClickListener(this, 0));

		// The tips row is made visible only when showRatingEnabled (default true) is set, the user
		// is eligible, and ratingShownToday is false. Otherwise its visibility is left as the
		// layout set it, and no listener is attached.
		if (preferencesHelper.prefs.getBoolean("showRatingEnabled", true)) {
			if (preferencesHelper.isRatingEligible() && !preferencesHelper.prefs.getBoolean("ratingShownToday", false)) {
				binding.settingsTips.setVisibility(View.VISIBLE);
				binding.settingsTips.setOnClickListener(new ActionClickListener(this, 1));
			}
		}

		binding.settingsNotifications.setOnClickListener(new ActionClickListener(this, 2));

		binding.settingsTroubleshoot.setOnClickListener(new ActionClickListener(this, 3));

		binding.settingsReminder.setOnClickListener(new ActionClickListener(this, 4));
	}
}

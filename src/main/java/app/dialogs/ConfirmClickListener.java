/*
 * Routes a click to one of ten actions, chosen by an integer fixed at construction, and each
 * action works on a target object cast to the type it expects. Ids 0 to 8 each have their own
 * branch, and any other id falls to the default, which treats the target as a ValueViewHolder. The
 * cast happens only when the click arrives, so pairing an id with a target of the wrong type fails
 * with a ClassCastException at click time, not when the listener is built. WellDoneDialog pairs id
 * 0 with itself for its rate button.
 */
package app.dialogs;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.view.menu.MenuItemImpl;

import com.google.android.material.internal.NavigationMenuItemView;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;

import app.summary.ValueViewHolder;
import app.billing.EventBus;
import app.billing.ReminderUtils;
import app.listeners.DateSetListener;
import app.ui.DayLogFragment;
import app.ui.WidgetSettingsFragment;
import app.views.ClickHandler;

public final class ConfirmClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; any value outside 0 to 8, negative ones included, takes the
     * default branch.
     */
    public final int actionId;
    /**
     * Cast per branch: WellDoneDialog for 0, DayLogFragment for 1, WidgetSettingsFragment for 2,
     * ClickHandler for 3, and ValueViewHolder for the default.
     */
    public final Object target;

    public ConfirmClickListener(int actionId, Object target) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                // The static flag is cleared before dismiss() runs, so the next WellDoneDialog can show
                // even if dismissal is delayed.
                WellDoneDialog.ratingDialogShowing = false;
                ((WellDoneDialog) this.target).dismiss();
                return;
            case 1:
                DayLogFragment fragment = (DayLogFragment) this.target;
                // The picker opens on the day the fragment is showing.
                DatePickerDialog datePicker = DatePickerDialog.newInstance(new DateSetListener(4, this), fragment.selectedDay.get(Calendar.YEAR), fragment.selectedDay.get(Calendar.MONTH), fragment.selectedDay.get(Calendar.DAY_OF_MONTH));
                // firstEnterDate is reused as scratch: it first holds yesterday for the max limit,
                // then the first-enter time for the min limit, which is why each limit is taken
                // from a clone.
                Calendar firstEnterDate = Calendar.getInstance();
                firstEnterDate.setTime(ReminderUtils.getDateDaysAgo(1));
                // selectable range ends a day ago and starts at the first app launch
                // Clone before the shared Calendar is overwritten with the first-enter time below;
                // otherwise the end limit would move too.
                Calendar end = (Calendar) firstEnterDate.clone();
                datePicker.setMaxDate(end);
                firstEnterDate.setTimeInMillis(fragment.settings.getFirstEnterTime());
                Calendar start = (Calendar) firstEnterDate.clone();
                datePicker.setMinDate(start);
                datePicker.setThemeDark(ReminderUtils.isDarkTheme(view.getContext()));
                datePicker.show(ReminderUtils.getMainActivity(view.getContext()).getSupportFragmentManager(), "DatePickerDialog");
                return;
            case 2:
                ((WidgetSettingsFragment) this.target).saveSettings();
                return;
            case 3:
                ClickHandler clickHandler = (ClickHandler) this.target;
                // When the handler is disabled, the click is dropped and nothing else happens.
                if (clickHandler.enabled) {
                    clickHandler.onClicked();
                }
                return;
            case 4:
                // This branch casts the clicked view itself, so the listener must be attached to a
                // NavigationMenuItemView and not only paired with the right target.
                NavigationMenuItemView navControl = (NavigationMenuItemView) view;
                R2.q_2 presenter = (R2.q_2) this.target;
                R2.i_2 adapterInternal = presenter.C;
                boolean checkStateChanged = true;
                // C may be null; when present, its e flag is set true before q runs and reset to
                // false afterward, so the flag brackets the call.
                if (adapterInternal != null) {
                    adapterInternal.e = true;
                }
                MenuItemImpl itemData = navControl.getItemData();
                boolean outRehideMenu = presenter.A.q(itemData, presenter, 0);
                // checkStateChanged stays true only when the item exists, is checkable and q
                // returned true; only in that case is the item passed to j and e() called on the
                // presenter.
                if (itemData == null || !itemData.isCheckable() || !outRehideMenu) {
                    checkStateChanged = false;
                } else {
                    R2.q_2 presenter2 = (R2.q_2) this.target;
                    presenter2.C.j(itemData);
                }
                R2.i_2 adapterInternal2 = presenter.C;
                if (adapterInternal2 != null) {
                    adapterInternal2.e = false;
                }
                if (!checkStateChanged) {
                    return;
                }
                presenter.e();
                return;
            case 5:
                com.google.android.material.datepicker.j picker = (com.google.android.material.datepicker.j) this.target;
                // Toggles w0 between 1 and 2 through T; any other value leaves the picker
                // untouched.
                if (picker.w0 == 2) {
                    picker.T(1);
                    return;
                } else {
                    if (picker.w0 == 1) {
                        picker.T(2);
                        return;
                    }
                    return;
                }
            case 6:
                i.f_2 controller = (i.f_2) this.target;
                Button button = controller.h_3;
                controller.x.obtainMessage(1, controller.b).sendToTarget();
                return;
            case 7:
                ((n.a_2) this.target).a();
                return;
            case 8:
                ((Toolbar) this.target).collapseActionView();
                return;
            default:
                // Every id above 8, and any negative id, ends here and posts the holder's value
                // with the glass-deleted event.
                EventBus.getInstance().postEventWithData("com.lannero.drinkwaterreminder.util.CUSTOM_GLASS_DELETED", ((ValueViewHolder) this.target).getValue());
                return;
        }
    }
}

/*
 * Routes key events for two kinds of owner, chosen by mode. Mode 0 serves DayLogFragment's amount
 * field: an Enter key-down clicks quickAddButton when it is visible and is consumed either way.
 * Every other mode casts the owner to w4.l_2 and handles key-up events for Tab, Enter, Delete, the
 * digit keys and the two codes returned by a0(0) and a0(1). The return value tells Android whether
 * the event was consumed.
 */
package app.ui;

import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

public final class FragmentKeyListener implements View.OnKeyListener {

    /**
     * Use 0 for a DayLogFragment owner; any other value expects a w4.l_2 owner, and the cast
     * throws otherwise.
     */
    public final int mode;

    public final Fragment owner;

    public FragmentKeyListener(int mode, Fragment owner) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean result;

        switch (mode) {
            case 0:
                boolean isKeyDown = event.getAction() == KeyEvent.ACTION_DOWN;
                boolean isPressEnter = keyCode == KeyEvent.KEYCODE_ENTER;
                if (isKeyDown && isPressEnter) {
                    DayLogFragment fragment = (DayLogFragment) owner;
                    if (fragment.quickAddButton.getVisibility() == View.VISIBLE) {
                        fragment.quickAddButton.performClick();
                    }
                    // Consumed even when the button is hidden, so the field never handles Enter
                    // itself.
                    return true;
                }
                // Other keys, and the Enter key-up, are passed on to the field.
                return false;

            default:
                result = false;
                boolean actionUp = event.getAction() == KeyEvent.ACTION_UP;
                // Only key-up events are handled; every key-down returns false.
                if (actionUp) {
                    w4.l_2 dialog = (w4.l_2) owner;
                    boolean res;
                    // Tab is consumed only when x1 is set, and Z(true) is called first when g0()
                    // also holds.
                    if (keyCode == KeyEvent.KEYCODE_TAB) {
                        if (dialog.x1 && dialog.g0()) {
                            dialog.Z(true);
                            res = true;
                        } else if (dialog.x1) {
                            res = true;
                        } else {
                            res = false;
                        }
                    } else if (keyCode == KeyEvent.KEYCODE_ENTER) {
                        // With x1 set and g0() false, Enter is consumed and nothing else happens.
                        // Otherwise I0, if present, receives three values read from V0, and then
                        // S(false, false) is called.
                        if (dialog.x1) {
                            if (!dialog.g0()) {
                                return true;
                            }
                            dialog.Z(false);
                        }
                        w4.j listener = dialog.I0;
                        if (listener != null) {
                            listener.a(dialog, dialog.V0.getHours(), dialog.V0.getMinutes(), dialog.V0.getSeconds());
                        }
                        dialog.S(false, false);
                        res = true;
                    } else if (keyCode == KeyEvent.KEYCODE_DEL) {
                        // Delete builds a text from Y() and passes it to k5.b_2.v, then calls
                        // r0(true), yet it returns false so the key is not consumed.
                        if (dialog.x1 && !dialog.y1.isEmpty()) {
                            int val = dialog.Y();
                            String valTxt = val == dialog.a0(0) ? dialog.Y0 : val == dialog.a0(1) ? dialog.Z0 : String.format(dialog.t1, "%d", Integer.valueOf(w4.l_2.c0(val)));
                            k5.b_2.v(dialog.V0, String.format(dialog.w1, valTxt));
                            dialog.r0(true);
                        }
                        res = false;
                    } else if (keyCode == KeyEvent.KEYCODE_0 || keyCode == KeyEvent.KEYCODE_1 || keyCode == KeyEvent.KEYCODE_2 || keyCode == KeyEvent.KEYCODE_3 || keyCode == KeyEvent.KEYCODE_4 || keyCode == KeyEvent.KEYCODE_5 || keyCode == KeyEvent.KEYCODE_6 || keyCode == KeyEvent.KEYCODE_7 || keyCode == KeyEvent.KEYCODE_8 || keyCode == KeyEvent.KEYCODE_9 || !dialog.c1 && (keyCode == dialog.a0(0) || keyCode == dialog.a0(1))) {
                        if (!dialog.x1) {
                            if (dialog.V0 == null) {
                                Log.e("TimePickerDialog", "Unable to initiate keyboard mode, TimePicker was null.");
                            } else {
                                dialog.y1.clear();
                                dialog.o0(keyCode);
                            }
                        } else if (dialog.X(keyCode)) {
                            dialog.r0(false);
                        }
                        res = true;
                    } else {
                        res = false;
                    }
                    result = res;
                }
                return result;
        }
    }
}

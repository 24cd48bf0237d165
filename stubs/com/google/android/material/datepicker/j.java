// Stand-in for com.google.android.material.datepicker.j: material's MaterialCalendar under its R8
// name (its selector members are private in the served material). ConfirmClickListener kind 5 (the
// day/year toggle, never built by the app) reads these members only.
package com.google.android.material.datepicker;

public class j {
    public int w0;

    public void T(int selector) {
        w0 = selector;
    }
}

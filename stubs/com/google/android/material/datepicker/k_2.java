// Stand-in for com.google.android.material.datepicker.k_2: an R8-renamed library-internal class (its library piece is not served here under this name). Compile stand-in with only the members the app's code uses.
// It is material's MaterialDatePicker as R8 renamed it (ClickActionListener kind 1, no caller in the project).
package com.google.android.material.datepicker;

public class k_2 {
    public void X() { }
}

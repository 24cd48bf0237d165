// Stand-in for r4.c_2: the R8-renamed NumberPicker.OnValueChangeListener of io.github.ShawnLin013:number-picker (served); it extends the real listener so the pickers get it, and forwards onValueChange to i(...). Compile stand-in with only the members the app's code uses.
package r4;

public interface c_2 extends com.shawnlin.numberpicker.NumberPicker.OnValueChangeListener {
    default <R> R c(Object... a) { return null; }
    default void i(com.shawnlin.numberpicker.NumberPicker numberPicker, int oldValue, int newValue) {  }
    @Override
    default void onValueChange(com.shawnlin.numberpicker.NumberPicker picker, int oldVal, int newVal) { i(picker, oldVal, newVal); }
}

// Stand-in for v4.a_2: wdullaer MaterialDateTimePicker DatePickerController, R8-renamed (the library is served, but not under these
// names, and PickerAdapter mode 1, a copy of its MonthAdapter, reaches its internals). Compile stand-in with only the members
// PickerAdapter uses; nothing constructs that mode.
package v4;

public interface a_2 {
}

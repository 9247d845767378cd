// Stand-in for AndroidPicker fork (cn.addapp.pickers, not served here): only the members this app calls.
package cn.addapp.pickers.picker;

/** The app only declares a field of this type and never builds one. */
public class SinglePicker<T> {
}

// Stand-in for kpswitch (cn.dreamtobe.kpswitch, a modified fork the app calls; the served 1.6.2 does not match it): only the members this app calls.
package cn.dreamtobe.kpswitch;

/** A panel that takes the keyboard's height and hears when the keyboard shows or hides. */
public interface IPanelHeightTarget {
    void refreshHeight(int panelHeight);

    void onKeyboardShowing(boolean showing);
}

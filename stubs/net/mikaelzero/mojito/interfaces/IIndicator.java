// Stand-in for Mojito (net.mikaelzero.mojito, not served here): only the members this app calls.
package net.mikaelzero.mojito.interfaces;

import android.widget.FrameLayout;

/** A page indicator laid over the viewer. */
public interface IIndicator {
    void attach(FrameLayout parent);

    void onShow(int position, int total);
}

// Stand-in for NewbieGuide (com.app.hubert.guide, not served here): only the members this app calls.
package com.app.hubert.guide.listener;

import android.view.View;

import com.app.hubert.guide.core.Controller;

public interface OnLayoutInflatedListener {
    /** view is the inflated page layout. */
    void onLayoutInflated(View view, Controller controller);
}

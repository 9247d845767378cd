// Stand-in for Mojito (net.mikaelzero.mojito, not served here): only the members this app calls.
package net.mikaelzero.mojito.impl;

import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import net.mikaelzero.mojito.interfaces.IIndicator;

/** "2/5" at the bottom centre of the viewer. */
public class NumIndicator implements IIndicator {
    private TextView text;

    @Override
    public void attach(FrameLayout parent) {
        text = new TextView(parent.getContext());
        text.setTextColor(Color.WHITE);
        text.setTextSize(16);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = (int) (32 * parent.getResources().getDisplayMetrics().density);
        parent.addView(text, lp);
    }

    @Override
    public void onShow(int position, int total) {
        if (text != null) text.setText((position + 1) + "/" + total);
    }
}

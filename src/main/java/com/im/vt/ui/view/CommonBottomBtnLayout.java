/*
 * A horizontal bar built entirely in code. A weighted text view takes the width that is left over,
 * and a wrap-content button labelled with the OK string sits at the right end. Callers fill the
 * text through setInfo and attach the click handler through setBtnListener.
 */
package com.im.vt.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.im.vt.R;

/** Bottom bar of selection screens: a summary text (e.g. how many are chosen) and a confirm button. */
public class CommonBottomBtnLayout extends LinearLayout {

    private final TextView info;
    private final Button button;

    public CommonBottomBtnLayout(Context context) {
        this(context, null);
    }

    public CommonBottomBtnLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonBottomBtnLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 15dp is converted to pixels for the screen density, and the vertical padding is half of
        // it. For example, at density 3 this gives 45px left and right and 22px top and bottom.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());
        setPadding(pad, pad / 2, pad, pad / 2);
        info = new TextView(context);
        // Width 0 with weight 1 gives the text all the width the button leaves, so long text
        // cannot push the button out of the bar.
        addView(info, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        button = new Button(context);
        button.setText(R.string.dialog_ok);
        addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setInfo(String text) {
        info.setText(text);
    }

    public void setBtnListener(OnClickListener listener) {
        button.setOnClickListener(listener);
    }
}

/*
 * A white RelativeLayout holding the view_localfile layout; the one-argument constructor delegates
 * to the two-argument one, which does all setup.
 */
package com.im.vt.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.im.vt.R;

public class LocalFileView extends RelativeLayout{

    protected View view;

    public LocalFileView(Context context) {
        this(context, null);
    }

    public LocalFileView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Inflating with a non-null root attaches the layout and returns that root, so view is
        // this layout itself.
        view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_localfile, this);
        setBackgroundColor(Color.parseColor("#FFFFFF"));
        view.setBackgroundColor(Color.parseColor("#FFFFFF"));
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();


    }
}

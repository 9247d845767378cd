/*
 * A transparent frame layout that creates one ImageView filling it. The two shorter constructors
 * chain into the three-argument one, and callers reach the view through getGifView.
 */
package com.im.vt.media.videoedit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.im.vt.media.R;

public class GifPreViewLayout extends FrameLayout{
    protected ImageView mGifView;

    public ImageView getGifView(){
        return mGifView ;
    }

    public GifPreViewLayout(Context context){
        this(context, (AttributeSet)null);
    }

    public GifPreViewLayout(Context context, AttributeSet attrs){
        this(context, attrs, 0);
    }

    public GifPreViewLayout(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        setBackgroundColor(getResources().getColor(R.color.transparent));
        mGifView = new ImageView(context);
        // -1 is MATCH_PARENT, so the image view fills the frame both ways.
        LayoutParams params = new LayoutParams(-1, -1);
        addView(mGifView, params);
    }
}

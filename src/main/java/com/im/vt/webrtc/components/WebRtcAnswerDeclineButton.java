/*
 * A horizontal pair of round image buttons, decline then answer, that pass each click to the
 * AnswerDeclineListener if one is set. Clicks made before setAnswerDeclineListener are dropped.
 * Both buttons use the same phone icon built by roundButton and differ only in background color
 * and rotation.
 */
package com.im.vt.webrtc.components;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.common.util.Utils;
import com.im.vt.R;

/**
 * The two round buttons of an incoming call: decline (red) and answer (green).
 */
public class WebRtcAnswerDeclineButton extends LinearLayout {

    public interface AnswerDeclineListener {
        void onAnswered();

        void onDeclined();
    }

    private AnswerDeclineListener listener;

    public WebRtcAnswerDeclineButton(Context context) {
        super(context);
        init();
    }

    public WebRtcAnswerDeclineButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WebRtcAnswerDeclineButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        ImageView decline = roundButton(Color.parseColor("#F24A4A"));
        // Turning the phone icon 135 degrees makes it the hang-up handset.
        decline.setRotation(135);
        decline.setOnClickListener(v -> {
            if (listener != null) {
                listener.onDeclined();
            }
        });
        ImageView answer = roundButton(Color.parseColor("#2DC36A"));
        answer.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAnswered();
            }
        });
        int size = Utils.dip2px(64);
        // Each button is a 64 dp square with 40 dp on each side; the answer button gets a copy so
        // the two views do not share one params object.
        LayoutParams params = new LayoutParams(size, size);
        params.setMargins(Utils.dip2px(40), 0, Utils.dip2px(40), 0);
        addView(decline, params);
        addView(answer, new LayoutParams(params));
    }

    private ImageView roundButton(int color) {
        ImageView button = new ImageView(getContext());
        // An oval GradientDrawable as background gives the round colored face; the icon is tinted
        // white and centered unscaled on top.
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(color);
        button.setBackground(circle);
        button.setImageResource(R.drawable.svg_chat_other_phone);
        button.setColorFilter(Color.WHITE);
        button.setScaleType(ImageView.ScaleType.CENTER);
        return button;
    }

    public void setAnswerDeclineListener(AnswerDeclineListener listener) {
        this.listener = listener;
    }
}

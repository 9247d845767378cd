/*
 * Provides a countdown resend button: a single TextView inside a centered LinearLayout.
 * countdownStart disables the layout and runs a CountDownTimer that shows the seconds left each
 * second. When it finishes, resetButton enables the layout again and the retry listener fires.
 * Clicks reach the custom OnClickListener only while the layout is enabled. The timer is canceled
 * on restart, on stop and when the view is detached.
 */
package com.im.vt.ui.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.util.Utils;
import com.im.vt.R;

public class CountDownView extends LinearLayout {
    private int backColor = 0;
    private int defalutColor = R.color.white;
    /**
     * The constructor always overwrites this with attribute index 2, which defaults to 59.
     */
    private int countDownSeconds = 5;
    private String countDownStartText = "s";
    private String countDownResetText = "";
    private TextView textView;
    private OnClickListener onClickListener = null;
    private CountDownTimer countDownTimer;
    public OnRetryListener retryListener;

    public CountDownView(Context context) {
        this(context, null);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.countDownEx, defStyleAttr, 0);
        if (a != null) {
            ColorStateList slist = a.getColorStateList(0);
            if (slist != null) {
                // The color from attribute index 0 is resolved against the current drawable state;
                // 0 is used when that state has no match.
                backColor = slist.getColorForState(getDrawableState(), 0);
            }
            int second = a.getInteger(2, 59);
            setCountDownSeconds(second);
            countDownResetText = a.getString(1);
            a.recycle();
        }
        init();
    }


    private void init() {
        setGravity(Gravity.CENTER);
        textView = new TextView(getContext());
        textView.setTextSize(14);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(getResources().getColor(R.color.white));
        textView.setBackgroundResource(R.drawable.bg_click_line_sms_code);
        textView.setEnabled(false);
        int paddingL = Utils.dip2px(15);
        int paddingT = Utils.dip2px(3);
        textView.setPadding(paddingL, paddingT, paddingL, paddingT);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        addView(textView, layoutParams);
        // The layout starts disabled, so clicks are ignored until resetButton runs.
        setEnabled(false);
    }


    public void countdownStart() {
        setEnabled(false);
        textView.setTextColor(getResources().getColor(R.color.textSecond));
        textView.setBackgroundResource(R.drawable.bg_click_line_sms_code);
        // Canceling first means that restarting the countdown leaves at most one timer running.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(countDownSeconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Seconds come from integer division, so 58999 ms left shows 58. The text is the
                // resend string, a space, the count and the suffix "s".
                textView.setText(getContext().getString(R.string.resend) + " " + millisUntilFinished / 1000 + countDownStartText);
            }

            @Override
            public void onFinish() {
                resetButton();
                if (retryListener != null) {
                    retryListener.onRetry();
                }
            }
        };
        countDownTimer.start();
    }

    public void resetButton() {
        setEnabled(true);
        textView.setTextColor(getResources().getColor(R.color.white));
        textView.setBackgroundResource(R.drawable.bg_click_line_sms_code_enable);
        textView.setText(R.string.resend);
    }


    public void setCountDownSeconds(int countDownSeconds) {
        this.countDownSeconds = countDownSeconds;
    }


    /**
     * Takes this class's own OnClickListener type, so it overloads View.setOnClickListener rather
     * than overriding it. The stored field is read at click time, and registering with the
     * superclass also makes the layout clickable.
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        super.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CountDownView.this.onClickListener != null) {
                    CountDownView.this.onClickListener.onClick(v);
                }
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops later ticks and onFinish calls that would otherwise update a view that is no
        // longer attached.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    public void setOnRetryListener(OnRetryListener retryListener) {
        this.retryListener = retryListener;
    }

    public interface OnClickListener {
        public abstract void onClick(View v);
    }

    public interface OnRetryListener {
        public void onRetry();
    }

    /**
     * Does nothing if no countdown was ever started. Otherwise it cancels the timer without firing
     * the retry listener and re-enables the button.
     */
    public void stop() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            resetButton();
        }
    }
}

// Stand-in for IndicatorSeekBar (com.warkiz.widget, not served here): only the members this app calls.
package com.warkiz.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * The label over the thumb. Its content is the layout given to the bar (or a plain TextView); a
 * child with id "isb_progress" (or the content itself when it is a TextView) shows the value. In an
 * {@link IndicatorStayLayout} it stays above the bar; otherwise it pops up while the bar is dragged.
 */
public class Indicator {
    private final IndicatorSeekBar bar;
    private final View topContentView;
    private final TextView progressView;
    private FrameLayout stayHolder;
    private PopupWindow popup;

    Indicator(IndicatorSeekBar bar, int layoutId, int color) {
        this.bar = bar;
        Context ctx = bar.getContext();
        if (layoutId != 0) {
            topContentView = LayoutInflater.from(ctx).inflate(layoutId, new FrameLayout(ctx), false);
        } else {
            TextView tv = new TextView(ctx);
            tv.setTextColor(0xFFFFFFFF);
            int p = bar.dp(6);
            tv.setPadding(p, p / 2, p, p / 2);
            topContentView = tv;
        }
        if (topContentView.getBackground() == null && color != 0) {
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(color);
            bg.setCornerRadius(bar.dp(4));
            topContentView.setBackground(bg);
        }
        int id = ctx.getResources().getIdentifier("isb_progress", "id", ctx.getPackageName());
        View v = id != 0 ? topContentView.findViewById(id) : null;
        progressView = v instanceof TextView ? (TextView) v
                : topContentView instanceof TextView ? (TextView) topContentView : null;
    }

    public View getTopContentView() {
        return topContentView;
    }

    /** Puts the content into a holder row that an IndicatorStayLayout places above the bar. */
    View stayHolder() {
        if (stayHolder == null) {
            stayHolder = new FrameLayout(bar.getContext());
            detach(topContentView);
            stayHolder.addView(topContentView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.BOTTOM));
        }
        return stayHolder;
    }

    void refresh(String text, float thumbX) {
        if (progressView != null) progressView.setText(text);
        if (stayHolder != null) {
            float x = bar.getLeft() - stayHolder.getLeft() + thumbX - topContentView.getWidth() / 2f;
            float maxX = Math.max(0, stayHolder.getWidth() - topContentView.getWidth());
            topContentView.setTranslationX(Math.max(0, Math.min(maxX, x)));
        } else if (popup != null && popup.isShowing()) {
            topContentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            popup.update(bar, (int) (thumbX - topContentView.getMeasuredWidth() / 2f),
                    -bar.getHeight() - topContentView.getMeasuredHeight(), -1, -1);
        }
    }

    void show(float thumbX) {
        if (stayHolder != null || !bar.isAttachedToWindow()) return;
        if (popup == null) {
            detach(topContentView);
            popup = new PopupWindow(topContentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        topContentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        popup.showAsDropDown(bar, (int) (thumbX - topContentView.getMeasuredWidth() / 2f),
                -bar.getHeight() - topContentView.getMeasuredHeight());
    }

    void hide() {
        if (popup != null) popup.dismiss();
    }

    private static void detach(View v) {
        if (v.getParent() instanceof ViewGroup) ((ViewGroup) v.getParent()).removeView(v);
    }
}

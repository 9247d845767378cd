// Stand-in for IndicatorSeekBar (com.warkiz.widget, not served here): only the members this app calls.
package com.warkiz.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;

/** Settings for a bar made in code: {@code IndicatorSeekBar.with(ctx)...build()}. Sizes are in dp. */
public class Builder {
    final Context context;
    float max = 100;
    float min = 0;
    int tickCount = 0;
    int showIndicatorType = 1;
    int indicatorColor = 0xFF555555;
    String[] indicatorTexts;
    int indicatorTopContentLayoutId;
    Drawable thumbDrawable;
    int thumbSize = 14;
    int trackBackgroundColor = 0xFFD7D7D7;
    int trackBackgroundSize = 2;
    int trackProgressColor = 0xFFFF4081;
    int trackProgressSize = 2;
    boolean trackRoundedCorners;

    Builder(Context context) {
        this.context = context;
    }

    public Builder max(float max) { this.max = max; return this; }

    public Builder max(int max) { this.max = max; return this; }

    public Builder min(float min) { this.min = min; return this; }

    public Builder tickCount(int tickCount) { this.tickCount = tickCount; return this; }

    /** 0 shows no indicator; any other type shows one. */
    public Builder showIndicatorType(int type) { this.showIndicatorType = type; return this; }

    public Builder indicatorColor(int color) { this.indicatorColor = color; return this; }

    public Builder indicatorTextsArray(CharSequence[] texts) {
        indicatorTexts = new String[texts.length];
        for (int i = 0; i < texts.length; i++) indicatorTexts[i] = String.valueOf(texts[i]);
        return this;
    }

    public Builder indicatorTopContentViewLayoutId(int layoutId) { this.indicatorTopContentLayoutId = layoutId; return this; }

    public Builder thumbDrawable(Drawable drawable) { this.thumbDrawable = drawable; return this; }

    public Builder thumbSize(int dp) { this.thumbSize = dp; return this; }

    public Builder trackBackgroundColor(int color) { this.trackBackgroundColor = color; return this; }

    public Builder trackBackgroundSize(int dp) { this.trackBackgroundSize = dp; return this; }

    public Builder trackProgressColor(int color) { this.trackProgressColor = color; return this; }

    public Builder trackProgressSize(int dp) { this.trackProgressSize = dp; return this; }

    public Builder trackRoundedCorners(boolean rounded) { this.trackRoundedCorners = rounded; return this; }

    public IndicatorSeekBar build() {
        return new IndicatorSeekBar(this);
    }
}

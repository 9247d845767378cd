package com.common.component.snippety.core;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * A set of spans to put on one piece of text (see Truss.append).
 */
public class Snippety {

    public interface OnClickListener {
        void onClick();
    }

    private final List<Object> spans = new ArrayList<>();

    public Snippety textColor(int color) {
        spans.add(new ForegroundColorSpan(color));
        return this;
    }

    public Snippety textSizeRelative(float proportion) {
        spans.add(new RelativeSizeSpan(proportion));
        return this;
    }

    /**
     * Makes the text tappable (the TextView needs a LinkMovementMethod); it keeps its colour and
     * gets no underline.
     */
    public Snippety addOnClickListener(final OnClickListener listener) {
        spans.add(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                listener.onClick();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        });
        return this;
    }

    List<Object> getSpans() {
        return spans;
    }
}

package com.common.component.view;

import android.text.Spannable;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Link span drawn without an underline.
 */
public class NoUnderlineSpan extends URLSpan {

    public NoUnderlineSpan(String url) {
        super(url);
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
    }

    /**
     * Keeps the view's links clickable but without underline; highlightColor is the pressed
     * highlight.
     */
    public static void setSpan(TextView textView, int highlightColor) {
        if (!(textView.getText() instanceof Spannable)) {
            return;
        }
        Spannable text = (Spannable) textView.getText();
        for (URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
            if (span instanceof NoUnderlineSpan) {
                continue;
            }
            replace(text, span, new NoUnderlineSpan(span.getURL()));
        }
        textView.setHighlightColor(highlightColor);
    }

    /**
     * Turns the view's links into plain link-coloured text that does not react to taps.
     */
    public static void setUnClickableSpan(TextView textView, int highlightColor) {
        if (!(textView.getText() instanceof Spannable)) {
            return;
        }
        Spannable text = (Spannable) textView.getText();
        int color = textView.getLinkTextColors() != null ? textView.getLinkTextColors().getDefaultColor() : textView.getCurrentTextColor();
        for (URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
            replace(text, span, new ForegroundColorSpan(color));
        }
        textView.setHighlightColor(highlightColor);
    }

    private static void replace(Spannable text, Object old, Object span) {
        int start = text.getSpanStart(old);
        int end = text.getSpanEnd(old);
        int flags = text.getSpanFlags(old);
        text.removeSpan(old);
        text.setSpan(span, start, end, flags);
    }
}

/*
 * Collects text in one SpannableStringBuilder; the two-argument append puts each span of a
 * Snippety on just the newly added range, and build returns a copy unaffected by later appends.
 */
package com.common.component.snippety.core;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

/**
 * Builds styled text piece by piece.
 */
public class Truss {
    private final SpannableStringBuilder builder = new SpannableStringBuilder();

    public Truss append(CharSequence text) {
        builder.append(text);
        return this;
    }

    /**
     * Appends text carrying the snippety's spans.
     */
    public Truss append(CharSequence text, Snippety snippety) {
        // Start is read before appending so spans cover only this text.
        int start = builder.length();
        builder.append(text);
        for (Object span : snippety.getSpans()) {
            builder.setSpan(span, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    public CharSequence build() {
        return new SpannableStringBuilder(builder);
    }
}

package com.common.component.view;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Length limit where a Chinese (CJK) character counts two and any other character one; input
 * past the limit is cut.
 */
public class NameLengthFilter implements InputFilter {
    private final int maxLength;

    public NameLengthFilter(int maxLength) {
        this.maxLength = maxLength;
    }

    static int weight(char c) {
        return Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN ? 2 : 1;
    }

    private static int length(CharSequence s, int start, int end) {
        int n = 0;
        for (int i = start; i < end; i++) {
            n += weight(s.charAt(i));
        }
        return n;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        int kept = length(dest, 0, dest.length()) - length(dest, dstart, dend);
        int room = maxLength - kept;
        if (room <= 0) {
            return "";
        }
        int used = 0;
        for (int i = start; i < end; i++) {
            used += weight(source.charAt(i));
            if (used > room) {
                int keep = i;
                if (keep > start && Character.isHighSurrogate(source.charAt(keep - 1))) {
                    keep--;
                }
                return source.subSequence(start, keep);
            }
        }
        return null;
    }
}

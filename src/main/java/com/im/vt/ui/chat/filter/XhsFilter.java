package com.im.vt.ui.chat.filter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.EditText;

import com.im.vt.utils.ChatUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import sj.keyboard.emoji.EmojiSpan;
import sj.keyboard.interfaces.EmoticonFilter;
import sj.keyboard.utils.EmoticonsKeyboardUtils;

/**
 * Shows the app's text emoticons (the names of R.array.emoticon, images under assets/emoticon/) as
 * images inside text. A name is found as bracketed text such as "[smile]" or as a name of the table.
 */
public class XhsFilter extends EmoticonFilter {
    private static final String BRACKETED = "\\[[^\\[\\]\\s]{1,16}\\]";
    private static Pattern pattern;

    /** Draws the emoticon found at start..end itself instead of the default image span. */
    public interface DisplayListener {
        void onEmoticonDisplay(Context context, Spannable spannable, String name, int fontSize, int start, int end);
    }

    /**
     * Finds emoticon names in text. The pattern is built once, from the emoticon table, longest
     * names first so a name that contains another one wins.
     */
    public static Matcher getMatcher(CharSequence text) {
        if (pattern == null) {
            List<String> names = new ArrayList<>(ChatUtils.sXhsEmoticonHashMap.keySet());
            names.sort((a, b) -> b.length() - a.length());
            StringBuilder regex = new StringBuilder(BRACKETED);
            for (String name : names) {
                regex.append('|').append(Pattern.quote(name));
            }
            pattern = Pattern.compile(regex.toString());
        }
        return pattern.matcher(text);
    }

    /**
     * Puts an image span over every emoticon name of text that has an image, sized to fontSize.
     * spannable must hold text at the same offsets; it is returned.
     */
    public static Spannable spannableFilter(Context context, Spannable spannable, CharSequence text, int fontSize,
                                            DisplayListener listener) {
        Matcher matcher = getMatcher(text);
        while (matcher.find()) {
            String name = matcher.group();
            if (listener != null) {
                listener.onEmoticonDisplay(context, spannable, name, fontSize, matcher.start(), matcher.end());
            } else {
                emoticonDisplay(context, spannable, name, fontSize, matcher.start(), matcher.end());
            }
        }
        return spannable;
    }

    private static void emoticonDisplay(Context context, Spannable spannable, String name, int fontSize, int start, int end) {
        String assetPath = ChatUtils.sXhsEmoticonHashMap.get(name);
        if (TextUtils.isEmpty(assetPath)) {
            return;
        }
        Drawable drawable = null;
        try (InputStream in = context.getAssets().open(assetPath)) {
            drawable = new BitmapDrawable(context.getResources(), in);
        } catch (IOException e) {
            // No image for this name: the text is left as it is.
        }
        if (drawable != null) {
            drawable.setBounds(0, 0, fontSize, fontSize);
            spannable.setSpan(new EmojiSpan(drawable), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    @Override
    public void filter(EditText editText, CharSequence text, int start, int lengthBefore, int lengthAfter) {
        // The whole text is scanned again, since typing the closing bracket can complete a name that
        // started before start.
        Spannable spannable = editText.getText();
        for (EmojiSpan span : spannable.getSpans(0, spannable.length(), EmojiSpan.class)) {
            spannable.removeSpan(span);
        }
        spannableFilter(editText.getContext(), spannable, spannable.toString(),
                EmoticonsKeyboardUtils.getFontHeight(editText), null);
    }
}

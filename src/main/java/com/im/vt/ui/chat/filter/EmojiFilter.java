/*
 * Replaces emoji characters in an EditText with image spans loaded from assets. On each change,
 * filter removes old EmojiSpans from the change start to the end of the text. It then runs
 * EmojiDisplay's matcher over that tail and passes each match's asset key and absolute range to
 * emoticonDisplay. The size starts as WRAP_DRAWABLE, is set to the font height on the first call,
 * and is then kept.
 */
package com.im.vt.ui.chat.filter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.Spanned;
import android.widget.EditText;

import java.util.regex.Matcher;

import sj.keyboard.emoji.EmojiDisplay;
import sj.keyboard.emoji.EmojiSpan;
import sj.keyboard.interfaces.EmoticonFilter;
import sj.keyboard.utils.EmoticonsKeyboardUtils;

public class EmojiFilter extends EmoticonFilter {
	//是否自适应大小,WRAP_DRAWABLE=-1则为自适应，否则为固定大小
	public final static int WRAP_DRAWABLE=-1;
	private int emojiSize=WRAP_DRAWABLE;
	private void clearSpan(Spannable spannable, int start, int count) {
		// The second argument is an end position, so equal values mean an empty range with no
		// spans to remove.
		if(start == count){
			return;
		}
		EmojiSpan[] spans = spannable.getSpans(start, count, EmojiSpan.class);
		for (int i = 0; i < spans.length; i++) {
			spannable.removeSpan(spans[i]);
		}
	}

	public static void emoticonDisplay(Context context, Spannable spannable, String res, int iconSize,  int start, int end) {
		Drawable drawable = getDrawableFromAssets(context, res);
		if (drawable != null) {
			int w;
			int h;
			// WRAP_DRAWABLE keeps the image's own size; any other value gives a square box of
			// iconSize by iconSize.
			if(iconSize==WRAP_DRAWABLE){
				w = drawable.getIntrinsicWidth();
				h = drawable.getIntrinsicHeight();
			}else{
				w =iconSize;
				h =iconSize ;
			}
			drawable.setBounds(0, 0, w, h);
			// With SPAN_INCLUSIVE_EXCLUSIVE, text typed at start falls inside the span and text
			// typed at end falls outside it.
			spannable.setSpan(new EmojiSpan(drawable), start, end,Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		}
	}

	@Override
	public void filter(EditText editText, CharSequence text, int start, int lengthBefore, int lengthAfter) {
		emojiSize=(emojiSize==WRAP_DRAWABLE)? EmoticonsKeyboardUtils.getFontHeight(editText):emojiSize;

		Spannable spannable = editText.getText();
		clearSpan(spannable, start, text.toString().length());

		String target = text.toString().substring(start, text.toString().length());
		Matcher matcher = EmojiDisplay.getMatcher(target);
		if (matcher != null) {
			while (matcher.find()) {
				int codePoint = Character.codePointAt(matcher.group(), 0);
				// The key is the lowercase hex of the first code point: U+1F600 becomes "1f600".
				String key = Integer.toHexString(codePoint);
				// Match offsets are relative to target, so start is added back to place the span
				// in the full text.
				emoticonDisplay(editText.getContext(), editText.getText(), key, emojiSize , start+ matcher.start(), start + matcher.end());
			}
		}
	}
}

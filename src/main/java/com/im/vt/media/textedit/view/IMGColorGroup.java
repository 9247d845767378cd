/*
 * Radio group in which each checked IMGColorRadio child stands for a colour, read back as an int
 * or chosen by matching a button's colour.
 */
package com.im.vt.media.textedit.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.RadioGroup;

public class IMGColorGroup extends RadioGroup {
	public IMGColorGroup(Context context) {
		super(context);
	}

	public IMGColorGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public int getCheckColor() {
		IMGColorRadio checkButton = (IMGColorRadio) findViewById(getCheckedRadioButtonId());
		// With no button checked, no view is found and white is returned.
		if (checkButton != null)
			return checkButton.getColor();
		return Color.WHITE;
	}

	public void setCheckColor(int color) {
		int cnt = getChildCount();
		for (int i = 0; i < cnt; i++) {
			// Only the first child with an equal colour gets checked; with no match the current
			// selection stays as it is.
			IMGColorRadio button = (IMGColorRadio) getChildAt(i);
			if (button.getColor() == color) {
				button.setChecked(true);
				break;
			}
		}
	}
}

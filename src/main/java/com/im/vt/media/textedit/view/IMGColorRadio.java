package com.im.vt.media.textedit.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Color swatch of the text sticker color row; the same swatch as the image editor's.
 */
public class IMGColorRadio extends com.im.vt.ui.imageedit.view.IMGColorRadio {

    public IMGColorRadio(Context context) {
        super(context);
    }

    public IMGColorRadio(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

// Stand-in for XhsEmoticonsKeyboard (not served here): only the members this app calls.
package sj.keyboard.interfaces;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.EditText;

import java.io.IOException;
import java.io.InputStream;

/** Runs on every text change of an EmoticonsEditText, e.g. to replace emoticon text with images. */
public abstract class EmoticonFilter {
    public abstract void filter(EditText editText, CharSequence text, int start, int lengthBefore, int lengthAfter);

    /** The image of an emoji from assets/emoji/<name>.png, or null when there is none. */
    public static Drawable getDrawableFromAssets(Context context, String name) {
        try (InputStream in = context.getAssets().open("emoji/" + name + ".png")) {
            return new BitmapDrawable(context.getResources(), in);
        } catch (IOException e) {
            return null;
        }
    }
}

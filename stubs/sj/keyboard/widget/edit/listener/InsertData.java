// Stand-in for XhsEmoticonsKeyboard (not served here): only the members this app calls.
package sj.keyboard.widget.edit.listener;

import sj.keyboard.widget.model.FormatRange;

/** A block that can be inserted into an EmoticonsEditText as one coloured, indivisible range. */
public interface InsertData {
    /** The text shown in the edit box. */
    CharSequence charSequence();

    FormatRange.FormatData formatData();

    /** Colour of the shown text. */
    int color();
}

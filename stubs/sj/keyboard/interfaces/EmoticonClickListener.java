// Stand-in for XhsEmoticonsKeyboard (not served here): only the members this app calls.
package sj.keyboard.interfaces;

/** Told when a cell of an emoticon page is tapped; isDelBtn is true for the add/delete cell (o is then null). */
public interface EmoticonClickListener {
    void onEmoticonClick(Object o, int actionType, boolean isDelBtn);
}

// Stand-in for XhsEmoticonsKeyboard (not served here): only the members this app calls.
package sj.keyboard.interfaces;

import android.view.View;
import android.view.ViewGroup;

/** Builds the view of one page for the pager. */
public interface PageViewInstantiateListener<T> {
    View instantiateItem(ViewGroup container, int position, T pageEntity);
}

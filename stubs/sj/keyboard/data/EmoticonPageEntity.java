// Stand-in for XhsEmoticonsKeyboard (not served here): only the members this app calls.
package sj.keyboard.data;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import sj.keyboard.interfaces.PageViewInstantiateListener;

/** One page of emoticons: line rows by row columns, built into a view by its listener and cached. */
public class EmoticonPageEntity {
    /** Where the add button sits on the page: nowhere, or in the first cell. */
    public enum ADDBtnStatus {
        GONE, FIRST
    }

    private final List<EmoticonEntity> emoticonList;
    private final int line;
    private final int row;
    private final ADDBtnStatus addBtnStatus;
    private final PageViewInstantiateListener<EmoticonPageEntity> instantiateListener;
    private View rootView;

    EmoticonPageEntity(List<EmoticonEntity> emoticonList, int line, int row, ADDBtnStatus addBtnStatus,
                       PageViewInstantiateListener<EmoticonPageEntity> instantiateListener) {
        this.emoticonList = emoticonList;
        this.line = line;
        this.row = row;
        this.addBtnStatus = addBtnStatus;
        this.instantiateListener = instantiateListener;
    }

    public List<EmoticonEntity> getEmoticonList() {
        return emoticonList;
    }

    public int getLine() {
        return line;
    }

    public int getRow() {
        return row;
    }

    public ADDBtnStatus getAddBtnStatus() {
        return addBtnStatus;
    }

    public View getRootView() {
        return rootView;
    }

    public void setRootView(View rootView) {
        this.rootView = rootView;
    }

    /** The page view from the listener (or the cached root view when there is no listener). */
    public View instantiateItem(ViewGroup container, int position) {
        return instantiateListener != null ? instantiateListener.instantiateItem(container, position, this) : rootView;
    }
}

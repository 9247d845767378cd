/*
 * Callback that receives selected text content as a CharSequence.
 */
package com.im.vt.utils.textHelper;

public interface OnSelectListener {
    void onTextSelected(CharSequence content);
}

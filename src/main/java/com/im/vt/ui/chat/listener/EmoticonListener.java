/*
 * Two callbacks taking an EmoticonPackage: onDownLoad, and removeEmoticon with an index.
 */
package com.im.vt.ui.chat.listener;

import com.im.vt.model.entity.EmoticonPackage;

public interface EmoticonListener {

    void onDownLoad(EmoticonPackage emoticonPackage);

    void removeEmoticon(EmoticonPackage emoticonPackage, int index);
}

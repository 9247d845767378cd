/*
 * Choice, click and long-click callbacks, each identified by an int choiceId.
 */
package com.im.vt.ui.chat.listener;

import android.view.View;

public interface HistoryActionListener {
    void onChoice(int choiceId);

    void onContentClick(View view, int choiceId);

    void onContentLongClick(View view, int choiceId);
}

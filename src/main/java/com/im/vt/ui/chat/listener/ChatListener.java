/*
 * Single callback receiving a clicked View together with its ChatInfo.
 */
package com.im.vt.ui.chat.listener;

import android.view.View;

import com.im.vt.model.entity.ChatInfo;

public interface ChatListener {
    void onContentClick(View view, ChatInfo chatInfo);
}

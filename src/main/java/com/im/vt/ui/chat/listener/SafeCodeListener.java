/*
 * Result callback: onSucc receives the safe code string, onFaild a content string.
 */
package com.im.vt.ui.chat.listener;

public interface SafeCodeListener {
    void onSucc(String safeCode);
    void onFaild(String content);
}

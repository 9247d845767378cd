/*
 * Two no-argument callbacks marking when the splash is shown and dismissed.
 */
package com.im.vt.ui.chat.listener;

public interface SplashListener {
    /**
     * 广告显示
     */
    void onSplashShow();

    /**
     * 广告关闭
     */
    void onSplashDismiss();
}

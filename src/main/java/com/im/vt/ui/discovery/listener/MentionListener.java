/*
 * Callback that hands an AitBlock to the listener through onMention.
 */
package com.im.vt.ui.discovery.listener;

import com.im.vt.model.entity.AitBlock;

public interface MentionListener {

    void onMention(AitBlock aitBlock);
}

/*
 * Single callback passing a SwitchModel plus two ints, show and selectCount.
 */
package com.im.vt.ui.chat.listener;

public interface ChoiceListener {
    void onChoiceShow(SwitchModel switchModel, int show, int selectCount);
}

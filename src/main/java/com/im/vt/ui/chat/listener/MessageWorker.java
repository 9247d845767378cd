/*
 * Actions that message code delegates to an implementer: storage-permission and blacklist queries,
 * sending an IMMessage, starting location, photo, record, camera, collect, storage and file tasks,
 * scrolling to the bottom, and AI-chat actions. No call order is declared.
 */
package com.im.vt.ui.chat.listener;

import android.view.View;

import com.im.vt.model.entity.ChatInfo;
import com.im.vt.ui.chat.msg.IMMessage;

public interface MessageWorker {

    boolean hasStoragePermission();

    ChatInfo getChatInfo();

    boolean isBlackList();

    /**
     * Pairs with isBlackList; the interface keeps no state, so the implementer stores this flag.
     */
    void setBlackList(boolean inBlackList);

    /**
     * The flag and the display name are passed together in one call.
     */
    void setAnonymous(boolean anonymous,String anonymousName);

    void sendMsg(IMMessage msg, boolean sendPush);

    void showRoomDialog(String conversationId,View view);

    /**
     * set chat location
     */
    void locationTask();

    /**
     * set chat Picture
     */
    void photoTask();

    /**
     * set chat record
     */
    void recordTask();

    void showRecordAudio();

    void cameraTask();

    /**
     * set chat collection
     */
    void collectTask();

    void getUserLimits();

    void storageTask();

    void fileTask();

    void scrollToBottom();

    /**
     * AI聊天获取推荐问句
     */
    void getAiChatTip();

    /**
     * AI详情页
     */
    void showAiDetail();

    /**
     * 抽奖
     */
    void lotteryAi();

    /**
     * 邀请 好友 / 群友
     */
    void shareAi();

    /**
     * 清除聊天记录，重新开场
     */
    void resetAi();

    /**
     * 关注
     */
    void followAi();

}

/*
 * Asks ChatModel for the read state of one group message and hands the conversation id, the unread
 * list and the read list, in that order, to the activity's initDatas.
 */
package com.im.vt.ui.group;

import com.framework.mvp.expansion.BasePresenter;
import com.framework.mvp.model.AbsModel;
import com.im.vt.model.ChatModel;
import com.im.vt.network.BaseCallback;
import com.vt.common.proto.ChatMessage;

public class GroupReadDetailPresenter extends BasePresenter<GroupReadDetailActivity> {
    public void getGroupReadStatus(String conversationId,String msgId) {
        AbsModel.getInstance(ChatModel.class).getGroupMsgReadStatus(conversationId, msgId, new BaseCallback<ChatMessage.GetReadStatusRsp>() {
            @Override
            public void onFaild(String errorMessage) {
                // On failure only the base callback runs, so the activity never receives any
                // lists.
                super.onFaild(errorMessage);
            }

            @Override
            public void onSucc(ChatMessage.GetReadStatusRsp t) {
                getView().initDatas(conversationId,t.getUnReaderList(),t.getReaderList());
            }
        });
    }
}

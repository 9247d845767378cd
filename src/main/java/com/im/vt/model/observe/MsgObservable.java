/*
 * Fans out chat events to five separate observer lists: batches of received messages, message
 * status changes, message updates, attachment progress and whole-recall info. Each register method
 * adds one observer to its own list or removes it. Each notify method wraps a loop over the
 * matching list in a runnable and hands it to UIHandler.run. The list is read only when that
 * runnable executes, so delivery follows the list as it stands then, not as it stood when notify
 * was called.
 */
package com.im.vt.model.observe;

import com.common.util.UIHandler;
import com.common.util.log.LogUtil;
import com.im.vt.model.entity.AllRecallInfo;
import com.im.vt.ui.chat.attachment.AttachmentProgress;
import com.im.vt.ui.chat.msg.IMMessage;

import java.util.ArrayList;
import java.util.List;

public class MsgObservable {
    /**
     * Each observer gets the whole received batch in one onEvent call, not one call per message.
     */
    private List<Observer<List<IMMessage>>> msgObserverList = new ArrayList<>();

    private List<Observer<IMMessage>> msgStatusObserverList = new ArrayList<>();

    private List<Observer<IMMessage>> msgUpdateObserverList = new ArrayList<>();

    private List<Observer<AttachmentProgress>> attachmentProgressList = new ArrayList<>();
    private List<Observer<AllRecallInfo>> allRecallObserverList = new ArrayList<>();
    /**
     * 通知附件状态信息
     *
     * @param attachmetProgress
     */
    public void notifyAttachmentProgressToObserver(AttachmentProgress attachmetProgress) {
        // The lambda captures the argument, so every observer receives the same AttachmentProgress
        // object, in registration order.
        UIHandler.run(() -> {
            for (Observer<AttachmentProgress> observer : attachmentProgressList
            ) {
                observer.onEvent(attachmetProgress);
            }
        });

    }
    /**
     * 通知消息状态变更信息
     * @param msgStatus
     */
    public void notifyMsgStatusToObserver(IMMessage msgStatus) {
        UIHandler.run(() -> {
            for (Observer<IMMessage> observer : msgStatusObserverList
            ) {
                observer.onEvent(msgStatus);
            }
        });

    }

    public void notifyMsgUpdateToObserver(IMMessage msgUpdate) {
        UIHandler.run(() -> {
            for (Observer<IMMessage> observer : msgUpdateObserverList
            ) {
                observer.onEvent(msgUpdate);
            }
        });
    }

    public void notifyReceivieMessageToObserver(List<IMMessage> messages) {
        UIHandler.run(() -> {
            for (Observer<List<IMMessage>> observer : msgObserverList
            ) {
                // Logs once per observer: three registered observers give three identical lines
                // for one batch, and an empty list gives none.
                LogUtil.d("MsgObservable","notifyReceivieMessageToObserver");
                observer.onEvent(messages);
            }
        });

    }

    public  void notifyUserWithdrawAllToObserver(AllRecallInfo info) {
        UIHandler.run(() -> {
            for (Observer<AllRecallInfo> observer : allRecallObserverList
            ) {
                observer.onEvent(info);
            }
        });
    }
    /**
     * 注册接受附件上传信息observer
     *
     * @param attachmentProgressObserver
     * @param isRegister
     */
    public void registerAttachmentProgressObserver(Observer<AttachmentProgress> attachmentProgressObserver, boolean isRegister) {
        // The list is assigned at declaration and never reassigned here, so this check always
        // passes; the observer argument itself is not null-checked.
        if (attachmentProgressList != null) {
            if (isRegister) {
                // contains compares with equals, so an observer equal to one already present is
                // skipped and gets each event at most once.
                if (!attachmentProgressList.contains(attachmentProgressObserver)) {
                    attachmentProgressList.add(attachmentProgressObserver);
                }
            } else {
                attachmentProgressList.remove(attachmentProgressObserver);
            }

        }
    }

    /**
     * 注册 消息状态 observer
     *
     * @param messageObserver
     * @param isRegister
     */
    public void registerMsgStatusObserver(Observer<IMMessage> messageObserver, boolean isRegister) {
        // A null observer is ignored for both register and unregister; removing an observer that
        // was never added leaves the list unchanged.
        if (messageObserver != null) {
            if (isRegister) {
                if (!msgStatusObserverList.contains(messageObserver)) {
                    msgStatusObserverList.add(messageObserver);
                }
            } else {
                msgStatusObserverList.remove(messageObserver);
            }

        }
    }

    /**
     * 注册 消息更新observer
     *
     * @param messageObserver
     * @param isRegister
     */
    public void registerMsgUpdateObserver(Observer<IMMessage> messageObserver, boolean isRegister) {
        if (messageObserver != null) {
            if (isRegister) {
                if (!msgUpdateObserverList.contains(messageObserver)) {
                    msgUpdateObserverList.add(messageObserver);
                }
            } else {
                msgUpdateObserverList.remove(messageObserver);
            }

        }
    }

    /**
     * 注册消息接收
     *
     * @param msgList
     * @param isRegister
     */
    public void registerReceiveMessageObserver(Observer<List<IMMessage>> msgList, boolean isRegister) {
        // An observer removed here also misses any notify runnable already handed to UIHandler.run
        // that has not yet executed, because the loop reads the list at run time.
        if (msgList != null) {
            if (isRegister) {
                if (!msgObserverList.contains(msgList)) {
                    msgObserverList.add(msgList);
                }

            } else {
                msgObserverList.remove(msgList);
            }

        }
    }

    public void registerUserWithdrawAllObserver(Observer<AllRecallInfo> infoObserver, boolean isRegister) {
        // The check is on the list field, not on infoObserver, as in the attachment-progress
        // variant.
        if (allRecallObserverList != null) {
            if (isRegister) {
                if (!allRecallObserverList.contains(infoObserver)) {
                    allRecallObserverList.add(infoObserver);
                }

            } else {
                allRecallObserverList.remove(infoObserver);
            }

        }
    }
}

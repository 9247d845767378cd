/*
 * Drives ChatFragment's conversation list through the base list presenter's adapter. onCreateView
 * registers a conversation observer and a user status observer and loads the list once. The first
 * observer reruns loadChats on every conversation event; the second puts the logged-in device
 * count into the list header. delAllRecall recalls the user's messages on the server and then
 * locally under one progress dialog, and its update notice brings the list back through the same
 * observer.
 */
package com.im.vt.ui.chat;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.common.util.Utils;
import com.framework.mvp.expansion.list.BaseListFragmentPresenter;
import com.framework.mvp.model.AbsModel;
import com.im.vt.R;
import com.im.vt.model.ChatModel;
import com.im.vt.model.MessageModel;
import com.im.vt.model.entity.ChatInfo;
import com.im.vt.model.entity.UserStatus;
import com.im.vt.model.helper.SessionHelper;
import com.im.vt.model.helper.VTUIHelper;
import com.im.vt.model.observe.ConversationObserver;
import com.im.vt.model.observe.Observer;
import com.im.vt.network.BaseCallback;
import com.im.vt.ui.chat.msg.IMMessage;
import com.vt.common.proto.ConversationCommonData;

/**
 * Loads the conversation list of ChatFragment and reloads it whenever a conversation changes.
 */
public class ChatFragmentPresenter extends BaseListFragmentPresenter<ChatFragment, ChatInfo> {

    /** Any change to a conversation (new message, unread count, removal) reloads the whole list. */
    private final ConversationObserver conversationObserver = new ConversationObserver() {
        @Override
        public void onConversationUnreadCount(String conversationId, long unReadCount) {
            loadChats();
        }

        @Override
        public void onConversationUpdate(String conversationId) {
            loadChats();
        }

        @Override
        public void onConversationRemove(String conversationId) {
            loadChats();
        }

        @Override
        public void onConversationUpdateForLastMessage(String conversationId, IMMessage lastMessage, long unReadCount) {
            loadChats();
        }
    };

    /** UserStatus type 3 carries the number of logged-in devices, shown in the list header. */
    private final Observer<UserStatus> userStatusObserver = status -> {
        // Other status types are ignored, and so is any status that arrives without a view.
        if (status.getType() == 3 && getView() != null) {
            getView().addHeader(status.getDeviceCount());
        }
    };

    /**
     * The list arrives sorted, pinned chats first. The empty-state footer follows the new list.
     */
    public void loadChats() {
        // The unread count passed alongside the list is not used here.
        SessionHelper.getInstance().getSingleChatList((chatInfos, unreadCount) -> {
            // A list that arrives after the view is gone is dropped.
            if (getView() == null) {
                return;
            }
            // Clearing before adding replaces the rows, so each reload shows only the latest list.
            getAdapter().clear();
            getAdapter().addAll(chatInfos);
            // Runs after the rows are in, so the footer check sees the new list.
            getView().addOrRmFooter();
        });
    }

    /**
     * Recalls all of this user's messages in the conversation: the server first, then the local
     * copies. The progress dialog stays up until either step fails or both succeed.
     */
    public void delAllRecall(ChatInfo chatInfo) {
        // Without a view or a conversation id, nothing is sent and no dialog shows.
        if (getView() == null || TextUtils.isEmpty(chatInfo.getConversionId())) {
            return;
        }
        getView().getExpansion().showProgressDialog(getView().getString(R.string.withdraw_ing));
        AbsModel.getInstance(ChatModel.class).allRecall(chatInfo, new BaseCallback<ConversationCommonData.AllRecallRsp>() {
            @Override
            public void onSucc(ConversationCommonData.AllRecallRsp rsp) {
                // Local messages are recalled only once the server accepted. A local failure still
                // ends in the error toast even though the server step succeeded.
                addDisposable(AbsModel.getInstance(MessageModel.class)
                        .recallMyMessagesByConversionId(chatInfo.getConversionId())
                        .subscribe(done -> {
                            // Announced so that conversation observers, this presenter's included,
                            // reload their lists.
                            VTUIHelper.getInstance().getConversationObservable().notifyConversationUpdate(chatInfo.getConversionId());
                            recallFinished(R.string.withdraw_ok);
                        }, e -> recallFinished(R.string.withdraw_err)));
            }

            @Override
            public void onFaild(String msg) {
                recallFinished(R.string.withdraw_err);
            }
        });
    }

    private void recallFinished(int toast) {
        if (getView() != null) {
            getView().getExpansion().dismissProgressDialog();
            Utils.toast(getView().getString(toast));
        }
    }

    @Override
    public void onCreateView(@NonNull ChatFragment view) {
        super.onCreateView(view);
        VTUIHelper.getInstance().getConversationObservable().registerConversationObserver(conversationObserver, true);
        VTUIHelper.getInstance().getUserObservable().registerUserStatusOberver(userStatusObserver, true);
        // Loads once up front so the list fills without waiting for a conversation event.
        loadChats();
    }

    @Override
    public void onDestroyView() {
        // Both observers are removed before the base teardown, undoing onCreateView.
        VTUIHelper.getInstance().getConversationObservable().registerConversationObserver(conversationObserver, false);
        VTUIHelper.getInstance().getUserObservable().registerUserStatusOberver(userStatusObserver, false);
        super.onDestroyView();
    }
}

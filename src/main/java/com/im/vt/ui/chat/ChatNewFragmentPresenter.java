package com.im.vt.ui.chat;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.common.util.Utils;
import com.framework.mvp.expansion.BasePresenter;
import com.framework.mvp.model.AbsModel;
import com.im.vt.R;
import com.im.vt.db.VtUserCache;
import com.im.vt.model.ChatModel;
import com.im.vt.model.MessageModel;
import com.im.vt.model.entity.ChatInfo;
import com.im.vt.model.entity.UserStatus;
import com.im.vt.model.entity.WebApp;
import com.im.vt.model.helper.AppInfoHelper;
import com.im.vt.model.helper.SessionHelper;
import com.im.vt.model.helper.VTUIHelper;
import com.im.vt.model.observe.ConversationObserver;
import com.im.vt.model.observe.Observer;
import com.im.vt.network.BaseCallback;
import com.im.vt.ui.chat.msg.IMMessage;
import com.im.vt.ui.old.MainActivity;
import com.vt.common.proto.ConversationCommonData;

import java.util.List;

/**
 * Keeps ChatNewFragment's conversation list, unread total, device count and program list up to
 * date.
 */
public class ChatNewFragmentPresenter extends BasePresenter<ChatNewFragment> {
    /** UserStatus type that carries the number of logged-in devices. */
    private static final int STATUS_DEVICE_COUNT = 3;
    /** App list type of the recently used programs. */
    private static final int APP_TYPE_RECENT = 1;

    /** Any change to a conversation reloads the list and the unread total. */
    private final ConversationObserver conversationObserver = new ConversationObserver() {
        @Override
        public void onConversationUnreadCount(String conversationId, long unReadCount) {
            refreshChats();
        }

        @Override
        public void onConversationUpdate(String conversationId) {
            refreshChats();
        }

        @Override
        public void onConversationRemove(String conversationId) {
            refreshChats();
        }

        @Override
        public void onConversationUpdateForLastMessage(String conversationId, IMMessage lastMessage, long unReadCount) {
            refreshChats();
        }
    };

    private final Observer<UserStatus> userStatusObserver = status -> {
        if (status.getType() == STATUS_DEVICE_COUNT) {
            showDeviceCount(status.getDeviceCount());
        }
    };

    private void refreshChats() {
        SessionHelper.getInstance().getSingleChatList((chatInfos, unreadCount) -> {
            ChatNewFragment view = getView();
            if (view == null || view.sessionAdapter == null) {
                return;
            }
            view.sessionAdapter.setNewData(chatInfos);
            view.showEmpty();
            view.refreshAiMate(chatInfos);
            showUnread(unreadCount);
        });
    }

    /** Shows the unread total of all chats (muted ones not counted) on the main tab. */
    public void showTotalCount() {
        SessionHelper.getInstance().getSingleChatList((chatInfos, unreadCount) -> showUnread(unreadCount));
    }

    private void showUnread(long unreadCount) {
        if (getView() != null && getView().getActivity() instanceof MainActivity) {
            ((MainActivity) getView().getActivity()).checkMsgTabTotalUnReadShow(unreadCount);
        }
    }

    /** The multi-device bar shows only while more than this device is logged in. */
    private void showDeviceCount(int count) {
        ChatNewFragment view = getView();
        if (view == null || view.tvMultiDevice == null) {
            return;
        }
        view.tvMultiDevice.setVisibility(count > 1 ? View.VISIBLE : View.GONE);
        view.setMultiDevice(count);
    }

    /** Loads the recently used programs shown when the list is pulled down. A failure keeps the old list. */
    public void getProgramList() {
        AppInfoHelper.getInstance().getAppList(null, 0, Integer.MAX_VALUE, APP_TYPE_RECENT, new AppInfoHelper.AppInfoListener() {
            @Override
            public void onFaild(String errorMsg) {
            }

            @Override
            public void onSuccess(List<WebApp> webApps) {
                if (getView() != null) {
                    getView().programListResult(webApps);
                }
            }
        });
    }

    /**
     * Recalls all of this user's messages in the conversation: the server first, then the local
     * copies. The progress dialog stays up until either step fails or both succeed.
     */
    public void delAllRecall(ChatInfo chatInfo) {
        if (getView() == null || TextUtils.isEmpty(chatInfo.getConversionId())) {
            return;
        }
        getView().getExpansion().showProgressDialog(getView().getString(R.string.withdraw_ing));
        AbsModel.getInstance(ChatModel.class).allRecall(chatInfo, new BaseCallback<ConversationCommonData.AllRecallRsp>() {
            @Override
            public void onSucc(ConversationCommonData.AllRecallRsp rsp) {
                addDisposable(AbsModel.getInstance(MessageModel.class)
                        .recallMyMessagesByConversionId(chatInfo.getConversionId())
                        .subscribe(done -> {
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
    public void onCreateView(@NonNull ChatNewFragment view) {
        super.onCreateView(view);
        VTUIHelper.getInstance().getConversationObservable().registerConversationObserver(conversationObserver, true);
        VTUIHelper.getInstance().getUserObservable().registerUserStatusOberver(userStatusObserver, true);
        // The count is cached as text; anything that is not a number counts as this device alone.
        String deviceCount = VtUserCache.getAppSettings().DEVICE_COUNT.getValue().trim();
        showDeviceCount(TextUtils.isDigitsOnly(deviceCount) && !deviceCount.isEmpty() ? Integer.parseInt(deviceCount) : 1);
    }

    @Override
    public void onDestroyView() {
        VTUIHelper.getInstance().getConversationObservable().registerConversationObserver(conversationObserver, false);
        VTUIHelper.getInstance().getUserObservable().registerUserStatusOberver(userStatusObserver, false);
        super.onDestroyView();
    }
}

/*
 * Runs the requests behind the chat settings screen and pushes the results back into
 * ChatInfoActivity. getContactInfo shows a usable cached contact at once, refreshes it from the
 * server, and loads the circle follow state separately. The setting methods call ChatModel for a
 * private chat. On success they notify VTUIHelper observers; on failure they flip the activity's
 * switch back. Callbacks check getView() before touching the screen, because a reply can arrive
 * after it is gone.
 */
package com.im.vt.ui.chat;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.framework.mvp.expansion.BasePresenter;
import com.framework.mvp.model.AbsModel;
import com.im.vt.R;
import com.im.vt.ext.DialogExtKt;
import com.im.vt.model.BlogModel;
import com.im.vt.model.ChatModel;
import com.im.vt.model.ContactModel;
import com.im.vt.model.UserModel;
import com.im.vt.model.entity.ContactEntity;
import com.im.vt.model.helper.VTUIHelper;
import com.im.vt.network.BaseCallback;
import com.vt.common.proto.Circle;
import com.vt.common.proto.Conversation;
import com.vt.common.proto.ConversationCommonData;

public class ChatInfoActivityPresenter extends BasePresenter<ChatInfoActivity> {
    private static final String TAG = "ChatInfoActivityPresenter";

    /*
     * 获取好友信息
     * */
    public void getContactInfo(String identifier) {
        // A cached contact counts as usable only when it has a non-empty vtId; it is shown at once
        // and the dialog closed, but the server request below still runs and calls init again.
        getView().getExpansion().showProgressDialog(null);
        ContactEntity cachedContact = AbsModel.getInstance(ContactModel.class).getContactWithDel(identifier);
        if (cachedContact != null&&!TextUtils.isEmpty(cachedContact.getVtId())) {
            getView().getExpansion().dismissProgressDialog();
            getView().init(cachedContact);
        }
        // On failure the screen closes only when no usable cached contact was shown. On success
        // the conversation is announced as updated before init, so other lists pick up the new
        // contact data.
        AbsModel.getInstance(UserModel.class).getContactInfo(identifier, new BaseCallback<ContactEntity>() {
            @Override
            public void onFaild(String msg) {
                super.onFaild(msg);
                if (getView() != null) {
                    getView().getExpansion().dismissProgressDialog();
                    if (cachedContact == null || TextUtils.isEmpty(cachedContact.getVtId()))
                        getView().finish();
                }
            }

            @Override
            @SuppressLint("LongLogTag")
            public void onSucc(ContactEntity rsp) {
                if (getView() == null) {
                    return;
                }
                if (!TextUtils.isEmpty(getView().conversationId)) {
                    VTUIHelper.getInstance().getConversationObservable().notifyConversationUpdate(getView().conversationId);
                }
                getView().getExpansion().dismissProgressDialog();
                getView().init(rsp);
            }
        });

        // Only success is handled here; the unfollow button keeps its layout visibility when this
        // request fails.
        AbsModel.getInstance(BlogModel.class).getUserInfo(identifier, new BaseCallback<Circle.GetCircleUserInfoRsp>() {
            @Override
            public void onSucc(Circle.GetCircleUserInfoRsp rsp) {
                if (getView() != null) {
                    getView().onQueryCircleUserInfo(rsp.getCircleUserInfo());
                }
            }
        });
    }

    /*
     * 免打扰
     * */
    public void addToNoDisturb(String conversationId, boolean addToShip) {
        // An empty conversation id returns without a request and without reverting the switch.
        if (TextUtils.isEmpty(conversationId)) {
            return;
        }
        AbsModel.getInstance(ChatModel.class).addToNoDisturb(conversationId, addToShip, ConversationCommonData.ChatType.CHAT_TYPE_PRIVATE, new BaseCallback<Conversation.SetNoDisturbRsp>() {
            @Override
            public void onFaild(String msg) {
                super.onFaild(msg);
                if (getView() != null) {
                    // Failure reverts the switch to the opposite of the requested value, for
                    // example back to off after a failed attempt to turn it on.
                    getView().addToNoDisturbForRefresh(!addToShip);
                }
            }

            @Override
            public void onSucc(Conversation.SetNoDisturbRsp rsp) {
                if (getView() != null) {
                    getView().addToNoDisturbForRefresh(addToShip);
                }
                // Observers are notified even when the screen has already closed, so other views
                // still learn the new state.
                VTUIHelper.getInstance().notifyNoDisturbChange(conversationId, addToShip);
            }
        });
    }

    public void setEncrypted(boolean value, String conversationId) {
        // Unlike the callbacks, this start step uses getView() without a null check, so it must be
        // called while the screen is alive.
        getView().getExpansion().showProgressDialog(getView().getString(R.string.loading));
        AbsModel.getInstance(ChatModel.class).setEncrypted(value, conversationId, ConversationCommonData.ChatType.CHAT_TYPE_PRIVATE, new BaseCallback<Conversation.SetEncryptedRsp>() {
            @Override
            public void onSucc(Conversation.SetEncryptedRsp rsp) {
                // Observers are notified before the view check; failure reverts the switch to the
                // opposite of value and closes the dialog.
                VTUIHelper.getInstance().notifyEncryptedChange(conversationId, value);
                if (getView() != null) {
                    getView().setEncryptedForUI(value);
                    getView().getExpansion().dismissProgressDialog();
                }
            }

            @Override
            public void onFaild(String msg) {
                super.onFaild(msg);
                if (getView() != null) {
                    getView().setEncryptedForUI(!value);
                    getView().getExpansion().dismissProgressDialog();
                }
            }
        });
    }

    public void setMuteScreenRecord(String conversationId, boolean isMute) {
        DialogExtKt.showLoading(getView(), getView().getString(R.string.loading), true);
        // Failure here is handled in onCodeFailed rather than onFaild. It reverts the switch to
        // the opposite of isMute and hides the loading view.
        AbsModel.getInstance(ChatModel.class).setPrivateMuteScreenRecord(conversationId, isMute, new BaseCallback<ConversationCommonData.SetMuteTargetScreenRecordRsp>() {
            @Override
            public void onSucc(ConversationCommonData.SetMuteTargetScreenRecordRsp rsp) {
                if (getView() != null) {
                    DialogExtKt.hideLoading(getView());
                }
                //回调表示操作成功
                VTUIHelper.getInstance().notifyMuteScreenRecord(conversationId, false, isMute);
            }

            @Override
            public void onCodeFailed(int errorCode, String errorMsg) {
                super.onCodeFailed(errorCode, errorMsg);
                if (getView() != null) {
                    getView().setMuteScreenRecord(!isMute);
                    DialogExtKt.hideLoading(getView());
                }
            }
        });
    }
}

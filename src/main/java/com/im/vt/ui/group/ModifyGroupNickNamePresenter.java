/*
 * Sends a new group nickname for the current user to the server through `ChatModel`. A progress
 * dialog covers the request. On success it notifies observers with the user's identifier and
 * closes the calling screen; on failure it dismisses the dialog. The view is checked for null
 * before each use, since the screen can be gone by the time the reply arrives.
 */
package com.im.vt.ui.group;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.common.util.Utils;
import com.framework.mvp.expansion.BasePresenter;
import com.framework.mvp.model.AbsModel;
import com.im.vt.R;
import com.im.vt.db.VtUserCache;
import com.im.vt.model.ChatModel;
import com.im.vt.model.helper.VTUIHelper;
import com.im.vt.network.BaseCallback;
import com.vt.common.proto.Conversation;
import com.vt.common.proto.ConversationCommonData;

public class ModifyGroupNickNamePresenter extends BasePresenter<ModifyGroupNickNameActivity> {

    private static final String TAG = "ModifyGroupNickNamePresenter";

    public void setGroupNickName(String conversionId, String nickName) {
        getView().getExpansion().showProgressDialog(null);
        // The cache is taken before the request, but the identifier is read only when the success
        // reply arrives.
        VtUserCache userCache = VtUserCache.getInstance();
        AbsModel.getInstance(ChatModel.class).setGroupNickName(conversionId, ConversationCommonData.ChatType.CHAT_TYPE_GROUP, nickName, new BaseCallback<Conversation.SetGroupNicknameRsp>() {
            @Override
            public void onFaild(String error) {
                if (getView() != null) {
                    getView().getExpansion().dismissProgressDialog();
                }
                super.onFaild(error);
                // The generic error toast appears only when the failure carries no message text.
                if (TextUtils.isEmpty(error) && getView() != null) {
                    Utils.toast(getView().getString(R.string.modify_err));
                }
            }

            @SuppressLint("LongLogTag")
            @Override
            public void onSucc(Conversation.SetGroupNicknameRsp rsp) {
                if (getView() != null) {
                    getView().getExpansion().dismissProgressDialog();
                }
                VTUIHelper.getInstance().notifyGroupNickNameChangeToObserver(conversionId, userCache.getIdentifier(), nickName);
                if (getView() != null) {
                    getView().finish();
                }
            }
        });
    }
}

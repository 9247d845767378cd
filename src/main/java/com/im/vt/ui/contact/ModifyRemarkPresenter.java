/*
 * Sends a new group or contact remark through the model layer while showing a progress dialog. On
 * success it notifies observers through VTUIHelper and closes the activity. On failure it
 * dismisses the dialog and keeps the activity open so the user can retry.
 */
package com.im.vt.ui.contact;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.common.util.Utils;
import com.framework.mvp.expansion.BasePresenter;
import com.framework.mvp.model.AbsModel;
import com.im.vt.R;
import com.im.vt.model.ChatModel;
import com.im.vt.model.UserModel;
import com.im.vt.model.helper.VTUIHelper;
import com.im.vt.network.BaseCallback;
import com.vt.common.proto.Contact;
import com.vt.common.proto.Conversation;
import com.vt.common.proto.ConversationCommonData;

public class ModifyRemarkPresenter extends BasePresenter<ModifyRemarkActivity> {
    private static final String TAG = "ModifyGroupNickNamePresenter";

    /**
     * The group call always passes CHAT_TYPE_GROUP.
     */
    public void setGroupRemarks(final String conversationId, final String remark) {
        getView().getExpansion().showProgressDialog(null);
        AbsModel.getInstance(ChatModel.class).setGroupRemark(conversationId, ConversationCommonData.ChatType.CHAT_TYPE_GROUP, remark, new BaseCallback<Conversation.SetGroupRemarkRsp>() {
            @Override
            public void onFaild(String errMsg) {
                ModifyRemarkPresenter.this.getView().getExpansion().dismissProgressDialog();
                super.onFaild(errMsg);
                // The generic modify_err toast is shown only when no error message came back.
                if (TextUtils.isEmpty(errMsg)) {
                    Utils.toast(ModifyRemarkPresenter.this.getView().getString(R.string.modify_err));
                }
            }

            @Override
            @SuppressLint({"LongLogTag"})
            public void onSucc(Conversation.SetGroupRemarkRsp setGroupRemarkRsp) {
                ModifyRemarkPresenter.this.getView().getExpansion().dismissProgressDialog();
                // Observers are notified before finish, with the same trimmed remark that was
                // sent.
                VTUIHelper.getInstance().notifyGroupRemarkChangeToObserver(conversationId, remark);
                ModifyRemarkPresenter.this.getView().finish();
            }
        });
    }

    /**
     * Mirrors setGroupRemarks but uses UserModel.setRemark and notifies contact-remark observers.
     */
    public void setRemarks(final String identifier, final String remark) {
        getView().getExpansion().showProgressDialog(null);
        AbsModel.getInstance(UserModel.class).setRemark(identifier, remark, new BaseCallback<Contact.SetRemarkRsp>() {
            @Override
            public void onFaild(String errMsg) {
                ModifyRemarkPresenter.this.getView().getExpansion().dismissProgressDialog();
                super.onFaild(errMsg);
                if (TextUtils.isEmpty(errMsg)) {
                    Utils.toast(ModifyRemarkPresenter.this.getView().getString(R.string.modify_err));
                }
            }

            @Override
            @SuppressLint({"LongLogTag"})
            public void onSucc(Contact.SetRemarkRsp setRemarkRsp) {
                ModifyRemarkPresenter.this.getView().getExpansion().dismissProgressDialog();
                VTUIHelper.getInstance().notifyContactRemarkChangeToObserver(identifier, remark);
                ModifyRemarkPresenter.this.getView().finish();
            }
        });
    }
}

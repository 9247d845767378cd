/*
 * Presenter for the rename screen, with five methods that each send one edit (group name, own
 * nickname in a group, group remark, contact remark, nickname in a space) through a model
 * singleton and handle the reply in a BaseCallback. Four of them show a progress dialog before
 * sending, and every callback dismisses it. Callbacks can arrive after the screen is gone, so each
 * one checks getView() for null before touching the UI. On success the view is closed. Every
 * method except the space one also pushes the new value to observers through VTUIHelper, so other
 * screens can update without reloading.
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
import com.im.vt.model.GroupMannager;
import com.im.vt.model.SpaceModel;
import com.im.vt.model.UserModel;
import com.im.vt.model.helper.VTUIHelper;
import com.im.vt.network.BaseCallback;
import com.vt.common.proto.Contact;
import com.vt.common.proto.Conversation;
import com.vt.common.proto.ConversationCommonData;
import com.vt.common.proto.GroupConversation;

public class ModifyNamePresenter extends BasePresenter<ModifyNameActivity> {
    private static final String TAG = "ModifyGroupNickNamePresenter";


    /**
     * 设置群名称
     * 修改群名称
     *
     * @param groupId   群id
     * @param groupName 群名称
     */
    public void setGroupName(String groupId, String groupName) {
        // The three leading nulls leave the other group fields out of the edit, so only the name
        // is sent along with the group id.
        GroupMannager.getInstance().editGroupInfo(null, groupName, null, groupId, new BaseCallback<Conversation.EditGroupConversationDetailRsp>() {
            @Override
            public void onFaild(String errorMsg) {
                if (getView() != null) {
                    getView().getExpansion().dismissProgressDialog();
                    super.onFaild(errorMsg);
                    // The fallback toast appears only when the server gave no message; a non-empty
                    // message is left to the base callback.
                    if (TextUtils.isEmpty(errorMsg)) {
                        Utils.toast(getView().getString(R.string.ed_group_err));
                    }
                }
            }

            @Override
            public void onSucc(Conversation.EditGroupConversationDetailRsp ret) {
                if (getView() != null) {
                    getView().getExpansion().dismissProgressDialog();
                    Utils.toast(getView().getString(R.string.ed_group_ok));
                    getView().finish();
                }
                // This sits outside the view check, so observers learn the new name even if the
                // screen closed before the reply arrived.
                VTUIHelper.getInstance().notifyGroupUpdate(groupId, null, groupName, null);
            }
        });
    }

    /**
     * 设置群昵称
     *
     * @param groupId   群id
     * @param groupName 群昵称
     */
    public void setGroupNickName(String groupId, String groupName) {
        getView().getExpansion().showProgressDialog(null);
        // The cache is captured here and read inside onSucc to tag the nickname change with the
        // logged-in user's identifier.
        VtUserCache vtUserCache = VtUserCache.getInstance();
        AbsModel.getInstance(ChatModel.class).setGroupNickName(groupId, ConversationCommonData.ChatType.CHAT_TYPE_GROUP, groupName, new BaseCallback<Conversation.SetGroupNicknameRsp>() {
            @Override
            public void onFaild(String errorMsg) {
                super.onFaild(errorMsg);
                if (getView() == null) {
                    return;
                }
                getView().getExpansion().dismissProgressDialog();
            }

            @SuppressLint("LongLogTag")
            @Override
            public void onSucc(Conversation.SetGroupNicknameRsp ret) {
                // Observers are told before the view check, so the change spreads even when this
                // screen is no longer attached.
                VTUIHelper.getInstance().notifyGroupNickNameChangeToObserver(groupId, vtUserCache.getIdentifier(), groupName);
                if (getView() == null) {
                    return;
                }
                getView().getExpansion().dismissProgressDialog();
                getView().finish();
            }
        });
    }

    /**
     * 设置群备注
     *
     * @param groupId   群id
     * @param groupName 群备注
     */
    public void setGroupRemark(String groupId, String groupName) {
        getView().getExpansion().showProgressDialog(null);
        AbsModel.getInstance(ChatModel.class).setGroupRemark(groupId, ConversationCommonData.ChatType.CHAT_TYPE_GROUP, groupName, new BaseCallback<Conversation.SetGroupRemarkRsp>() {
            @Override
            public void onFaild(String errorMsg) {
                super.onFaild(errorMsg);
                if (getView() == null) {
                    return;
                }
                getView().getExpansion().dismissProgressDialog();
            }

            @SuppressLint("LongLogTag")
            @Override
            public void onSucc(Conversation.SetGroupRemarkRsp ret) {
                // As with the nickname, the remark change goes out before the view check, so it
                // reaches observers regardless of the screen's state.
                VTUIHelper.getInstance().notifyGroupRemarkChangeToObserver(groupId, groupName);
                if (getView() == null) {
                    return;
                }
                getView().getExpansion().dismissProgressDialog();
                getView().finish();
            }
        });
    }

    /**
     * 设置备注
     *
     * @param remarkIdentifier 需要备注的用户id
     * @param remarkName       备注名称
     */
    public void setRemarks(String remarkIdentifier, String remarkName) {
        getView().getExpansion().showProgressDialog(null);
        AbsModel.getInstance(UserModel.class).setRemark(remarkIdentifier, remarkName, new BaseCallback<Contact.SetRemarkRsp>() {
            @Override
            public void onFaild(String errorMsg) {
                super.onFaild(errorMsg);
                if (getView() == null) {
                    return;
                }
                getView().getExpansion().dismissProgressDialog();

            }

            @SuppressLint("LongLogTag")
            @Override
            public void onSucc(Contact.SetRemarkRsp ret) {
                // The contact remark is keyed by the remarked user's identifier, not by a group,
                // so observers update that contact wherever it is shown.
                VTUIHelper.getInstance().notifyContactRemarkChangeToObserver(remarkIdentifier, remarkName);
                if (getView() == null) {
                    return;
                }
                getView().getExpansion().dismissProgressDialog();
                getView().finish();
            }
        });
    }

    /**
     * 设置集团昵称
     *
     * @param id   集团id
     * @param name 集团内昵称
     */
    public void setSpaceNickName(String id, String name) {
        getView().getExpansion().showProgressDialog(null);
        AbsModel.getInstance(SpaceModel.class).modifySpaceNickName(id, name, new BaseCallback<GroupConversation.SetUserInfoInSpaceRsp>() {
            @Override
            public void onFaild(String errorMsg) {
                // The base failure handling runs only while a view is attached here, and no
                // observer is notified on success for the space nickname.
                if (getView() == null) {
                    return;
                }
                super.onFaild(errorMsg);
                getView().getExpansion().dismissProgressDialog();
            }

            @Override
            public void onSucc(GroupConversation.SetUserInfoInSpaceRsp ret) {
                if (getView() == null) {
                    return;
                }
                getView().getExpansion().dismissProgressDialog();
                getView().finish();
            }
        });
    }

}

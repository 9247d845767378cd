/*
 * Sends an edited group notice to the server through GroupMannager. On success it shows a toast
 * and broadcasts the new notice, name and avatar through VTUIHelper; on failure it shows a generic
 * toast only when no error message came back.
 */
package com.im.vt.ui.group;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.common.util.Utils;
import com.framework.mvp.expansion.BasePresenter;
import com.im.vt.R;
import com.im.vt.model.GroupMannager;
import com.im.vt.model.helper.VTUIHelper;
import com.im.vt.network.BaseCallback;
import com.vt.common.proto.Conversation;

public class EditGroupNoticePresenter extends BasePresenter<EditGroupNoticeActivity> {
    @Override
    public void onCreateView(@NonNull EditGroupNoticeActivity view) {
        super.onCreateView(view);
    }

    public void editGroupInfo(String avatar, String groupName, String conversationId, String noticeStr) {
        // GroupMannager takes the notice before the conversation id, unlike this method's own
        // order, so the arguments are reordered here.
        GroupMannager.getInstance().editGroupInfo(avatar, groupName, noticeStr, conversationId, new BaseCallback<Conversation.EditGroupConversationDetailRsp>() {

            @Override
            public void onSucc(Conversation.EditGroupConversationDetailRsp data) {
                Utils.toast(getView().getString(R.string.modify_ok));
                // Sends all four values so listeners can refresh the group without fetching it
                // again.
                VTUIHelper.getInstance().notifyGroupUpdate(conversationId, noticeStr, groupName, avatar);
            }

            @Override
            public void onFaild(String errmsg) {
                super.onFaild(errmsg);
                if (TextUtils.isEmpty(errmsg))
                    Utils.toast(getView().getString(R.string.modify_err));
            }
        });
    }
}

/*
 * Builds and sends the create request for a red packet on behalf of RedpaperFragment.
 * checkFromWallet checks the network before createRedpaper maps the fragment's type name to a
 * conversation type and a numeric send type, collects recipient ids and calls ChatModel.
 * groupMembers holds the whole group, loaded by getGroupMembers when the fragment starts. The
 * members picked for TO_USER are read from the fragment instead.
 */
package com.im.vt.ui.redpaper;

import com.common.util.Utils;
import com.common.util.log.LogUtil;
import com.framework.mvp.expansion.BasePresenter;
import com.framework.mvp.model.AbsModel;
import com.im.vt.R;
import com.im.vt.model.ChatModel;
import com.im.vt.model.GroupModel;
import com.im.vt.model.SessionModel;
import com.im.vt.model.entity.GroupMember;
import com.im.vt.network.BaseCallback;
import com.im.vt.ui.chat.msg.ConversationType;
import com.vt.common.proto.LuckMoney;

import java.util.ArrayList;
import java.util.List;

public class RedpaperFragmentPresenter extends BasePresenter<RedpaperFragment> {

  private String TAG = "RedpaperFragmentPresenter";

  /**
   * Whole-group member list. It stays null for SINGLE, because getGroupMembers loads it only for
   * the other types.
   */
  public List<GroupMember> groupMembers;

  /**
   * Recipients by send type: the conversation's receiver for SINGLE, every group member for
   * TO_GROUP, and the fragment's picked members otherwise. The result is an empty list when none
   * are picked.
   */
  public List<String> getRecipientIds(String conversationId, int luckMoneyType) {
    List<String> ids = new ArrayList<>();
    if (luckMoneyType == RedpaperType.SINGLE.getValue()) {
      String id = AbsModel.getInstance(SessionModel.class).getConversationChatInfoWithoutLastMsg(conversationId).getReceiver();
      ids.add(id);
    } else if (luckMoneyType == RedpaperType.TO_GROUP.getValue()) {
      for (GroupMember member : groupMembers) {
        ids.add(member.getIdentifier());
      }
    } else {
      if (getView().getGroupMembers() != null) {
        for (GroupMember member : getView().getGroupMembers()) {
          ids.add(member.getIdentifier());
        }
      }
    }
    return ids;
  }

  public void checkFromWallet(final String conversationId, final String redpapertype, final long amount,
      final int copies, final String title) {

    if (!Utils.isNetWorkAvilable()) {
      Utils.toast(R.string.network_unavailable);
    } else {
      createRedpaper(conversationId, redpapertype, amount, copies, title);
    }
  }

  public void createRedpaper(String conversationId, final String redpapertype, long amount, int copies,
      final String title) {

    if (!Utils.isNetWorkAvilable()) {
      Utils.toast(R.string.network_unavailable);
    }

    LogUtil.d(TAG, "start createRedpaper");
    // Any type name other than SINGLE is sent as a group conversation, and any name other than
    // TO_GROUP becomes TO_USER.
    int conversationType = ConversationType.PRIVATE.getValue();
    int sendType = RedpaperType.SINGLE.getValue();
    if (redpapertype.equals(RedpaperType.SINGLE.name())) {
      conversationType = ConversationType.PRIVATE.getValue();
      sendType = RedpaperType.SINGLE.getValue();
    } else {
      conversationType = ConversationType.GROUP.getValue();
      if (redpapertype.equals(RedpaperType.TO_GROUP.name())) {
        sendType = RedpaperType.TO_GROUP.getValue();
      } else {
        sendType = RedpaperType.TO_USER.getValue();
      }
    }
    List<String> recipientIds = getRecipientIds(conversationId, sendType);

    AbsModel.getInstance(ChatModel.class)
        .createRedpaper(conversationId, conversationType, amount, copies, title, sendType, recipientIds,
            new BaseCallback<LuckMoney.CreateLuckMoneyRsp>() {
              @Override public void onFaild(String err) {
                super.onFaild(err);
                LogUtil.d(TAG, "createRedpaper onFaild");
              }

              // On success only the hosting activity is closed. The null checks cover a fragment
              // that is already detached when the callback arrives.
              @Override public void onSucc(LuckMoney.CreateLuckMoneyRsp rsp) {
                LogUtil.d(TAG, "createRedpaper onSucc");
                // The server posts the red packet to the chat; the screen closes back to it.
                if (getView() != null && getView().getActivity() != null) {
                  getView().getActivity().finish();
                }
              }
            });
  }

  /**
   * Loads the member list synchronously from GroupModel and shows its size on the fragment.
   */
  public void getGroupMembers(String conversationId, String type) {
    if (!type.equals(RedpaperType.SINGLE.name())) {
      groupMembers = AbsModel.getInstance(GroupModel.class).getSynGroupMemberList(conversationId);
      getView().setGroupMemberCount(groupMembers.size());
    }
  }
}

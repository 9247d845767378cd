/*
 * Turns a RedpaperInfo into the list rows that RedpaperDetailActivity shows, and reloads it on
 * pull-to-refresh. initDatas looks up each receiver's name and avatar in the cached current user,
 * the contact model or the group model, builds a Redpaper row for each, and replaces the adapter
 * contents. onRefresh fetches fresh info by the stored id and feeds the result back into
 * initDatas, stopping the refresh indicator on either outcome. redpaperInfo keeps the last info
 * passed to initDatas, so initDatas must run before any refresh.
 */
package com.im.vt.ui.redpaper;

import androidx.annotation.NonNull;

import com.common.util.log.LogUtil;
import com.framework.mvp.expansion.list.NavigationListActivityPresenter;
import com.framework.mvp.model.AbsModel;
import com.im.vt.db.VtUserCache;
import com.im.vt.model.ContactModel;
import com.im.vt.model.GroupModel;
import com.im.vt.model.entity.ContactEntity;
import com.im.vt.model.entity.GroupMember;
import com.im.vt.model.entity.Redpaper;
import com.im.vt.model.entity.RedpaperInfo;
import com.im.vt.model.entity.VTUser;
import com.im.vt.model.helper.RedpaperHelper;
import com.im.vt.utils.AppUtil;
import com.im.vt.utils.ChatUtils;

import java.util.ArrayList;
import java.util.List;

public class RedpaperDetailActivityPresenter
    extends NavigationListActivityPresenter<RedpaperDetailActivity, Redpaper> {
  public RedpaperInfo redpaperInfo;

  @Override public void onCreateView(@NonNull RedpaperDetailActivity redpaperDetailActivity) {
    super.onCreateView(redpaperDetailActivity);
  }

  /**
   * Always clears and refills the adapter, so a null or empty receiver list leaves the list empty.
   */
  public void initDatas(RedpaperInfo info) {
    this.redpaperInfo = info;
    List<Redpaper> list = new ArrayList<>();
    List<RedpaperInfo.ReceiverInfo> receiver = info.getReceiver();
    if (receiver != null && receiver.size() > 0) {
      // SINGLE uses only the first receiver. The row comes from the cached user if the ids match,
      // otherwise from ContactModel.getContactWithDel, and there is no row if that returns null.
      if (info.getType() == RedpaperType.SINGLE.getValue()) {
        int index = 0;
        RedpaperInfo.ReceiverInfo receiverInfo = receiver.get(index);
        VTUser sender = VtUserCache.getInstance().getVTUser();
        if (receiverInfo.getIdentifier().equals(sender.getIdentifier())) {
          Redpaper redpaper = new Redpaper();
          redpaper.setAvatar(sender.getAvatar());
          redpaper.setMoney(ChatUtils.getMoney(receiverInfo.getAmount()));
          redpaper.setName(AppUtil.getNickName(null, sender.getLastName()));
          long receiveDate = receiverInfo.getReceiveDate();
          redpaper.setTime(receiveDate);
          redpaper.setIdentifier(receiverInfo.getIdentifier());
          list.add(redpaper);
        } else {
          ContactEntity contactEntity =
              AbsModel.getInstance(ContactModel.class).getContactWithDel(receiverInfo.getIdentifier());
          if (contactEntity != null) {
            Redpaper redpaper = new Redpaper();
            redpaper.setAvatar(contactEntity.getAvatar());
            redpaper.setMoney(ChatUtils.getMoney(receiverInfo.getAmount()));
            redpaper.setName(
                AppUtil.getNickName(contactEntity.getRemark(), contactEntity.getLastName()));
            long receiveDate = receiverInfo.getReceiveDate();
            redpaper.setTime(receiveDate);
            redpaper.setIdentifier(receiverInfo.getIdentifier());
            list.add(redpaper);
          }
        }
      } else {
        // Group types skip receivers without a group member record, so bestIndex is a position in
        // list, not in receiver.
        long max = 0;
        int bestIndex = 0;//最佳手气红包的索引
        boolean isAllReceived =
            info.getReceiver() != null && info.getReceiver().size() == info.getCopies();
        for (RedpaperInfo.ReceiverInfo receiverInfo : receiver) {
          GroupMember groupMember = AbsModel.getInstance(GroupModel.class)
              .getSycGroupMember(receiverInfo.getIdentifier());
          if (groupMember != null) {
            Redpaper redpaper = new Redpaper();
            redpaper.setAvatar(groupMember.getAvatar());
            redpaper.setMoney(ChatUtils.getMoney(receiverInfo.getAmount()));
            redpaper.setName(
                AppUtil.getNickName(groupMember.getRemarkName(), groupMember.getLastName()));
            long receiveDate = receiverInfo.getReceiveDate();
            redpaper.setTime(receiveDate);
            redpaper.setIdentifier(receiverInfo.getIdentifier());
            list.add(redpaper);
            // The comparison is strictly greater, so on a tie the earlier row stays best, and
            // amounts 3, 7, 7 give bestIndex 1. max starts at 0, so all-zero amounts leave
            // bestIndex at 0.
            if (receiverInfo.getAmount() > max) {
              max = receiverInfo.getAmount();
              bestIndex = list.size() - 1;
            }
          }
        }
        // Marks the best row only for TO_GROUP once every copy is claimed, and the size check
        // covers a list left empty because every receiver was skipped.
        if (info.getType() == RedpaperType.TO_GROUP.getValue() && isAllReceived) {
          if (list.size() > bestIndex) {
            list.get(bestIndex).setBest(true);
          }
        }
      }
    }
    getAdapter().clear();
    getAdapter().addAll(list);
  }

  /**
   * Asynchronous fetch. Both callbacks stop the refresh indicator, and only onSuccess rebuilds the
   * rows.
   */
  public void getRedpaperInfo(String redpaperId) {
    RedpaperHelper.getInstance().getRedpaperInfo(redpaperId, new RedpaperHelper.RedpaperOpenListener() {

      @Override public void onSuccess(RedpaperInfo redpaperInfo) {
        getView().stopRefresh();
        initDatas(redpaperInfo);
      }

      @Override public void onFail() {
        getView().stopRefresh();
      }
    });
  }

  @Override public void onRefresh() {
    super.onRefresh();
    LogUtil.d("RedpaperDetailActivityPresenter", "onRefresh");
    // Uses the id of the last info passed to initDatas.
    getRedpaperInfo(redpaperInfo.getId());
  }
}

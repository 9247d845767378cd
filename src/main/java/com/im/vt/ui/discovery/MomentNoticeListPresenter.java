/*
 * Loads moment notices page by page through MomentModel and fills the fragment's adapter. The user
 * can clear all notices, or long-press to delete one, each after a confirmation dialog. Every load
 * or delete outcome ends in updateSendStatus, which tells the host activity whether any notices
 * remain so it can colour its clear action. Tapping a notice opens its moment detail unless the
 * moment is gone, the author disallows viewing, or it has expired.
 */
package com.im.vt.ui.discovery;

import android.view.View;

import androidx.annotation.NonNull;

import com.common.component.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.common.util.Utils;
import com.framework.mvp.expansion.list.BaseListFragmentPresenter;
import com.framework.mvp.model.AbsModel;
import com.im.vt.R;
import com.im.vt.db.VtUserCache;
import com.im.vt.model.CircleSettingModel;
import com.im.vt.model.MomentModel;
import com.im.vt.model.entity.MomentNotice;
import com.im.vt.network.BaseCallback;
import com.im.vt.permission.DialogManager;
import com.im.vt.utils.AppUtil;
import com.vt.common.proto.Moment;

import java.util.ArrayList;
import java.util.List;

public class MomentNoticeListPresenter extends BaseListFragmentPresenter<MomentNoticeListFragment, MomentNotice> implements RecyclerArrayAdapter.OnItemClickListener {

    /**
     * Zero-based page to request next; it advances only after a full page arrives.
     */
    public int pageIndex = 0;
    public int pageSize = 10;

    private void clearMoment(){
        // Unlike delMoment, no id list is passed. On success the adapter and list view are emptied
        // and the empty state is shown.
        AbsModel.getInstance(MomentModel.class).clearMomentNotify(null, new BaseCallback<Moment.ClearMomentNotifyRsp>() {
            @Override
            public void onFaild(String errMsg) {
                Utils.toast(getView().getString(R.string.clear_notice_fail));
            }

            @Override
            public void onSucc(Moment.ClearMomentNotifyRsp data) {
                getAdapter().removeAll();
                getView().getListView().clear();
                getView().getListView().showEmpty();
                Utils.toast(getView().getString(R.string.clear_notice_OK));
                updateSendStatus();
            }
        });
    }

    private void delMoment(final MomentNotice momentNotice){
        List<Long> ids = new ArrayList<>();
        ids.add(momentNotice.getId());
        AbsModel.getInstance(MomentModel.class).clearMomentNotify(ids, new BaseCallback<Moment.ClearMomentNotifyRsp>() {
            @Override
            public void onFaild(String errMsg) {
                Utils.toast(getView().getString(R.string.del_notice_fail));
            }

            @Override
            public void onSucc(Moment.ClearMomentNotifyRsp data) {
                // Looks the index up again by id when the reply arrives, since the list may have
                // changed after the tap. If the notice is gone, nothing is removed, but the
                // success toast still shows.
                int i = findMomentNoticeById(momentNotice.getId());
                if(i != -1) {
                    getAdapter().remove(i);
                    getAdapter().notifyDataSetChanged();
                    updateSendStatus();
                }
                Utils.toast(getView().getString(R.string.del_notice_ok));
            }
        });

    }

    /**
     * Linear scan that returns the first adapter position whose id matches, or -1.
     */
    private int findMomentNoticeById(long id){
        for(int i = 0; i < getAdapter().getAllData().size(); i++){
            if(getAdapter().getItem(i).getId() == id)return i;
        }
        return -1;
    }

    public void clearMomentNotify(){
        // With a null or empty list there is nothing to clear, so no dialog is shown.
        if(getAdapter().getAllData() == null || getAdapter().getAllData().size() == 0)return;
        DialogManager.showDialog(getView().getActivity(),
                "",
                getView().getResources().getString(R.string.dialog_clear_notice_title),
                getView().getResources().getString(R.string.dialog_ok),
                getView().getResources().getString(R.string.dialog_cancel),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clearMoment();
                    }
                },
                null);
    }
    public void delOneMomentNotify(final MomentNotice momentNotice){
        DialogManager.showDialog(getView().getActivity(),
                "",
                getView().getResources().getString(R.string.dialog_del_notice_title),
                getView().getResources().getString(R.string.dialog_ok),
                getView().getResources().getString(R.string.dialog_cancel),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        delMoment(momentNotice);
                    }
                },
                null);
    }

    /**
     * refresh clears the adapter before adding and picks which spinner to stop. On failure it also
     * decides whether to show the error view or only end load-more.
     */
    public void getNoticeList(boolean refresh){
        AbsModel.getInstance(MomentModel.class).getMomentNotifyList(pageIndex, pageSize, new BaseCallback<List<MomentNotice>>() {
            @Override
            public void onFaild(String errMsg) {
                if(refresh){
                    getView().getListView().showError();
                }else{
                    getView().stopLoadMore();
                }
                updateSendStatus();
            }

            @Override
            public void onSucc(List<MomentNotice> data) {
                if(refresh){
                    getAdapter().clear();
                }
                if(data != null){
                    // With pageSize 10, a reply of 10 items moves pageIndex from 0 to 1 for the
                    // next request. A reply of 7 marks the end and leaves pageIndex unchanged.
                    if(data.size() < pageSize){
                        getView().finishLoadMoreWithNoMoreData();
                    }else{
                        pageIndex++;
                    }
                }
                getAdapter().addAll(data);
                if(refresh){
                    getView().stopRefresh();
                }else{
                    getView().stopLoadMore();
                }
                // Checked after adding, so an empty first page, or a load-more after everything
                // was deleted, shows the empty view.
                if(getAdapter().getAllData() == null || getAdapter().getAllData().size() == 0){
                    getView().getListView().showEmpty();
                }
                updateSendStatus();
            }
        });
    }

    @Override
    public void onItemClick(int i) {
        final MomentNotice notice = getAdapter().getItem(i);
        if(notice == null || notice.getBlog() == null)return;
        // A blog id of 0 offers to delete the notice instead of opening anything.
        if(notice.getBlog().getId() == 0){
            DialogManager.showDialog(getView().getActivity(),
                    "",
                    getView().getResources().getString(R.string.moment_deled_dialog_info),
                    getView().getResources().getString(R.string.dialog_ok),
                    getView().getResources().getString(R.string.dialog_cancel),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            delMoment(notice);
                        }
                    },
                    null);
        }else {
            if(notice.getBlog().getContactInfo() != null){
                // Reads the current user's circle settings synchronously. If the author's
                // identifier is in the DisAllowMe list, a toast is shown and navigation stops.
                List<String> list = AbsModel.getInstance(CircleSettingModel.class)
                        .getCircleSettingSyn(VtUserCache.getInstance().getIdentifier()).getDisAllowMeList();
                if(list != null && list.size() > 0 && list.contains(notice.getBlog().getContactInfo().getIdentifier())){
                    Utils.toast(getView().getString(R.string.CIRCLE_NO_AUTH));
                    return;
                }
            }
            // Expiry is inclusive: an expireAt equal to the current time already counts as
            // expired.
            if(AppUtil.getTimeForMM() >= notice.getBlog().getExpireAt()){
                Utils.toast(getView().getString(R.string.EXPIRED_VALUE));
                return;
            }
            MomentDetailInfoActivity.startMomentDetailInfoActivityById(getView().getActivity(), notice.getBlog().getId());
        }
    }

    @Override
    public void onLoadMore() {

        getNoticeList(false);
    }

    @Override
    public void onRefresh() {
        // Only resets the page, since refresh is turned off in the fragment's config.
        pageIndex = 0;
    }

    public void updateSendStatus(){
        // True (blue action) when the adapter holds at least one notice, false otherwise. The
        // activity is null-checked before it is told.
        boolean change = true;
        if(getAdapter().getAllData() == null || getAdapter().getAllData().size() == 0)change = false;
        MomentNoticeListActivity forumListActivity = (MomentNoticeListActivity)getView().getActivity();
        if(forumListActivity != null){
            forumListActivity.updateSendStatus(change);
        }
    }

    @Override
    public void onCreateView(@NonNull MomentNoticeListFragment view) {
        super.onCreateView(view);
        // Registered after super.onCreateView has set up the adapter; the first page is then
        // requested with refresh true.
        getAdapter().setOnItemClickListener(this);
        getAdapter().setOnItemLongClickListener(new RecyclerArrayAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(int position) {
                delOneMomentNotify(getAdapter().getItem(position));
                return true;
            }
        });
        getNoticeList(true);
    }
}

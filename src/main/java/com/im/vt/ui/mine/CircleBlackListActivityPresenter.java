/*
 * Loads the circle blacklist page by page into the list and removes entries on long press.
 * getBlackList asks for ten contacts per request, starting at page 0 on refresh and at pageIndex
 * otherwise, and turns each ContactInfo into a ContactEntity. A long press opens a confirm dialog;
 * confirming calls setBlackList with isBlack false, and on success the row at the pressed position
 * is deleted. pageIndex is the state shared by refresh and load-more.
 */
package com.im.vt.ui.mine;

import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.NonNull;

import com.common.component.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.common.component.easyrecycleview.decoration.DividerDecoration;
import com.common.util.Utils;
import com.framework.mvp.expansion.list.NavigationListActivityPresenter;
import com.framework.mvp.model.AbsModel;
import com.im.vt.R;
import com.im.vt.model.BlogModel;
import com.im.vt.model.MomentModel;
import com.im.vt.model.entity.ContactEntity;
import com.im.vt.network.BaseCallback;
import com.im.vt.permission.DialogManager;
import com.vt.common.proto.Circle;
import com.vt.common.proto.Contact;

import java.util.ArrayList;
import java.util.List;

public class CircleBlackListActivityPresenter extends NavigationListActivityPresenter<CircleBlackListActivity, ContactEntity> {

    private static final String TAG = "BlackListActivityPresenter";

    /**
     * Next page to request on load-more; set to 1 after a refresh and advanced only when a page
     * returns entries.
     */
    public int pageIndex= 0;

    @Override
    public void onCreateView(@NonNull CircleBlackListActivity view) {
        super.onCreateView(view);
        // The divider's sizes are given in dp and converted to pixels with Utils.dip2px.
        getView().getListView().addItemDecoration(new DividerDecoration(getView().getResources().getColor(R.color.white), Utils.dip2px(1), Utils.dip2px(56)));
        getAdapter().setOnItemClickListener(i -> {
            ContactEntity entity = getAdapter().getItem(i);
            getView().clickItem(entity);
        });
        getAdapter().setOnItemLongClickListener(new RecyclerArrayAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(int position) {
                // The dialog's own click position is not used; the row removed is the long-pressed
                // position captured from the outer call.
                DialogManager.showCommenRemoveBlackList(getView(), new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position0, long id) {
                        ContactEntity entity = getAdapter().getItem(position);
                        setBlackList(entity.getIdentifier(), position, false);
                    }
                });
                return true;
            }
        });
        // The first load is a refresh, so page 0 is fetched and pageIndex becomes 1.
        getBlackList(true);
    }

    public void getBlackList(boolean isRefresh) {
        // Example: after a refresh pageIndex is 1, so the first load-more asks for page 1 with
        // size 10; if that page has entries, pageIndex becomes 2.
        AbsModel.getInstance(MomentModel.class).getBlackList(isRefresh ? 0 : pageIndex, 10, new BaseCallback<Circle.GetBlackListRsp>() {
            @Override
            public void onFaild(String errMsg) {
                // Only the indicator for the failed kind of request is stopped; the list is left
                // as it was.
                if (isRefresh) {
                    getView().stopRefresh();
                } else {
                    getView().stopLoadMore();
                }
            }

            @Override
            public void onSucc(Circle.GetBlackListRsp result) {
                List<ContactEntity> contactEntities = new ArrayList<>();
                if (result.getContactInfoCount() > 0) {
                    for (Contact.ContactInfo contactInfo : result.getContactInfoList()) {
                        ContactEntity entity = new ContactEntity();
                        entity.setNickName(entity.getNickName());
                        entity.setAvatar(contactInfo.getAvatar());
                        entity.setVtId(contactInfo.getVtId());
                        entity.setFirstName(contactInfo.getFirstName());
                        entity.setLastName(contactInfo.getLastName());
                        entity.setIdentifier(contactInfo.getIdentifier());
                        entity.setRemark(contactInfo.getRemark());
                        entity.setStatus(contactInfo.getStatusValue());
                        contactEntities.add(entity);
                    }
                }
                // A refresh replaces the whole list, even when the result is empty.
                if (isRefresh) {
                    pageIndex = 1;
                    getAdapter().removeAll();
                    getAdapter().insertAll(contactEntities, 0);
                } else {
                    // An empty page leaves pageIndex unchanged, so the next load-more asks for the
                    // same page again.
                    if (contactEntities.size() > 0) {
                        pageIndex++;
                    }
                    getAdapter().addAll(contactEntities);
                }
                // On success both indicators are stopped, whatever the kind of request.
                getView().stopRefresh();
                getView().stopLoadMore();
            }
        });
    }

    @Override
    public void onRefresh() {
        getBlackList(true);
    }

    @Override
    public void onLoadMore() {
        getBlackList(false);
    }

    /**
     * 将好友拉黑 or 移除黑名单
     * @param identifier 好友的identifier
     * @param isBlack 是否拉黑
     */
    public void setBlackList(String identifier, int position, boolean isBlack) {
        List<String> list = new ArrayList<>();
        list.add(identifier);
        // With isBlack false, the contacts in the list are removed from the blacklist; here the
        // list always holds one identifier.
        AbsModel.getInstance(BlogModel.class).setBlackList( list, isBlack, new BaseCallback<Circle.SetBlackListRsp>() {
            @Override
            public void onFaild(String errMsg) {
                Utils.toast(getView().getString(R.string.del_from_black_fail));
            }

            @Override
            public void onSucc(Circle.SetBlackListRsp result) {
                // The row is removed only after the server confirms, using the index captured at
                // the long press.
                getAdapter().remove(position);
                Utils.toast(getView().getString(R.string.del_from_black_ok));
            }
        });
    }
}

/*
 * On view creation, reads the conversation and organization ids, sets up a five-column spaced grid
 * and requests group info. A successful reply stores the member list and adds it to the adapter; a
 * failure shows the view's error state. search refilters the stored list by display name. Item
 * clicks on the "delete" or "add" identifiers open AddGroupMemberActivity with types 1 or 2 and
 * finish; any other identifier opens that person's page.
 */
package com.im.vt.ui.group;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.common.component.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.common.component.easyrecycleview.decoration.SpaceDecoration;
import com.common.util.Utils;
import com.framework.mvp.expansion.list.NavigationListActivityPresenter;
import com.im.vt.model.GroupMannager;
import com.im.vt.model.entity.ChatInfo;
import com.im.vt.model.entity.GroupMember;
import com.im.vt.network.BaseCallback;
import com.im.vt.ui.NavigatorUtil;
import com.im.vt.utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class GroupMembersPresenter extends NavigationListActivityPresenter<GroupMembersActivity, GroupMember> {

    /**
     * Null until group info arrives, and kept unfiltered as the source for every search.
     */
    public List<GroupMember> members;
    public int organizationId;

    public static void applyGroupInfo(GroupMembersPresenter presenter, ChatInfo rsp) {
        presenter.initGroupDatas(rsp);
    }

    private void initGroupDatas(ChatInfo rsp) {
        members = rsp.getGroupUserList();
        // addAll appends without clearing the adapter first.
        getAdapter().addAll(members);
    }

    public void getGroupInfo(String conversionId) {
        GroupMannager.getInstance().getGroupInfo(conversionId, new BaseCallback<ChatInfo>() {
            @Override
            public void onFaild(String msg) {
                super.onFaild(msg);
                // The view may already be detached when the failure arrives, so the error state is
                // shown only while it is attached.
                if (getView() != null) {
                    getView().showError();
                }
            }

            @Override
            public void onSucc(ChatInfo rsp) {
                applyGroupInfo(GroupMembersPresenter.this, rsp);
            }

        });
    }

    public synchronized void search(String keyword) {

        // Input typed before the group info arrives is ignored.
        if (members == null)
            return;
        // With an empty keyword the adapter is refilled, but the method goes on. contains("") is
        // true for every name, so the second fill again holds all members.
        if (TextUtils.isEmpty(keyword)) {
            getAdapter().clear();
            getAdapter().addAll(members);
        }

        List<GroupMember> newMembers = new ArrayList<>();

        for (GroupMember member : members) {
            // Matching is a case-sensitive substring test on the remark or last name.
            String name = AppUtil.getNickName(member.getRemarkName(), member.getLastName());
            if (name.contains(keyword)) {
                newMembers.add(member);
            }
        }

        getAdapter().clear();
        getAdapter().addAll(newMembers);
    }

    @Override
    public void onCreateView(@NonNull GroupMembersActivity view) {
        super.onCreateView(view);
        String conversionId = getView().getIntent().getStringExtra("conversionId");
        organizationId = getView().getIntent().getIntExtra("organizationID", 0);
        // Five columns, with the span lookup taken from the adapter for five spans.
        GridLayoutManager gm = new GridLayoutManager(getView(), 5);
        gm.setSpanSizeLookup(getAdapter().obtainGridSpanSizeLookUp(5));

        // Adds a 5 dp gap, converted to pixels, between cells.
        getView().getListView().addItemDecoration(new SpaceDecoration(Utils.dip2px(5.0F)));
        getView().getListView().setLayoutManager(gm);
        getView().getListView().showRecycler();

        getGroupInfo(conversionId);

        getAdapter().setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                GroupMember member = getAdapter().getItem(position);
                // getAllData holds the adapter's current contents, so after a search only the
                // filtered members are passed on.
                if (member.getIdentifier().equals("delete")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", conversionId);
                    bundle.putInt("type", 1);
                    bundle.putSerializable("list", (ArrayList<GroupMember>) getAdapter().getAllData());
                    Intent intent = new Intent(getView(), AddGroupMemberActivity.class);
                    intent.putExtras(bundle);
                    getView().startActivity(intent);
                    // The members screen closes after starting the add or delete screen.
                    getView().finish();
                } else if (member.getIdentifier().equals("add")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", conversionId);
                    bundle.putInt("type", 2);
                    bundle.putSerializable("list", (ArrayList<GroupMember>) getAdapter().getAllData());
                    Intent intent = new Intent(getView(), AddGroupMemberActivity.class);
                    intent.putExtras(bundle);
                    getView().startActivity(intent);
                    getView().finish();
                } else {
                    NavigatorUtil.INSTANCE.toPersonMain(getView(), member.getIdentifier());
                }
            }
        });
    }


}

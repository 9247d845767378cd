/*
 * Shows group members for a list of identifiers passed in the arguments. newInstance stores the
 * identifiers, conversation id and organization id. loadData reads the first two back and has
 * GroupReadFragmentPresenter fetch the members, and each row is drawn by a GroupReadViewHolder.
 */
package com.im.vt.ui.group;

import android.os.Bundle;
import android.view.ViewGroup;

import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.framework.mvp.core.RequiresPresenter;
import com.framework.mvp.expansion.list.BaseListFragment;
import com.im.vt.model.entity.GroupMember;

import java.util.ArrayList;

@RequiresPresenter(GroupReadFragmentPresenter.class)
public class GroupReadFragment extends BaseListFragment<GroupReadFragmentPresenter, GroupMember> {



    /**
     * The argument keys set here must match those read in loadData and, for "organizationID", in
     * GroupReadFragmentPresenter.onCreateView.
     */
    public static GroupReadFragment newInstance(ArrayList<String> data,String conversationId,int organizationId) {
        GroupReadFragment groupReadFragment=new GroupReadFragment();
        Bundle bundle=new Bundle();
        bundle.putStringArrayList("data", data);
        bundle.putInt("organizationID", organizationId);
        bundle.putString("extra_conversationId",conversationId);
        groupReadFragment.setArguments(bundle);
        return groupReadFragment;
    }

    @Override
    public BaseViewHolder<GroupMember> getViewHolder(ViewGroup parent, int viewType) {
        return new GroupReadViewHolder(parent);
    }

    @Override
    public void loadData() {
        super.loadData();
        // getArguments() is dereferenced directly, so the fragment must have been created through
        // newInstance or otherwise given arguments.
        String conversationId=getArguments().getString("extra_conversationId");
        ArrayList<String>data=getArguments().getStringArrayList("data");
        getPresenter().initGroupMembers(data,conversationId);

    }
}

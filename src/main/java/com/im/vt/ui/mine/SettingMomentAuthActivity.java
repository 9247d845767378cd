/*
 * Lists the contacts that one moment permission applies to and saves the list when the user
 * leaves. It is opened for result with a title and a uiType extra; the title becomes the screen
 * title and the presenter reads uiType to choose which list to load and save. Member picks made on
 * GroupMemberListActivity come back through onActivityResult, are applied by the presenter, and
 * set isModify so that leaving sends the new list.
 */
package com.im.vt.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.common.util.SimpleCallback;
import com.framework.mvp.core.RequiresPresenter;
import com.framework.mvp.expansion.list.ListConfig;
import com.framework.mvp.expansion.list.NavigationListActivity;
import com.im.vt.R;
import com.im.vt.model.entity.GroupMember;
import com.im.vt.ui.group.GroupManagerViewHolder;
import com.im.vt.utils.ClickUtils;

import java.util.ArrayList;

@RequiresPresenter(SettingMomentAuthPresenter.class)
public class SettingMomentAuthActivity extends NavigationListActivity<SettingMomentAuthPresenter, GroupMember> {

    public static String ACTION_ADD = "add";
    public static String ACTION_DELETE  = "delete";
    public static final int ADD_EXTRA_ADDEXTERNAL_CODE = 10102;
    public static final int GETMEMBER_REQUEST_CODE = 10103;
    public static final String EXTRA_ADDEXTERNAL_MANAGER = "extra_manage";
    public int companyID=0;
    public String title;
    /**
     * Set once any add or remove result is applied; nothing here resets it.
     */
    public boolean isModify = false;

    public static void startSettingMomentAuthActivity(Activity context, int type, String title) {
        // A second tap in quick succession, as ClickUtils judges it, opens nothing.
        if (ClickUtils.isFastDoubleClick()) return ;
        Intent intent = new Intent();
        intent.putExtra("title", title);
        intent.putExtra("uiType", type);
        intent.setClass(context, SettingMomentAuthActivity.class);
        context.startActivityForResult(intent, ADD_EXTRA_ADDEXTERNAL_CODE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getNavigationBar().setBottomView(true);
        setLeftDrawable(R.drawable.ic_back);
        title = getIntent().getStringExtra("title");
        setTitle(title);
    }

    @Override
    public ListConfig getConfig() {
        return super.getConfig()
                .setContainerLayoutRes(R.layout.activity_setting_moment_auth)
                .setStartWithProgress(true);
    }

    @Override
    public BaseViewHolder<GroupMember> getViewHolder(ViewGroup parent, int viewType) {
        // Every cell, including the add and delete tiles, uses this holder.
        return new GroupManagerViewHolder(parent,new SimpleCallback<GroupMember>());
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 16: members were added, 17: members were removed
        if(requestCode==16 && data!=null){
            // The picked members come back in the extra_member extra; true appends them to the
            // grid and selection.
            ArrayList<GroupMember> groupMembers = (ArrayList<GroupMember>)data.getSerializableExtra("extra_member");
            getPresenter().initGroupMembers(groupMembers, true);
            isModify=true;
        }else if(requestCode==17 && data!=null){
            ArrayList<GroupMember> groupMembers = (ArrayList<GroupMember>)data.getSerializableExtra("extra_member");
            // false removes the returned members, matched by identifier.
            getPresenter().initGroupMembers(groupMembers, false);
            isModify=true;
        }
    }

    @Override
    public void onLeftCLick() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        if(isModify){
            // The save request is started and the screen finishes at once, without waiting for its
            // reply.
            getPresenter().setContactAuthReq();
        }
        finish();
    }
}

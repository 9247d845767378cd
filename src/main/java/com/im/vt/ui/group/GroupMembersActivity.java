/*
 * Shows a group's members in a searchable grid, opened with a conversation id and an organization
 * id. The presenter reads those same extras from the intent to load and lay out the members. Every
 * edit of the search field is sent to the presenter's search.
 */
package com.im.vt.ui.group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.common.component.view.ClearEditText;
import com.framework.mvp.core.RequiresPresenter;
import com.framework.mvp.expansion.list.ListConfig;
import com.framework.mvp.expansion.list.NavigationListActivity;
import com.gyf.immersionbar.ImmersionBar;
import com.im.vt.R;
import com.im.vt.model.entity.GroupMember;
import com.im.vt.utils.ClickUtils;

@RequiresPresenter(GroupMembersPresenter.class)
public class GroupMembersActivity extends NavigationListActivity<GroupMembersPresenter, GroupMember> {

    @BindView(R.id.et_content)
    ClearEditText etContent;

    /**
     * Uses plain startActivity, so no result comes back. A fast double click returns without
     * launching anything.
     */
    public static void startGroupMembersActivity(Context context, String conversionId, int organizationID) {
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }

        Intent intent = new Intent();
        intent.putExtra("conversionId", conversionId);
        intent.putExtra("organizationID", organizationID);
        intent.setClass(context, GroupMembersActivity.class);
        context.startActivity(intent);
    }

    public String conversationId = "";

    @Override
    public ListConfig getConfig() {
        // Sets the progress layout and the content layout that holds et_content.
        return super.getConfig().setContainerProgressRes(R.layout.dialog_progress)
                .setContainerLayoutRes(R.layout.activity_group_members);
    }

    @Override
    public BaseViewHolder<GroupMember> getViewHolder(ViewGroup parent, int viewType) {
        // Each grid cell is a GroupInfoViewHolder.
        return new GroupInfoViewHolder(parent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the ButterKnife fields here, before etContent gets its listener below.
        ButterKnife.bind(this);

        setLeftDrawable(R.mipmap.icon_new_back);
        hideBottomLine();

        setTitle(getString(R.string.group_members_info_title));
        ImmersionBar.with(this).
                statusBarDarkFont(false).
                init();
        setTitleViewColor(R.color.white);
        setNavigationBarBgColor(R.color.colorBgDarkPage);


        // Kept on the activity; the presenter reads the same extra from the intent on its own.
        conversationId = getIntent().getStringExtra("conversionId");
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The presenter returns right away until the member list has loaded.
                getPresenter().search(s.toString());
            }
        });

    }

}

/*
 * Group settings screen: a list activity whose header holds one switch per group option and whose
 * rows show members through GroupInfoViewHolder. When the adapter builds the header, GroupHeader
 * finds every option view, initHeardView attaches the listeners, and initGroupDatas copies the
 * presenter's ChatInfo into the views through setCheckedImmediatelyNoEvent. A switch change sends
 * one GroupChatSetting value with its new state to GroupSettingPresenter.groupChatSetting.
 * Dismissing the group asks for confirmation first, and returning from the member picker closes
 * the screen.
 */
package com.im.vt.ui.group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.common.component.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.framework.mvp.core.RequiresPresenter;
import com.framework.mvp.expansion.list.ListConfig;
import com.framework.mvp.expansion.list.NavigationListActivity;
import com.im.vt.R;
import com.im.vt.model.entity.ChatInfo;
import com.im.vt.model.entity.GroupMember;
import com.im.vt.permission.DialogManager;
import com.im.vt.ui.view.CommonOptionLayout;
import com.im.vt.utils.ClickUtils;
import com.vt.common.proto.Conversation;

@RequiresPresenter(GroupSettingPresenter.class)
public class GroupSettingActivity extends NavigationListActivity<GroupSettingPresenter, GroupMember> {

    /**
     * These header views stay null until GroupHeader.onCreateView assigns them. initHeardView,
     * initGroupDatas and setMuteScreenRecord dereference them, so those methods only work once the
     * header exists.
     */
    public CommonOptionLayout chatToGroupOption, anonymousOption;
    public TextView inviteTipView;
    /**
     * Starts empty and is replaced in onCreate by the "conversionId" extra, which is null if the
     * intent lacks it. The listeners read this field at click time, so they use the replaced
     * value.
     */
    public String conversationId = "";
    public CommonOptionLayout onlyManagerAddOption, qrCodeAddOption;
    public CommonOptionLayout encryptionOption, atAllOption;
    public TextView dismissGroupView;
    public CommonOptionLayout allForbiddenOption;
    public CommonOptionLayout muteScreenRecordOption;
    public CommonOptionLayout forbidPrivateChatOption;
    public CommonOptionLayout joinApplyOption;
    public CommonOptionLayout walletVerifyOption;
    public CommonOptionLayout groupManagersOption;

    /**
     * A fast double click returns without starting anything, so a repeated tap opens the screen
     * only once. The extra key "conversionId" is the same key onCreate reads.
     */
    public static void startGroupSettingActivity(Context context, String conversionId) {
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("conversionId", conversionId);
        intent.setClass(context, GroupSettingActivity.class);
        context.startActivity(intent);
    }

    public void addHeaderView() {
        // Only registers the header item; its views, listeners and initial states are created
        // later, when the adapter calls GroupHeader.onCreateView.
        getPresenter().getAdapter().addHeader(new GroupHeader());
    }

    public void registerObservers(boolean register) {
    }

    @Override
    public ListConfig getConfig() {
        // Uses activity_group_set as the container layout and turns off the progress view at
        // start.
        return super.getConfig().setContainerLayoutRes(R.layout.activity_group_set).setStartWithProgress(false);
    }

    @Override
    public BaseViewHolder<GroupMember> getViewHolder(ViewGroup parent, int viewType) {
        return new GroupInfoViewHolder(parent);
    }

    /**
     * Wires every header control. Each switch maps to exactly one GroupChatSetting value and
     * forwards its new checked state with the current conversationId.
     */
    private void initHeardView() {

        groupManagersOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingGroupManagerActivity.startSettingGroupManagerActivity(GroupSettingActivity.this, conversationId, 0);
            }
        });
        chatToGroupOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The 14 passed here is the request code that onActivityResult checks, so this
                // screen finishes when the member list returns.
                GroupMemberListActivity.startGroupMemberListActivity(GroupSettingActivity.this, getPresenter().getChatInfo().getGroupUserList(), conversationId, 14);
            }
        });

        onlyManagerAddOption.setOnCheckedChangeListener(new CommonOptionLayout.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(View tItem, boolean isChecked) {
                getPresenter().groupChatSetting(conversationId, Conversation.GroupChatSetting.onlyManagerCanAdd, isChecked);
            }
        });

        qrCodeAddOption.setOnCheckedChangeListener(new CommonOptionLayout.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(View tItem, boolean isChecked) {
                getPresenter().groupChatSetting(conversationId, Conversation.GroupChatSetting.addGroupByQrCode, isChecked);
            }
        });

        joinApplyOption.setOnCheckedChangeListener(new CommonOptionLayout.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(View tItem, boolean isChecked) {
                // The invite tip follows the join-apply switch, the same rule initGroupDatas uses
                // when loading.
                inviteTipView.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                getPresenter().groupChatSetting(conversationId, Conversation.GroupChatSetting.addGroupNeedApply, isChecked);
            }
        });

        walletVerifyOption.setOnCheckedChangeListener(new CommonOptionLayout.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(View tItem, boolean isChecked) {
                getPresenter().groupChatSetting(conversationId, Conversation.GroupChatSetting.validWallet, isChecked);
            }
        });

        atAllOption.setOnCheckedChangeListener(new CommonOptionLayout.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(View tItem, boolean isChecked) {
                getPresenter().groupChatSetting(conversationId, Conversation.GroupChatSetting.onlyManagerCanAtAll, isChecked);
            }
        });

        encryptionOption.setOnCheckedChangeListener(new CommonOptionLayout.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(View tItem, boolean isChecked) {
                getPresenter().groupChatSetting(conversationId, Conversation.GroupChatSetting.encrypted, isChecked);
            }
        });
        anonymousOption.setOnCheckedChangeListener(new CommonOptionLayout.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(View tItem, boolean isChecked) {
                getPresenter().groupChatSetting(conversationId, Conversation.GroupChatSetting.supportAnonymous, isChecked);
            }
        });
        allForbiddenOption.setOnCheckedChangeListener(new CommonOptionLayout.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(View tItem, boolean isChecked) {
                getPresenter().groupChatSetting(conversationId, Conversation.GroupChatSetting.allForbidden, isChecked);
            }
        });
        muteScreenRecordOption.setOnCheckedChangeListener(new CommonOptionLayout.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(View tItem, boolean isChecked) {
                getPresenter().groupChatSetting(conversationId, Conversation.GroupChatSetting.muteScreenRecord, isChecked);
            }
        });
        forbidPrivateChatOption.setOnCheckedChangeListener(new CommonOptionLayout.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(View tItem, boolean isChecked) {
                getPresenter().groupChatSetting(conversationId, Conversation.GroupChatSetting.forbidPrivateChat, isChecked);
            }
        });

        dismissGroupView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The group is cleared only from the listener handed to the dialog. The title is
                // empty and null is passed for the other listener.
                DialogManager.showDialog(GroupSettingActivity.this, "", getResources().getString(R.string.clear_group_dialog), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getPresenter().clearGroup(conversationId);
                    }
                }, null);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate; the option views themselves are found by hand in
        // GroupHeader, not by this call.
        ButterKnife.bind(this);
        getNavigationBar().setBottomView(true);
        hideBottomLine();
        setTitleViewColor(R.color.white);
        setLeftDrawable(R.drawable.ic_back_white);
        setNavigationBarBgColor(R.color.color_111111);
        setParentBackgroundColor(getColor(R.color.color_111111));
        // The key "conversionId" must match the one startGroupSettingActivity writes.
        conversationId = getIntent().getStringExtra("conversionId");
        setTitle(getString(R.string.group_setting));
        hideBottomLine();
        registerObservers(true);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        registerObservers(false);
    }

    /**
     * Header item for the member list. onCreateView inflates header_group_setting without a
     * parent, stores each option view in the activity's fields, wires the listeners and fills
     * their states. onBindView is empty, so rebinding the header changes nothing.
     */
    public class GroupHeader implements RecyclerArrayAdapter.ItemView {
        @Override
        public View onCreateView(ViewGroup parent) {
            View view = getLayoutInflater().inflate(R.layout.header_group_setting, null);
            onlyManagerAddOption = view.findViewById(R.id.tl_only_mng_add);
            qrCodeAddOption = view.findViewById(R.id.tl_qr_add);
            joinApplyOption = view.findViewById(R.id.tl_join_ap);
            walletVerifyOption = view.findViewById(R.id.tl_wallet_verify);
            inviteTipView = view.findViewById(R.id.tv_group_invite_tip);
            groupManagersOption = view.findViewById(R.id.item_group_managers);
            chatToGroupOption = view.findViewById(R.id.chat_to_group_o);
            atAllOption = view.findViewById(R.id.chat_at_setting);
            anonymousOption = view.findViewById(R.id.tl_can_anonymous);
            encryptionOption = view.findViewById(R.id.tl_group_encryption);
            allForbiddenOption = view.findViewById(R.id.allForbidden);
            muteScreenRecordOption = view.findViewById(R.id.mute_screen_record);
            forbidPrivateChatOption = view.findViewById(R.id.forbidPrivateChat);
            dismissGroupView = view.findViewById(R.id.tv_dismis_group);
            // Listeners are attached before the states are filled. initGroupDatas dereferences the
            // presenter's ChatInfo, so that ChatInfo must be non-null when the header is first
            // created.
            refreshHeaderView(GroupSettingActivity.this);
            initGroupDatas(getPresenter().getChatInfo());
            return view;
        }

        @Override
        public void onBindView(View headerView) {

        }
    }

    /**
     * Static entry point that only calls initHeardView on the given activity.
     */
    public static void refreshHeaderView(GroupSettingActivity groupSettingActivity) {
        groupSettingActivity.initHeardView();
    }

    /**
     * Copies ChatInfo flags into the header. The dismiss button is shown only to the owner. The
     * anonymous and encryption options, both the row and its switch, are enabled only when
     * ChatInfo allows them, yet their checked state is set either way. For example, a non-owner
     * with addGroupNeedApply true sees the dismiss button hidden, the join-apply switch on and the
     * invite tip visible.
     */
    public void initGroupDatas(ChatInfo chatInfo) {
        if (chatInfo.isMyOwner()) {
            dismissGroupView.setVisibility(View.VISIBLE);
        } else {
            dismissGroupView.setVisibility(View.GONE);
        }
        onlyManagerAddOption.setCheckedImmediatelyNoEvent(chatInfo.isOnlyManagerCanAdd());
        qrCodeAddOption.setCheckedImmediatelyNoEvent(chatInfo.isAddGroupByQrCode());
        joinApplyOption.setCheckedImmediatelyNoEvent(chatInfo.isAddGroupNeedApply());
        walletVerifyOption.setCheckedImmediatelyNoEvent(chatInfo.isWalletVerify());
        inviteTipView.setVisibility(chatInfo.isAddGroupNeedApply() ? View.VISIBLE : View.GONE);
        atAllOption.setCheckedImmediatelyNoEvent(chatInfo.isOnlyManagerCanAtAll());
        anonymousOption.setEnabled(chatInfo.canShowSupportAnonymous());
        anonymousOption.getSwitchButton().setEnabled(chatInfo.canShowSupportAnonymous());
        anonymousOption.setCheckedImmediatelyNoEvent(chatInfo.isSupportAnonymous());
        encryptionOption.setEnabled(chatInfo.canShowEncrypted());
        encryptionOption.getSwitchButton().setEnabled(chatInfo.canShowEncrypted());
        encryptionOption.setCheckedImmediatelyNoEvent(chatInfo.needEncrypted());
        forbidPrivateChatOption.setCheckedImmediatelyNoEvent(chatInfo.isForbidPrivateChat());
        allForbiddenOption.setCheckedImmediatelyNoEvent(chatInfo.isAllForbidden());
        muteScreenRecordOption.setCheckedImmediatelyNoEvent(chatInfo.isMuteScreenRecord());
    }

    /**
     * Updates only the screen-record switch, through the same setter initGroupDatas uses. The
     * header must already exist.
     */
    public void setMuteScreenRecord(boolean bo){
        muteScreenRecordOption.setCheckedImmediatelyNoEvent(bo);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 14 is the request code used when opening GroupMemberListActivity. Any return with it
        // finishes this screen, whatever the resultCode.
        if (requestCode == 14) {
            finish();
        }
    }
}

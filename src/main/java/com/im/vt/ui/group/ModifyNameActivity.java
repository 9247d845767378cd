/*
 * Shared editing screen for five kinds of name: group nickname, group remark, contact remark,
 * group name and space nickname. The `uiType` extra picks the title, hint, info text and avatar
 * source in `initData`, and picks the presenter call in the confirm button's click handler. A text
 * watcher works out `canSubmit`, and `updateSendStatus` copies it onto the confirm button. Input
 * passes a sensitive-word check before it is sent. The static starter writes the same extra keys
 * that `initData` reads.
 */
package com.im.vt.ui.group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.common.component.view.ClearEditText;
import com.framework.mvp.core.RequiresPresenter;
import com.framework.mvp.model.AbsModel;
import com.gyf.immersionbar.ImmersionBar;
import com.im.vt.R;
import com.im.vt.model.ContactModel;
import com.im.vt.model.SessionModel;
import com.im.vt.model.entity.ChatInfo;
import com.im.vt.model.entity.ContactEntity;
import com.im.vt.model.helper.SensitiveWordHelper;
import com.im.vt.ui.old.BaseNavigationBarActivity;
import com.im.vt.utils.AvatarUtil;
import com.im.vt.utils.ClickUtils;
import com.im.vt.widget.PendantImageView;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;

import java.util.Objects;

@RequiresPresenter(ModifyNamePresenter.class)
public class ModifyNameActivity extends BaseNavigationBarActivity<ModifyNamePresenter> {


    public String originalName;

    public String avatarUrl;

    public String conversionId;

    /**
     * Values for the "uiType" extra. Each one selects a branch in `initData` and in the confirm
     * handler.
     */
    public static final int MODIFY_GROUP_NICK_NAME = 1;
    public static final int MODIFY_GROUP_REMAKE = 2;
    public static final int MODIFY_CONTACT_REMAKE = 3;
    public static final int MODIFY_GROUP_NAME = 4;
    public static final int MODIFY_SPACE_NAME = 5;

    /**
     * `getInt` falls back to 0 when the extra is absent. Zero matches no branch, so the title,
     * hint and info text keep their layout defaults and the confirm button does nothing.
     */
    public int uiType = 0;

    @BindView(R.id.ed_edit)
    ClearEditText edit;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.info)
    TextView info;
    @BindView(R.id.img_user_logo)
    PendantImageView logo;
    @BindView(R.id.sure)
    TextView sure;


    @Override
    public void initData() {
        super.initData();
        // Falls back to "" when the "name" extra is missing, so `originalName` is never null in
        // the comparisons below.
        originalName = Objects.requireNonNull(getIntent().getExtras()).getString("name", "");
        conversionId = Objects.requireNonNull(getIntent().getExtras()).getString("conversionId");
        uiType = Objects.requireNonNull(getIntent().getExtras()).getInt("uiType");
        avatarUrl = Objects.requireNonNull(getIntent().getExtras()).getString("icoin");

        if (!TextUtils.isEmpty(originalName)) {
            edit.setText(originalName);
        }

        // The logo first follows whether an avatar URL was given. Several branches below make it
        // visible again once local data is found.
        if (TextUtils.isEmpty(avatarUrl)) {
            logo.setVisibility(View.GONE);
        } else {
            logo.setVisibility(View.VISIBLE);
        }
        edit.setText(originalName);
        // The clearable edit text is capped at 32 characters for every mode.
        edit.setMaxLen(32);

        // Group modes draw the avatar from the locally cached chat and its member list. If the
        // chat is not cached, the avatar is left as set above.
        if (uiType == MODIFY_GROUP_NICK_NAME) {
            ChatInfo info = AbsModel.getInstance(SessionModel.class).getConversationChatInfoWithoutLastMsg(conversionId);
            if (info != null) {
                logo.setVisibility(View.VISIBLE);
                AvatarUtil.INSTANCE.loadTeamBuddyAvatar(logo, avatarUrl, conversionId, info.getGroupUserList());
            }
            title.setText(R.string.modify_info_group_nick_title);
            edit.setHint(R.string.modify_info_group_nick_hit);
            this.info.setText(R.string.modify_info_group_nick_info);
        } else if (uiType == MODIFY_GROUP_REMAKE) {
            ChatInfo info = AbsModel.getInstance(SessionModel.class).getConversationChatInfoWithoutLastMsg(conversionId);
            if (info != null) {
                logo.setVisibility(View.VISIBLE);
                AvatarUtil.INSTANCE.loadTeamBuddyAvatar(logo, avatarUrl, conversionId, info.getGroupUserList());
            }
            title.setText(R.string.modify_info_group_remake_title);
            edit.setHint(R.string.modify_info_group_remake_hit);
            this.info.setText(R.string.modify_info_group_remake_info);
        } else if (uiType == MODIFY_CONTACT_REMAKE) {
            // For a contact remark, `conversionId` is looked up as a contact, and the contact's
            // full name goes to the avatar loader.
            ContactEntity item = AbsModel.getInstance(ContactModel.class).getContactEntity(conversionId);
            if (item != null) {
                logo.setVisibility(View.VISIBLE);
                AvatarUtil.INSTANCE.loadAvatar(logo, avatarUrl, item.getFullName(), conversionId);
            }
            title.setText(R.string.modify_info_group_remake_title);
            edit.setHint(R.string.modify_info_contact_remake_hit);
            this.info.setText(R.string.modify_info_contact_remake_info);
        } else if (uiType == MODIFY_GROUP_NAME) {
            ChatInfo info = AbsModel.getInstance(SessionModel.class).getConversationChatInfoWithoutLastMsg(conversionId);
            if (info != null) {
                logo.setVisibility(View.VISIBLE);
                AvatarUtil.INSTANCE.loadTeamBuddyAvatar(logo, avatarUrl, conversionId, info.getGroupUserList());
            }
            // Group-name and space-name modes start with confirm disabled, and no info text is
            // shown.
            sure.setEnabled(false);
            title.setText(getString(R.string.group_name_info));
            this.info.setVisibility(View.GONE);
            edit.setHint(R.string.modify_info_group_name_hit);
        }else if (uiType == MODIFY_SPACE_NAME){
            // Space mode loads the URL straight into the logo with no local lookup.
            logo.loadAvatar(avatarUrl);
            sure.setEnabled(false);
            title.setText(getString(R.string.str_space_nick_name));
            this.info.setVisibility(View.GONE);
            edit.setHint(R.string.str_space_nick_name_hint);
        }
        QMUIKeyboardHelper.showKeyboard(edit, true);
    }

    @Override
    public void initView() {
        super.initView();
        setLeftDrawable(R.mipmap.icon_new_back);
        ImmersionBar.with(this).statusBarDarkFont(false).init();
        setTitleViewColor(R.color.white);
        setNavigationBarBgColor(R.color.colorBgDarkPage);
        hideBottomLine();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // A group name must be non-blank and different from the original. For example,
                // with original "Team", "  " and "Team" give false, while "Team2" gives true.
                if (uiType == MODIFY_GROUP_NAME){
                    if (TextUtils.isEmpty(s.toString().trim())) {
                        canSubmit = false;
                    }else {
                        canSubmit = !s.toString().equals(originalName);
                    }
                } else {
                    // Other modes allow a blank value as well as any change. With original "Ann",
                    // "Ann" gives false, while "Bo", "" and "  " give true. This lets a remark or
                    // nickname be cleared.
                    canSubmit = !s.toString().equals(originalName) || TextUtils.isEmpty(s.toString().trim());
                }
                refreshSendStatus(ModifyNameActivity.this);
            }
        });

        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String newNickName = edit.getText().toString();
                // 过滤敏感词
                boolean iscontain = SensitiveWordHelper.handleSensitiveWord(newNickName);
                // When the helper reports a match, nothing is sent.
                if (iscontain){
                    return;
                }
                // The raw text is sent untrimmed, unlike `ModifyGroupNickNameActivity`.
                if (uiType == MODIFY_GROUP_NICK_NAME) {
                    getPresenter().setGroupNickName(conversionId, newNickName);
                } else if (uiType == MODIFY_GROUP_REMAKE) {
                    getPresenter().setGroupRemark(conversionId, newNickName);
                } else if (uiType == MODIFY_CONTACT_REMAKE) {
                    getPresenter().setRemarks(conversionId, newNickName);
                } else if (uiType == MODIFY_GROUP_NAME){
                    getPresenter().setGroupName(conversionId, newNickName);
                }else if (uiType == MODIFY_SPACE_NAME){
                    getPresenter().setSpaceNickName(conversionId,newNickName);
                }
            }
        });
    }

    /**
     * Set only by the text watcher, so the initial button state comes from the layout, or from the
     * explicit disable in the group-name and space-name branches.
     */
    public boolean canSubmit = false;

    private void updateSendStatus() {
        sure.setEnabled(canSubmit);
    }

    /**
     * Extra keys here must match those read in `initData`. "icoin" carries `imagePath`, and the
     * caller's `uiType` should be one of the `MODIFY_` constants.
     */
    public static void startModifyGroupNickNameActivity(Context context, String conversionId, String imagePath, String nickName, int uiType) {
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("conversionId", conversionId);
        bundle.putString("name", nickName);
        bundle.putInt("uiType", uiType);
        bundle.putString("icoin", imagePath);
        Intent intent = new Intent(context, ModifyNameActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public View onCreateView(Bundle savedInstanceState) {
        return getLayoutInflater().inflate(R.layout.activity_modify_name, null);
    }

    /**
     * Static bridge to the private `updateSendStatus`, used from the anonymous text watcher.
     */
    public static void refreshSendStatus(ModifyNameActivity activity) {
        activity.updateSendStatus();
    }
}

/*
 * A member picker started for a result. Its request code sets the title, single or multiple
 * choice, whether the "complete" button shows and the confirm button's text. Confirm, or the right
 * button in most modes, returns the selected members under EXTRA_MEMBER. In the two owner-change
 * modes, the right button instead asks for confirmation and then calls the presenter's
 * changeGroupOwner. Search text goes to the presenter on every edit.
 */
package com.im.vt.ui.group;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.common.component.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.common.component.view.ClearEditText;
import com.framework.mvp.core.RequiresPresenter;
import com.framework.mvp.expansion.list.ListConfig;
import com.framework.mvp.expansion.list.NavigationListActivity;
import com.gyf.immersionbar.ImmersionBar;
import com.im.vt.R;
import com.im.vt.db.VtUserCache;
import com.im.vt.manager.SessionManager;
import com.im.vt.model.entity.ChatInfo;
import com.im.vt.model.entity.GroupMember;
import com.im.vt.permission.DialogManager;
import com.im.vt.utils.AppUtil;
import com.im.vt.utils.ClickUtils;

import java.util.ArrayList;
import java.util.List;

@RequiresPresenter(GroupMemberListPresenter.class)
public class GroupMemberListActivity extends NavigationListActivity<GroupMemberListPresenter, GroupMember>
        implements RecyclerArrayAdapter.OnItemClickListener {

    @BindView(R.id.btn_confirm)
    TextView btnConfirm;
    @BindView(R.id.et_content)
    ClearEditText etContent;
    @BindView(R.id.tv_selectedTips)
    TextView tvSelectedTips;
    @BindView(R.id.rl_action)
    RelativeLayout rlAction;

    /**
     * These codes go to startActivityForResult, come back in the "requestCode" extra and are
     * compared in onCreate, onRightClick and updateSelectTips.
     */
    public static final int ADD_MEMBER_REQUEST_CODE = 12;
    public static final int DELETE_MEMBER_REQUEST_CODE = 13;
    public static final int CHANGE_GROUP_OWNER_REQUEST_CODE = 14;
    public static final int DELETE_CONTACT_MEMBER_REQUEST_CODE = 15;
    public static final int ADD_CONTACT_REQUEST_CODE = 16;
    public static final int DELETE_CONTACT_REQUEST_CODE = 17;
    public static final int CHANGE_ROOM_OWNER_REQUEST_CODE = 18;

    /**
     * Key of the ArrayList of selected members that setForResult puts into the result intent.
     */
    public static final String EXTRA_MEMBER = "extra_member";
    /**
     * Stays 0 when the launching intent has no "requestCode" extra, and 0 matches none of the mode
     * constants.
     */
    public int requestCode = 0;

    /**
     * Used only in the add-member confirm text; it becomes Integer.MAX_VALUE when a non-blank
     * title is given.
     */
    public int maxCount = 5;

    /**
     * Callers must pass ArrayList instances, because both lists are cast to ArrayList before being
     * put as extras. A fast double click returns without launching anything.
     */
    public static void startGroupMemberListActivity(Activity activity, List<GroupMember> allGroupMembers, List<GroupMember> selected, int requestCode) {
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("allGroupMembers", (ArrayList<GroupMember>) allGroupMembers);
        intent.putExtra("selected", (ArrayList<GroupMember>) selected);
        intent.putExtra("requestCode", requestCode);
        intent.setClass(activity, GroupMemberListActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Sends a conversation id instead of a preselected list; the extra key is spelled
     * "conversionId".
     */
    public static void startGroupMemberListActivity(Activity activity, List<GroupMember> allGroupMembers, String conversionId, int requestCode) {
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }

        Intent intent = new Intent();
        intent.putExtra("allGroupMembers", (ArrayList<GroupMember>) allGroupMembers);
        intent.putExtra("conversionId", conversionId);
        intent.putExtra("requestCode", requestCode);
        intent.setClass(activity, GroupMemberListActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * A non-blank title from this overload takes priority over the titles chosen by request code
     * in onCreate.
     */
    public static void startGroupMemberListActivity(Activity activity, List<GroupMember> allGroupMembers, List<GroupMember> selected, String title, int requestCode) {
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("allGroupMembers", (ArrayList<GroupMember>) allGroupMembers);
        intent.putExtra("selected", (ArrayList<GroupMember>) selected);
        intent.putExtra("requestCode", requestCode);
        intent.putExtra("title", title);
        intent.setClass(activity, GroupMemberListActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    public String conversationId = "";

    /**
     * The right "complete" button appears only for add, delete and contact-delete members and the
     * two owner changes; ADD_CONTACT and DELETE_CONTACT get none.
     */
    private boolean hasRightBtn() {
        if (requestCode == ADD_MEMBER_REQUEST_CODE ||
                requestCode == DELETE_MEMBER_REQUEST_CODE ||
                requestCode == DELETE_CONTACT_MEMBER_REQUEST_CODE ||
                requestCode == CHANGE_GROUP_OWNER_REQUEST_CODE ||
                requestCode == CHANGE_ROOM_OWNER_REQUEST_CODE)
            return true;
        return false;
    }

    /**
     * According to the comments in onCreate, mode 2 is multiple choice and mode 1 is single
     * choice.
     */
    private void setChoiceMode(int mode) {
        getPresenter().getAdapter().setChoiceMode(mode);
    }

    @Override
    public ListConfig getConfig() {
        return super.getConfig().setContainerLayoutRes(R.layout.activity_group_member_list)
                .setStartWithProgress(true);
    }

    @Override
    public BaseViewHolder<GroupMember> getViewHolder(ViewGroup parent, int viewType) {
        return new GroupMemberForManagerViewholder(parent);
    }

    /**
     * 获取返回的选择成员
     */
    public List<GroupMember> getSelectedMembers() {
        // Turns the adapter's selected positions into members, in the order getSelectedItems
        // returns them.
        List<GroupMember> members = new ArrayList<>();
        for (int pos : getPresenter().getAdapter().getSelectedItems())
            members.add(getPresenter().getAdapter().getItem(pos));
        return members;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

        int id = view.getId();
        // The confirm button returns the whole selection through setForResult(null).
        if (id == R.id.btn_confirm) {
            //直接返回选择的成员
            setForResult(null);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestCode = getIntent().getIntExtra("requestCode", 0);
        // getStringExtra gives null when the launch used an overload without "conversionId", which
        // replaces the "" default.
        conversationId = getIntent().getStringExtra("conversionId");

        String title = getIntent().getStringExtra("title");

        hideBottomLine();

        setLeftDrawable(R.drawable.ic_arrow_square_left);
        setTitleViewColor(R.color.white);
        setNavigationBarBgColor(R.color.color_111111);
        ImmersionBar.with(this).
                barColor(R.color.color_111111).
                init();
        // The right button gets the complete text, black text and a yellow background only in the
        // modes listed in hasRightBtn.
        if (hasRightBtn()) {
            setRightTitle(R.string.complete);
            setRightTitleColor(R.color.black);
            getRightTextView().setBackgroundResource(R.drawable.bg_click_title_right_yellow);
        }

        // 多选
        setChoiceMode(2);
        // A non-blank title skips the whole request-code branch. For example, an owner-change
        // launch with a title keeps multiple choice (mode 2) and a maxCount of Integer.MAX_VALUE.
        if (title != null && !TextUtils.isEmpty(title.trim())) {
            setTitle(title);
            maxCount = Integer.MAX_VALUE;
        } else {
            if (requestCode == ADD_MEMBER_REQUEST_CODE)
                setTitle(R.string.group_add_mamager_title);
            else if (requestCode == DELETE_MEMBER_REQUEST_CODE)
                setTitle(R.string.group_delete_mamager_title);
            else if (requestCode == DELETE_CONTACT_MEMBER_REQUEST_CODE) {
                setTitle(R.string.group_delete_contact_mamager_title);
            } else if (requestCode == CHANGE_GROUP_OWNER_REQUEST_CODE) {
                // 单选
                setChoiceMode(1);
                setTitle(R.string.group_change_manager_title);

            } else if (requestCode == CHANGE_ROOM_OWNER_REQUEST_CODE) {
                // 单选
                setChoiceMode(1);
                setTitle(R.string.transfer_room_owner);
            }
        }

        // The activity is the listener, so clicks reach onClick, which checks for btn_confirm.
        btnConfirm.setOnClickListener(this);
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit with the full current text, including "" once the field is
                // cleared.
                getPresenter().search(s.toString());
            }
        });
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public void onRightClick() {
        // In the owner-change modes only the first selected position counts. If the chosen member
        // is the current user, nothing happens and no message is shown.
        boolean changeManager = requestCode == CHANGE_GROUP_OWNER_REQUEST_CODE;
        boolean changeRoomOwner = requestCode == CHANGE_ROOM_OWNER_REQUEST_CODE;
        if (changeManager || changeRoomOwner) {
            List<Integer> selectList = getPresenter().getAdapter().getSelectedItems();
            if (selectList != null && !selectList.isEmpty()) {

                String owner = VtUserCache.getInstance().getIdentifier();
                GroupMember member = getPresenter().getAdapter().getItem(selectList.get(0));

                if (TextUtils.equals(member.getIdentifier(), owner)) {
                    return;
                }
                // Unlike the list rows, the dialog name is built from the remark and last name
                // only, not the nick name.
                String name = AppUtil.getNickName(member.getRemarkName(), member.getLastName());
                String title = changeManager ? getString(R.string.group_change_manager_title) : getString(R.string.transfer_room_owner);

                String content = changeManager ? getString(R.string.group_change_manager_content, name) : getString(R.string.room_change_manager_content, name);

                // The presenter's changeGroupOwner runs only from the dialog's positive action;
                // the conversation id passed is the one read in onCreate.
                DialogManager.showDialog(this, title, content, view -> getPresenter().changeGroupOwner(conversationId, member), null);
            }
        } else {
            // Every other mode returns the current selection and finishes.
            setForResult(null);
        }
    }

    /**
     * A null member puts the selected list into the result. A non-null member gives RESULT_OK with
     * no data intent, and the member itself is not added to the result.
     */
    public void setForResult(GroupMember member) {
        if( member == null ) {
            List<GroupMember> selected = getSelectedMembers();
            Intent intent = new Intent();
            intent.putExtra(EXTRA_MEMBER, (ArrayList<GroupMember>) selected);
            setResult(RESULT_OK, intent);
        } else {
            setResult(RESULT_OK);
        }
        // The activity finishes in both branches, right after the result is set.
        finish();
    }

    /**
     * Only in the owner-change modes, finds the first listed member whom the session reports as
     * owner and calls switchSelectedState on that position. If the session is null, nothing
     * changes.
     */
    public void setSelectOwner(){
        if( requestCode == CHANGE_GROUP_OWNER_REQUEST_CODE || requestCode == CHANGE_ROOM_OWNER_REQUEST_CODE) {
            ChatInfo session = SessionManager.getSession(conversationId);
            List<GroupMember> datas = getPresenter().getAdapter().getAllData();
            int i = 0;
            for(i=0;i<datas.size();i++) {
                GroupMember member = datas.get(i);
                if (session != null && session.isOwner(member.getIdentifier())) {
                    getPresenter().getAdapter().switchSelectedState(i);
                    return;
                }
            }
        }
    }

    public int updateSelectTips(List<GroupMember> selected) {
        // The count adds the adapter's selected items and the size of the passed list. For
        // example, 2 selected plus a list of 3 shows 5, and in add mode it also shows maxCount,
        // such as "5" of "5".
        int count = getPresenter().getAdapter().getSelectedItemCount();
        if( selected != null ) {
            count += selected.size();
        }
        tvSelectedTips.setText(getString(R.string.select_num, "" + count));

        if (requestCode == ADD_MEMBER_REQUEST_CODE) {
            btnConfirm.setText(getString(R.string.selected_group_member_count, "" + count, "" + maxCount));
        } else if( requestCode == DELETE_MEMBER_REQUEST_CODE
                || requestCode == DELETE_CONTACT_MEMBER_REQUEST_CODE
                || requestCode == ADD_CONTACT_REQUEST_CODE
                || requestCode == DELETE_CONTACT_REQUEST_CODE) {
            btnConfirm.setText(R.string.confirm);
        } else {
            // All modes not named above hide the whole action bar that holds the tips and the
            // confirm button.
            rlAction.setVisibility(View.GONE);
        }
        return count;
    }

}

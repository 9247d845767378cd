/*
 * Presenter for a screen that lists group members or managers in a RecyclerView, followed by an
 * add entry and sometimes a delete entry. uiType 0, 2 and 3 load a conversation's ChatInfo
 * asynchronously and fill the list from it; uiType 1 builds the list from intent extras for the
 * current company. currentMembers mirrors the member rows in the adapter, without the two button
 * rows. Add and delete actions send a request through ChatModel and change the list only in the
 * success callback; the company path rebuilds the whole list through the one-argument
 * initGroupMembers.
 */
package com.im.vt.ui.group;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.common.component.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.common.util.Utils;
import com.framework.mvp.expansion.list.NavigationListActivityPresenter;
import com.framework.mvp.model.AbsModel;
import com.im.vt.R;
import com.im.vt.db.SpaceInfoRealm;
import com.im.vt.model.ChatModel;
import com.im.vt.model.GroupModel;
import com.im.vt.model.OrganizationModel;
import com.im.vt.model.SessionModel;
import com.im.vt.model.SpaceModel;
import com.im.vt.model.entity.ChatInfo;
import com.im.vt.model.entity.ContactEntity;
import com.im.vt.model.entity.GroupMember;
import com.im.vt.model.entity.OrganizationDetail;
import com.im.vt.network.BaseCallback;
import com.im.vt.ui.profile.ProfileActivity;
import com.vt.common.proto.Conversation;
import com.vt.common.proto.GroupConversation;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class SettingGroupManagerPresenter extends NavigationListActivityPresenter<SettingGroupManagerActivity, GroupMember> implements RecyclerArrayAdapter.OnItemClickListener {

    /**
     * Set only inside queryChatInfo's callback, so it stays null until the conversation has
     * loaded, and in uiType 1.
     */
    private ChatInfo chatInfo;
    public String conversationId;
    /**
     * The code branches on the values 0 to 3: 0, 2 and 3 query chat info, and 1 takes members from
     * the intent.
     */
    public int uiType = 0;
    public int companyID = 0;
    public OrganizationDetail organizationDetail;
    public List<GroupMember> currentMembers = new ArrayList<GroupMember>();
    /**
     * The two button rows are kept as fields so they can be taken out of the adapter by reference
     * before the member rows change.
     */
    public GroupMember addButtonMember = new GroupMember(SettingGroupManagerActivity.ACTION_ADD);
    public GroupMember deleteButtonMember = new GroupMember(SettingGroupManagerActivity.ACTION_DELETE);
    public String ownerIdentifier;
    /**
     * When true, the delete entry is shown even if the owner is the only member left.
     */
    public boolean canRemoveOwner = false;

    @Override
    public void onCreateView(@NonNull SettingGroupManagerActivity view) {
        super.onCreateView(view);


        conversationId = getView().getIntent().getStringExtra("conversionId");
        uiType = getView().getIntent().getIntExtra("uiType", 0);
        companyID = getView().getIntent().getIntExtra("companyID", 0);

        getView().getListView().setLayoutManager(new LinearLayoutManager(getView()));


        if (uiType == 0 ||
                uiType == 3 ||
                uiType == 2) {
            queryChatInfo();
        } else if (uiType == 1) {
            //公司成员：从当前公司和传入的成员列表初始化
            this.organizationDetail = AbsModel.getInstance(OrganizationModel.class).getSynCurrentCompany();
            // Without a current company with a non-zero id the screen closes, and the return skips
            // reading the member extras.
            if (organizationDetail == null || organizationDetail.getId() == 0) {
                getView().finish();
                return;
            }

            ArrayList<GroupMember> groupMembers = (ArrayList<GroupMember>) getView().getIntent().getSerializableExtra("groupMembers");
            ownerIdentifier = getView().getIntent().getStringExtra("ownerIdentifier");
            canRemoveOwner = getView().getIntent().getBooleanExtra("canRemoveOwner", false);
            // The sort needs the groupMembers extra to be non-null, and it puts the owner first
            // before the list is shown.
            Collections.sort(groupMembers, new SortExternalContactsManager(ownerIdentifier));
            initGroupMembers(groupMembers);
        }

        getAdapter().setOnItemClickListener(this);
    }

    /**
     * With isAdd the given members are appended; otherwise each row with a matching identifier is
     * removed. Neither branch adds the button rows back.
     */
    public void initGroupMembers(List<GroupMember> groupMembers, boolean isAdd) {
        getAdapter().remove(addButtonMember);
        getAdapter().remove(deleteButtonMember);

        if (isAdd) {
            currentMembers.addAll(groupMembers);
            getAdapter().addAll(groupMembers);
        } else {
            for (GroupMember groupMember : groupMembers) {
                int position = getPosition(groupMember);
                if (position != -1) {
                    getAdapter().remove(position);
                }
            }
            currentMembers.clear();
            // The buttons were removed at the top, so the adapter data copied here holds member
            // rows only.
            currentMembers.addAll(getAdapter().getAllData());
        }

        // This can run from asynchronous callbacks, so the view is checked before it is used.
        if (getView() != null) {
            getView().onLoadComplete();
        }
    }

    /**
     * Linear search by identifier, not by object identity, so a separately built GroupMember still
     * finds its row; returns -1 when nothing matches.
     */
    private int getPosition(GroupMember groupMember) {
        int size = getAdapter().getCount();
        for (int i = 0; i < size; i++) {
            GroupMember findMember = getAdapter().getItem(i);
            if (findMember.getIdentifier().equals(groupMember.getIdentifier())) {
                return i;
            }

        }
        return -1;
    }


    /**
     * Full rebuild: everything is cleared, the members are added, then the add entry is always
     * appended and the delete entry only under the owner rules below.
     */
    public void initGroupMembers(List<GroupMember> groupMembers) {
        // length stays 0 for a null list, so the delete entry is left out; an empty list gives
        // only the add entry.
        int length = 0;
        if (groupMembers != null) {
            length = groupMembers.size();
        }
        currentMembers.clear();
        getAdapter().remove(addButtonMember);
        getAdapter().remove(deleteButtonMember);
        getAdapter().removeAll();

        currentMembers.addAll(groupMembers);
        getAdapter().addAll(groupMembers);

        getAdapter().add(addButtonMember);
        if (length <= 0) {
        } else {
            if (canRemoveOwner || TextUtils.isEmpty(ownerIdentifier)) {
                getAdapter().add(deleteButtonMember);
            } else {
                // Example: ownerIdentifier "u7" and a single member "x_u7" gives no delete entry;
                // two members, or one member "u8", gives one.
                if (length > 1 || !groupMembers.get(0).getIdentifier().endsWith(ownerIdentifier)) {
                    //仅剩群主一人时不显示删除按钮
                    getAdapter().add(deleteButtonMember);
                }

            }
        }
    }

    private boolean isCanAddGroupMember() {
        return chatInfo.isMyOwner() && currentMembers.size() < 5;
    }

    private boolean isCanDeleteGroupMember() {
        return chatInfo.isMyOwner() && currentMembers.size() > 1;
    }



    @Override
    public void onItemClick(int position) {
        // Bounds check against the adapter data, so a stale position from the click is ignored.
        if (position >= 0 && getAdapter().getAllData() != null && position < getAdapter().getAllData().size()) {
            GroupMember groupMember = getAdapter().getItem(position);
            ProfileActivity.Companion.startActivity(getActivity(), groupMember.getIdentifier(), groupMember.getNickName());
        }
    }

    public void queryChatInfo() {
        final SessionModel sessionModel = AbsModel.getInstance(SessionModel.class);
        sessionModel.getConversation(conversationId).subscribe(new Consumer<ChatInfo>() {
            @Override
            public void accept(ChatInfo chatInfo) throws Exception {
                // Stored before the members load, because the add and manager actions later read
                // the space id from it.
                SettingGroupManagerPresenter.this.chatInfo = chatInfo;
                final String spaceId = chatInfo.getSpaceId();
                if (!TextUtils.isEmpty(spaceId)) {
                    // When the chat has a space, the members load only after querySpace emits;
                    // otherwise they load at once with a null space.
                    AbsModel.getInstance(SpaceModel.class).querySpace(spaceId).subscribe(space -> loadMembers(space, chatInfo));
                } else {
                    loadMembers(null, chatInfo);
                }
            }
        });
    }

    private void loadMembers(final SpaceInfoRealm space, final ChatInfo chatInfo) {
        if (getView() != null) {
            getView().updateUI(space, chatInfo);
        }
        // uiType 3 uses the user list already held in ChatInfo; the other types fetch members
        // through GroupModel and pass the manager list.
        if (uiType == 3) {
            initGroupMembers(chatInfo.getGroupUserList(), true);

        } else {
            final ArrayList<String> managerList = chatInfo.getManagerList();
            AbsModel.getInstance(GroupModel.class).getGroupMembers(conversationId, managerList).subscribe(groupMembers -> initGroupMembers(groupMembers, true));

        }
    }

    /**
     * Opens the member picker with the current conversation and passes requestCode back with the
     * result.
     */
    private void setDeletegroupMember(List<GroupMember> allMembers, final int requestCode) {
        GroupMemberListActivity.startGroupMemberListActivity(getView(), allMembers, conversationId, requestCode);
    }

    /**
     * 不含添加和删除按钮
     *
     * @return
     */
    public ArrayList<GroupMember> getSelectGroupMember() {
        // Builds a new list; the adapter data itself is not changed.
        List<GroupMember> members = getAdapter().getAllData();
        ArrayList<GroupMember> selectedMembers = new ArrayList<GroupMember>();
        for (GroupMember member : members) {
            // The button rows are recognised by identifiers equal to the two action constants.
            if (!member.getIdentifier().equals(SettingGroupManagerActivity.ACTION_ADD) && !member.getIdentifier().equals(SettingGroupManagerActivity.ACTION_DELETE)) {
                selectedMembers.add(member);
            }
        }
        return selectedMembers;
    }

    /**
     * Each contact is converted to a GroupMember; a null list gives an empty rebuild with only the
     * add entry.
     */
    public void initContactEntitys(List<ContactEntity> contactEntitys) {
        List<GroupMember> groupMembers = new ArrayList<GroupMember>();
        if (contactEntitys != null) {
            for (ContactEntity contactEntity : contactEntitys) {
                groupMembers.add(ContactEntity.toGroupMember(contactEntity));
            }
        }

        initGroupMembers(groupMembers);
    }

    /**
     * Orders members whose identifier ends with the owner identifier first, then all others by
     * identifier in descending order.
     */
    public static class SortExternalContactsManager implements Comparator<GroupMember> {

        public SortExternalContactsManager(String ownerIdentifier) {
            this.ownerIdentifier = ownerIdentifier;
        }

        public String ownerIdentifier;

        @Override
        public int compare(GroupMember u1, GroupMember u2) {
            if (!TextUtils.isEmpty(ownerIdentifier)) {
                // An owner match wins only when the other member does not also match.
                if (u1.getIdentifier().endsWith(ownerIdentifier) && !u2.getIdentifier().endsWith(ownerIdentifier)) {
                    return -1;
                }
                if (u2.getIdentifier().endsWith(ownerIdentifier) && !u1.getIdentifier().endsWith(ownerIdentifier)) {
                    return 1;
                }
            }
            // u2 is compared to u1, which reverses the natural string order.
            return u2.getIdentifier().compareTo(u1.getIdentifier());
        }
    }

    /**
     * Requires chatInfo to be loaded already, since its space id goes into the request.
     */
    public void addGroupMember(final List<GroupMember> members) {

        List<String> userId = new ArrayList<>();

        for (GroupMember contact : members) {
            userId.add(contact.getIdentifier());
        }
        final String sapceId = chatInfo.getSpaceId();
        AbsModel.getInstance(ChatModel.class).addRoomMembers(sapceId, conversationId, userId, new BaseCallback<GroupConversation.AddGroupMemberByManagerRsp>() {
            @Override
            public void onSucc(GroupConversation.AddGroupMemberByManagerRsp addGroupConversationMemberRsp) {
                // On success the rows are appended locally without fetching the member list again.
                initGroupMembers(members, true);
                Utils.toast(R.string.add_contact_ok);
            }
        });
    }

    public void addGroupManager(final List<GroupMember> members) {

        List<String> userId = new ArrayList<>();

        for (GroupMember contact : members) {
            userId.add(contact.getIdentifier());
        }
        AbsModel.getInstance(ChatModel.class).addGroupManager(conversationId, userId, new BaseCallback<Conversation.AddGroupManagerRsp>() {
            @Override
            public void onSucc(Conversation.AddGroupManagerRsp addGroupManagerRsp) {
                // The local manager flag is set to true only after the server accepts, and the
                // rows are appended only after that local write emits.
                AbsModel.getInstance(GroupModel.class).setGroupMasters(conversationId, userId, true).subscribe(value -> {
                    initGroupMembers(members, true);
                    Utils.toast(R.string.add_contact_ok);
                });
            }
        });
    }

    public void delGroupManager(final List<GroupMember> members) {

        List<String> userId = new ArrayList<>();

        for (GroupMember contact : members) {
            userId.add(contact.getIdentifier());
        }


        AbsModel.getInstance(ChatModel.class).delGroupManager(conversationId, userId, new BaseCallback<Conversation.DelGroupManagerRsp>() {
            @Override
            public void onSucc(Conversation.DelGroupManagerRsp delGroupManagerRsp) {
                // Same order as adding: the server call first, then the local flag is cleared,
                // then the matching rows come out of the list.
                AbsModel.getInstance(GroupModel.class).setGroupMasters(conversationId, userId, false).subscribe(value -> {
                    //拿到删除群成员，在其结果回调修改界面
                    initGroupMembers(members, false);
                    Utils.toast(R.string.favorite_delete_success);
                });
            }
        });


    }

    public void deleteGroupMember(final List<GroupMember> members) {
        List<String> userId = new ArrayList<>();

        for (GroupMember contact : members) {
            userId.add(contact.getIdentifier());
        }

        // The rows and currentMembers change only in the success callback, so a failed request
        // leaves the list as it was.
        AbsModel.getInstance(ChatModel.class).deleteMembers(conversationId, userId, new BaseCallback<Conversation.DelGroupConversationMemberRsp>() {
            @Override
            public void onSucc(Conversation.DelGroupConversationMemberRsp baseResponse) {
                //拿到删除群成员，在其结果回调修改界面
                initGroupMembers(members, false);
                Utils.toast(R.string.favorite_delete_success);
            }
        });


    }

    public void delContactManager(final List<GroupMember> members) {

        // Drops every current member whose identifier matches any identifier in the given list.
        Iterator<GroupMember> iterator = currentMembers.iterator();
        while (iterator.hasNext()) {
            GroupMember groupMember = iterator.next();
            for (GroupMember contact : members) {
                if (contact.getIdentifier().equals(groupMember.getIdentifier())) {
                    iterator.remove();
                }
            }
        }

        // A separate copy is passed because initGroupMembers clears currentMembers before adding
        // its argument; passing currentMembers itself would empty the list.
        List<GroupMember> groupMembers = new ArrayList<>();

        if (currentMembers.size() > 0) {
            groupMembers.addAll(currentMembers);
        }

        initGroupMembers(groupMembers);
    }

    /**
     * Returns null until queryChatInfo has delivered its result.
     */
    public ChatInfo getChatInfo() {
        return chatInfo;
    }
}

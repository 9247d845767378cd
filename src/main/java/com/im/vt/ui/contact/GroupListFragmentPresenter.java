/*
 * Loads the group chats shown in a contact list fragment and keeps that list current as group
 * events arrive. When the fragment's view is created, it loads data from either the network or
 * local storage, then registers three observers. Those observers patch, refresh or remove single
 * rows as group events come in. The full loaded set is kept in groupList, and the adapter shows
 * either that set or a search-filtered subset, always sorted by SortBy. onDestroy unregisters the
 * observers that onCreateView registered.
 */
package com.im.vt.ui.contact;

import android.os.BaseBundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.common.component.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.framework.mvp.expansion.list.BaseListFragmentPresenter;
import com.framework.mvp.model.AbsModel;
import com.im.vt.app.config.AppConfig;
import com.im.vt.model.GroupMannager;
import com.im.vt.model.GroupModel;
import com.im.vt.model.entity.ChatInfo;
import com.im.vt.model.entity.GroupMember;
import com.im.vt.model.helper.VTUIHelper;
import com.im.vt.model.observe.ConversationGroupObserver;
import com.im.vt.model.observe.ConversationGroupSaveToLocalObserver;
import com.im.vt.model.observe.ConversationObserver;
import com.im.vt.network.BaseCallback;
import com.im.vt.ui.chat.msg.IMMessage;
import com.othershe.combinebitmap.helper.CombineHelper;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class GroupListFragmentPresenter extends BaseListFragmentPresenter<GroupListFragment, ChatInfo> implements RecyclerArrayAdapter.OnItemClickListener {

    private String TAG = "GroupListFragmentPresenter";
    private long lastUpdateTimestamp = 1L;
    /**
     * Full set from the last load, kept apart from the adapter so search can filter from it. Both
     * hold the same ChatInfo objects, so edits made in place through the adapter also show in
     * later searches.
     */
    private List<ChatInfo> groupList = new ArrayList<>();
    public Disposable disposable;

    /**
     * Sorts rows by conversation id in descending string order, so "g2" comes before "g10" because
     * '2' is greater than '1' at the second character.
     */
    public static class SortBy implements Comparator<ChatInfo> {
        @Override
        public int compare(ChatInfo o1, ChatInfo o2) {
            return o2.getConversionId().compareTo(o1.getConversionId());
        }
    }

    /**
     * Every load and search result passes through here, so rows are re-sorted no matter what order
     * the source list had.
     */
    private void initAdapter(List<ChatInfo> data) {
        final List<ChatInfo> mData = data;
        getAdapter().clear();
        getAdapter().addAll(mData);
        getAdapter().sort(new SortBy());
    }

    private void registerObserver(boolean register) {
        VTUIHelper.getInstance().getConversationObservable().registerConversationGroupObserver(conversationGroupObserver, register);
        VTUIHelper.getInstance().getConversationObservable().registerConversationGroupSaveToLocalObserver(conversationGroupSaveToLocalObserver, register);
        VTUIHelper.getInstance().getConversationObservable().registerConversationObserver(conversationObserver, register);
    }

    /**
     * Releases the CombineHelper entry for this id under the app cache path, then removes only the
     * first matching row. If no row matches, only the release happens.
     */
    private void removeGroup(String conversationId) {
        CombineHelper.init().release(AppConfig.getCachePath(), conversationId);
        for (int i = 0; i < getAdapter().getCount(); i++) {
            if (getAdapter().getItem(i).getConversionId().equals(conversationId)) {
                getAdapter().remove(i);
                return;
            }
        }
    }

    /**
     * The notice is not used. A null name or avatar leaves that field unchanged, and only the
     * matched row is redrawn.
     */
    private void updateGroupInfo(String conversationId, String notice, String groupName, String groupAvatar) {
        CombineHelper.init().release(AppConfig.getCachePath(), conversationId);
        for (int i = 0; i < getAdapter().getCount(); i++) {
            ChatInfo item = getAdapter().getItem(i);
            if (item.getConversionId().equals(conversationId)) {
                if (groupName != null) {
                    item.setName(groupName);
                }
                if (groupAvatar != null) {
                    item.setAvatar(groupAvatar);
                }
                getAdapter().notifyItemChanged(i);
                return;
            }
        }
    }

    /**
     * Unlike updateGroupInfo, both values are written even when null, and no CombineHelper release
     * is made.
     */
    private void updateGroupInfoRemarkName(String conversationId, String remark, String name) {
        for (int i = 0; i < getAdapter().getCount(); i++) {
            ChatInfo item = getAdapter().getItem(i);
            if (item.getConversionId().equals(conversationId)) {
                item.setGroupRemark(remark);
                item.setName(name);
                getAdapter().notifyItemChanged(i);
                return;
            }
        }
    }

    /**
     * A request starts only when a row matches. The callback looks up the item's position again
     * because rows may have been removed or re-sorted while the request was running. The
     * subscription goes through addDisposable.
     */
    private void updateGroupMember(String conversationId) {
        CombineHelper.init().release(AppConfig.getCachePath(), conversationId);
        for (int i = 0; i < getAdapter().getCount(); i++) {
            final ChatInfo item = getAdapter().getItem(i);
            if (item.getConversionId().equals(conversationId)) {
                addDisposable(AbsModel.getInstance(GroupModel.class).getGroupMemberList(conversationId).subscribe(new Consumer<List<GroupMember>>() {
                    @Override
                    public void accept(List<GroupMember> groupMemberList) throws Exception {
                        item.setGroupUserList(groupMemberList);
                        GroupListFragmentPresenter.this.getAdapter().notifyItemChanged(GroupListFragmentPresenter.this.getAdapter().getPosition(item));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The row keeps its current members when the request fails.
                    }
                }));
                return;
            }
        }
    }

    /**
     * Fetches groups from the network with 0L and the organization id. On failure it shows the
     * empty state; on success it replaces both groupList and the adapter rows. Both callbacks do
     * nothing once the view is gone.
     */
    public void getGroupList(int OrganizationId) {
        GroupMannager.getInstance().getGroupInfoList(0L, OrganizationId, new BaseCallback<List<ChatInfo>>() {
            @Override
            public void onFaild(String errMsg) {
                if (GroupListFragmentPresenter.this.getView() != null) {
                    GroupListFragmentPresenter.this.getView().getListView().showEmpty();
                }
            }

            @Override
            public void onSucc(List<ChatInfo> groupInfos) {
                if (GroupListFragmentPresenter.this.getView() != null) {
                    GroupListFragmentPresenter.this.groupList.clear();
                    if (groupInfos != null) {
                        GroupListFragmentPresenter.this.groupList.addAll(groupInfos);
                    }
                    GroupListFragmentPresenter.this.initAdapter(groupInfos);
                }
            }
        });
    }

    /**
     * An "organizationid" argument other than -1 fetches that organization from the network.
     * Otherwise the local store is read, and an empty result falls back to a network fetch. For
     * example, argument 7 leads to getGroupList(7), while no argument and an empty store lead to
     * getGroupList(-1).
     */
    public void loadLocalDatas() {
        BaseBundle bundle = getView().getArguments();
        if (bundle != null) {
            int OrganizationId = bundle.getInt("organizationid", -1);
            if (OrganizationId != -1) {
                getGroupList(OrganizationId);
                return;
            }
        }
        addDisposable(AbsModel.getInstance(GroupModel.class).getGroupInfoListLocal().subscribe(new Consumer<List<ChatInfo>>() {
            @Override
            public void accept(List<ChatInfo> groupInfos) throws Exception {
                GroupListFragmentPresenter.this.groupList.clear();
                if (groupInfos != null) {
                    GroupListFragmentPresenter.this.groupList.addAll(groupInfos);
                }
                if (groupInfos == null || groupInfos.size() == 0) {
                    GroupListFragmentPresenter.this.getGroupList(-1);
                } else {
                    GroupListFragmentPresenter.this.initAdapter(GroupListFragmentPresenter.this.groupList);
                }
            }
        }));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        registerObserver(false);
        Disposable disposable2 = this.disposable;
        if (disposable2 != null && !disposable2.isDisposed()) {
            this.disposable.dispose();
        }
    }

    @Override
    public void onItemClick(int position) {
        getView().clickItem(getAdapter().getItem(position));
    }

    /**
     * A null, empty or whitespace-only word shows the full list. Otherwise only the first
     * non-empty of remark, name and last name is tested with a case-sensitive contains, and the
     * word is not trimmed. For example, a group with remark "Team" and name "Dev group" does not
     * match "Dev".
     */
    public void search(String searchWord) {
        Disposable disposable2 = this.disposable;
        if (disposable2 != null && !disposable2.isDisposed()) {
            this.disposable.dispose();
        }
        List<ChatInfo> datas = new ArrayList<>();
        if (TextUtils.isEmpty(searchWord) || TextUtils.isEmpty(searchWord.trim())) {
            datas.addAll(this.groupList);
        } else {
            for (ChatInfo chatInfo : this.groupList) {
                if (!TextUtils.isEmpty(chatInfo.getGroupRemark())) {
                    if (chatInfo.getGroupRemark().contains(searchWord)) {
                        datas.add(chatInfo);
                    }
                } else if (!TextUtils.isEmpty(chatInfo.getName())) {
                    if (chatInfo.getName().contains(searchWord)) {
                        datas.add(chatInfo);
                    }
                } else if (!TextUtils.isEmpty(chatInfo.getLastName()) && chatInfo.getLastName().contains(searchWord)) {
                    datas.add(chatInfo);
                }
            }
        }
        initAdapter(datas);
    }

    @Override
    public void onCreateView(@NonNull GroupListFragment view) {
        super.onCreateView(view);
        loadLocalDatas();
        registerObserver(true);
        getAdapter().setOnItemClickListener(this);
    }

    /**
     * Group events patch the matching row. Member removals and member updates both reload that
     * row's members, and nickname events are ignored.
     */
    public ConversationGroupObserver conversationGroupObserver = new ConversationGroupObserver() {
        @Override
        public void onConversationGroupUpdate(String groupId, String notice, String groupName, String groupAvatar) {
            GroupListFragmentPresenter.this.updateGroupInfo(groupId, notice, groupName, groupAvatar);
        }

        @Override
        public void onConversationGroupRemove(String groupId) {
            GroupListFragmentPresenter.this.removeGroup(groupId);
        }

        @Override
        public void onConversationGroupMemberRemove(String groupId) {
            GroupListFragmentPresenter.this.updateGroupMember(groupId);
        }

        @Override
        public void onConversationGroupMemberUpdate(String groupId) {
            GroupListFragmentPresenter.this.updateGroupMember(groupId);
        }

        @Override
        public void onConversationGroupRemark(String groupId, String remark, String groupName) {
            // Events with an empty group id are dropped.
            if (!TextUtils.isEmpty(groupId)) {
                GroupListFragmentPresenter.this.updateGroupInfoRemarkName(groupId, remark, groupName);
            }
        }

        @Override
        public void onConversationGroupNickName(String groupId, String nickName, String groupName) {
        }
    };
    /**
     * A true flag reloads the whole list through loadLocalDatas, and a false flag removes the row.
     */
    public ConversationGroupSaveToLocalObserver conversationGroupSaveToLocalObserver = new ConversationGroupSaveToLocalObserver() {
        @Override
        public void onConversationGroupSaveToLocal(String conversationId, boolean isSaveToLocal) {
            if (isSaveToLocal) {
                GroupListFragmentPresenter.this.loadLocalDatas();
            } else {
                GroupListFragmentPresenter.this.removeGroup(conversationId);
            }
        }
    };
    /**
     * Only removal changes the list; last-message, unread-count and generic update events are
     * ignored.
     */
    public ConversationObserver conversationObserver = new ConversationObserver() {
        @Override
        public void onConversationUpdateForLastMessage(String Id, IMMessage msg, long unReadCount) {
        }

        @Override
        public void onConversationRemove(String Id) {
            GroupListFragmentPresenter.this.removeGroup(Id);
        }

        @Override
        public void onConversationUnreadCount(String Id, long count) {
        }

        @Override
        public void onConversationUpdate(String Id) {
        }
    };
}

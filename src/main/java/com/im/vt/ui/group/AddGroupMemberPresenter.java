/*
 * Builds, filters and indexes the candidate list for AddGroupMemberActivity, and sends the final
 * request. onCreateView reads the intent extras and, by type, either converts the passed members
 * into contacts or loads all contacts minus the existing members. Both paths end in initData,
 * which sets the sort pinyin, sorts, rebuilds the first-letter list and the sticky headers, and
 * fills the adapter. search and getPositionForWord rely on memberList and firstWordList staying
 * aligned with the adapter rows. complete sends the picked identifiers to the chat or space model
 * according to type and closes the screen on success.
 */
package com.im.vt.ui.group;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.common.component.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.common.util.CommonCallback;
import com.common.util.RegexUtil;
import com.common.util.Utils;
import com.common.util.event.EventBusUtil;
import com.common.util.log.LogUtil;
import com.framework.mvp.expansion.list.NavigationListActivityPresenter;
import com.framework.mvp.model.AbsModel;
import com.im.vt.R;
import com.im.vt.app.App;
import com.im.vt.db.VtUserCache;
import com.im.vt.model.ChatModel;
import com.im.vt.model.ContactModel;
import com.im.vt.model.SpaceModel;
import com.im.vt.model.entity.ContactEntity;
import com.im.vt.model.entity.GroupMember;
import com.im.vt.network.BaseCallback;
import com.im.vt.ui.contact.GroupStickyHeaderAdapter;
import com.im.vt.ui.decoration.VTStickyHeaderDecoration;
import com.im.vt.ui.view.IndexView;
import com.im.vt.utils.AppUtil;
import com.im.vt.utils.PinyinUtils;
import com.vt.common.proto.Conversation;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class AddGroupMemberPresenter extends NavigationListActivityPresenter<AddGroupMemberActivity, ContactEntity> {
    public String id;

    /**
     * Holds the uppercased first letter of each row's pinyin, in adapter order. The sticky header
     * adapter uses it, and it maps an index-bar letter to a row.
     */
    private List<String> firstWordList = new ArrayList<>();

    /**
     * Members passed in the "list" extra. They are the pick source for delete and manager types,
     * and the exclusion set for invites.
     */
    public List<GroupMember> hasChoiedGroupMembers;
    public int type;

    private long lastUpdateTimestamp = 1;
    private List<ContactEntity> contactEntities;
    /**
     * The full sorted list behind the screen; search always filters this list, not the adapter's
     * current contents.
     */
    private List<ContactEntity> memberList = new ArrayList<>();
    private VTStickyHeaderDecoration stickyHeaderDecoration;
    /**
     * The latest search subscription. It is disposed when a new search starts, so an older result
     * cannot overwrite a newer one.
     */
    private Disposable searchDis = null;

    /**
     * Matches by identifier with a linear scan. hasChoiedGroupMembers must be non-null, so invites
     * also need the "list" extra.
     */
    private boolean checkIfExist(ContactEntity contactEntity) {
        boolean exist = false;
        for (GroupMember selected : hasChoiedGroupMembers) {
            if (selected.getIdentifier().equals(contactEntity.getIdentifier())) {
                exist = true;
                break;
            }
        }
        return exist;
    }

    @Override
    public void onCreateView(@NonNull AddGroupMemberActivity view) {
        super.onCreateView(view);

        id = getView().getIntent().getExtras().getString("id");
        type = getView().getIntent().getExtras().getInt("type");

        getAdapter().setChoiceMode(2);
        // Taps are routed to the activity, which flips the contact and updates its own selection
        // list.
        getAdapter().setOnItemClickListener(position -> getView().setSelect(position));

        hasChoiedGroupMembers = (ArrayList<GroupMember>) getView().getIntent().getSerializableExtra("list");

        // Delete-member and both manager types choose among the passed members, and inviting
        // chooses from all contacts. Any other type value leaves the list empty.
        if (type == AddGroupMemberActivity.TYPE_DEL_MEMBER
                || type == AddGroupMemberActivity.TYPE_DEL_SPACE_MANAGER
                || type == AddGroupMemberActivity.TYPE_ADD_SPACE_MANAGER) {
            initChoicedDatas(hasChoiedGroupMembers);
        } else if (type == AddGroupMemberActivity.TYPE_INVITE_MEMBER) {
            loadDatas();
        }
    }

    @Override
    public RecyclerArrayAdapter<ContactEntity> getAdapter() {
        // Created lazily on first request; MemberAdapter delegates view-holder creation to the
        // activity.
        if (mAdapter == null) {
            mAdapter = new MemberAdapter(getView());
        }
        return mAdapter;
    }

    public void initChoicedDatas(List<GroupMember> hasChoiedGroupMembers){
        List<ContactEntity> datas = new ArrayList<>();
        String myIdentical = VtUserCache.getInstance().getIdentifier();
        for(GroupMember groupMember : hasChoiedGroupMembers){
           // Skips the current user and any member with an empty last name, so neither can be
           // picked. The nickname follows the same remark-or-last-name rule that search and the
           // confirmation text use.
           if(!TextUtils.isEmpty(groupMember.getLastName()) && !groupMember.getIdentifier().equals(myIdentical)){
               ContactEntity contactEntity = new ContactEntity();
               contactEntity.setAvatar(groupMember.getAvatar());
               contactEntity.setFirstName(groupMember.getFirstName());
               contactEntity.setLastName(groupMember.getLastName());
               contactEntity.setRemark(groupMember.getRemarkName());
               contactEntity.setNickName(AppUtil.getNickName(groupMember.getRemarkName(), groupMember.getLastName()));
               contactEntity.setIdentifier(groupMember.getIdentifier());
               datas.add(contactEntity);
           }
        }
        initData(datas);
    }

    public void initData(List<ContactEntity> datas) {

        // The list passed in is kept and sorted in place, not copied.
        memberList = datas;
        if (!firstWordList.isEmpty()) {
            firstWordList.clear();
        }
        for (ContactEntity contactEntity : memberList) {
            String pinyin = PinyinUtils.getSurnamePinyin(contactEntity.getNickName());
            // Contacts whose surname pinyin is empty or holds no English letter are grouped under
            // "#".
            if (TextUtils.isEmpty(pinyin) || !RegexUtil.isContainEnglish(pinyin)) {
                pinyin = "#";
            }
            contactEntity.setPinyin(pinyin);
        }
        // Sorting must come before the first-letter list is built, so each letter lines up with
        // the adapter row at the same index. For pinyin "wang" and "li" the order becomes li,
        // wang, and firstWordList becomes [L, W].
        Collections.sort(memberList, new AddGroupMemberPresenter.SortByName());
        for (ContactEntity contactModel : memberList) {
            String newPinYin = contactModel.getPinyin().substring(0, 1);
            if (newPinYin != null) {
                firstWordList.add(newPinYin.toUpperCase());
            }
        }
        // The previous decoration is removed first; otherwise each call would stack another header
        // drawer on the list.
        if (stickyHeaderDecoration != null) {
            getView().getListView().removeItemDecoration(stickyHeaderDecoration);
        }
        stickyHeaderDecoration = new VTStickyHeaderDecoration(new GroupStickyHeaderAdapter(getView(),
                firstWordList), getView().getResources().getColor(R.color.colorDarkDivider), Utils.dip2px(0.5f),
                Utils.dip2px(50), 0);
        getView().getListView().addItemDecoration(stickyHeaderDecoration);

        // Clearing both the items and the headers before adding memberList makes the adapter rows
        // match the new list exactly.
        getAdapter().clear();
        getAdapter().removeAllHeader();
        getAdapter().addAll(memberList);
    }

    public void loadDatas() {
        AbsModel.getInstance(ContactModel.class)
                .getContactInfo()
                .subscribe(new Consumer<List<ContactEntity>>() {
                    @Override
                    public void accept(List<ContactEntity> contactEntityList) throws Exception {
                        // The result can arrive after the activity has gone; getView() is then
                        // null and the result is dropped.
                        if (getView() == null) {
                            return;
                        }
                        // Existing members are filtered out before display. The raw list, and the
                        // timestamp of its first entry, are stored only when the list is
                        // non-empty.
                        initData(getContactEntities(contactEntityList));
                        if (contactEntityList.size() > 0) {
                            contactEntities = contactEntityList;
                            lastUpdateTimestamp = contactEntityList.get(0).getLastUpdateTimestamp();
                        }
                    }
                }, throwable -> LogUtil.d("AddGroup", "loadDatas: " + throwable.getMessage()));
    }

    //按照拼音排序
    public static class SortByName implements Comparator<ContactEntity> {
        @Override
        public int compare(ContactEntity o1, ContactEntity o2) {
            // Compares the pinyin set in initData without regard to case. Under String ordering
            // '#' sorts before letters, so "#" entries come first.
            return o1.getPinyin().toLowerCase().compareTo(o2.getPinyin().toLowerCase());
        }
    }

    /**
     * The filter runs on a new thread and the result is applied on the main thread.
     */
    public void search(String filterString) {
        if (searchDis != null) {
            searchDis.dispose();
        }

        searchDis = Observable
                .just(memberList)
                .map(new Function<List<ContactEntity>, List<ContactEntity>>() {
                    @Override
                    public List<ContactEntity> apply(List<ContactEntity> contactEntities) {

                        // An empty query restores memberList unchanged.
                        if (TextUtils.isEmpty(filterString)) {
                            return memberList;
                        }

                        List<ContactEntity> filterList = new ArrayList<>();
                        for (ContactEntity contactEntity : contactEntities) {
                            String nickname = AppUtil.getNickName(contactEntity.getRemark(), contactEntity.getLastName());
                            // A plain, case-sensitive substring match on the display name: for the
                            // query "an", "Zhang" matches and "ANNA" does not.
                            if (nickname.contains(filterString)) {
                                filterList.add(contactEntity);
                            }
                        }

                        return filterList;
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    getAdapter().clear();
                    getAdapter().addAll(list);
                    // The first-letter list is rebuilt from the filtered rows so index-bar jumps
                    // land on visible rows; it reuses the pinyin set by initData.
                    firstWordList.clear();
                    for (ContactEntity contactEntity : list) {
                        firstWordList.add(contactEntity.getPinyin().substring(0, 1).toUpperCase());
                    }
                });
    }

    /**
     * Maps an index-bar letter to an adapter position. The first bar entry maps to the top. The
     * second maps to the first row after the headers when starList has items. Any other letter
     * maps to its first index in firstWordList, offset by the header count and starList size. With
     * [L, W] and no headers or stars, "W" gives 1, and a missing letter gives -1.
     */
    public int getPositionForWord(String string) {

            if (string.equals(IndexView.words[0])) {
                return 0;
            }
            if ((string.equals(IndexView.words[1])) && starList.size() > 0){
                return getAdapter().getHeaderCount();
            }
            return firstWordList.indexOf(string) >= 0 ? firstWordList.indexOf(string) + getAdapter().getHeaderCount() + starList.size() : -1;
    }

    public class MemberAdapter extends RecyclerArrayAdapter<ContactEntity> {

        public MemberAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            return AddGroupMemberPresenter.this.getView().getViewHolder(parent, viewType);
        }

        @Override
        public boolean isSelected(int position) {
            ContactEntity entity = getItem(position);
            return entity.isChecked();
        }
    }

    private List<ContactEntity> starList = new ArrayList<>();

    public void wordsChange(String str) {

        LinearLayoutManager layoutManager = (LinearLayoutManager) getView().getListView().getRecyclerView().getLayoutManager();
        // Puts the target row at the top of the list.
        layoutManager.scrollToPositionWithOffset(getPositionForWord(str), 0);
    }

    /**
     * Returns the contacts that are not already group members, in input order.
     */
    private List<ContactEntity> getContactEntities(List<ContactEntity> contactEntityList) {
        List<ContactEntity> list = new ArrayList<ContactEntity>();
        for(ContactEntity contactEntity : contactEntityList){
            if(!checkIfExist(contactEntity)){
                list.add(contactEntity);
            }
        }
        return   list;
    }

    /**
     * Returns a new list of list1's entries, in order, that do not occur in list2; the HashSet
     * makes each check constant time. For [a, b, a, c] minus [a] the result is [b, c].
     */
    public static List<String> removeAll(List<String> list1, List<String> list2) {
        LinkedList<String> result = new LinkedList<>(list1);
        HashSet<String> fastRemove = new HashSet<>(list2);
        Iterator<String> iterator = result.iterator();
        while (iterator.hasNext()) {
            if (fastRemove.contains(iterator.next())) {
                iterator.remove();
            }
        }
        return result;
    }


    public void complete(List<ContactEntity> datas) {

        List<String> selectList = new ArrayList<>();
        // An empty selection only shows a toast. Otherwise the progress dialog stays up until a
        // callback dismisses it.
        if (datas.size() <= 0) {
            Utils.toast(getView().getString(R.string.create_group_no_select_contact));
        } else {
            for (int i = 0; i < datas.size(); i++) {
                selectList.add(datas.get(i).getIdentifier());
            }
            getView().getExpansion().showProgressDialog(getView().getString(R.string.loading));

            //删除群成员
            if (type == AddGroupMemberActivity.TYPE_DEL_MEMBER) {

                AbsModel.getInstance(ChatModel.class)
                        .deleteMembers(id, selectList, new BaseCallback<Conversation.DelGroupConversationMemberRsp>() {
                            @Override
                            public void onFaild(String msg) {
                                super.onFaild(msg);
                                if (getView() == null) {
                                    return;
                                }
                                getView().getExpansion().dismissProgressDialog();
                                // The generic error toast is shown only when the message is empty.
                                if (TextUtils.isEmpty(msg)) {
                                    Utils.toast(getView().getString(R.string.del_group_member_err));
                                }
                            }

                            @Override
                            public void onSucc(Conversation.DelGroupConversationMemberRsp object) {
                                if (getView() == null) {
                                    return;
                                }
                                getView().getExpansion().dismissProgressDialog();
                                LogUtil.d("AddGroup", "onSucc: 踢人出群成功");
                                getView().finish();
                            }
                        });

            } else if (type == AddGroupMemberActivity.TYPE_INVITE_MEMBER) {
                //邀请群成员

                AbsModel.getInstance(ChatModel.class)
                        .addMembers(id, VtUserCache.getInstance().getIdentifier(), selectList, new BaseCallback<Conversation.AddGroupConversationMemberRsp>() {
                            @Override
                            public void onFaild(String msg) {
                                super.onFaild(msg);
                                if (getView() == null) {
                                    return;
                                }
                                getView().getExpansion().dismissProgressDialog();

                                // A failure whose message equals the GROUP_ADD_APPLY string still
                                // closes the screen; any other non-empty message leaves the screen
                                // open.
                                if (msg.equals(App.mApp.getResources().getString(R.string.GROUP_ADD_APPLY))) {
                                    getView().finish();
                                } else if (TextUtils.isEmpty(msg)) {
                                    Utils.toast(getView().getString(R.string.add_to_group_err));
                                }
                            }

                            @Override
                            public void onSucc(Conversation.AddGroupConversationMemberRsp object) {
                                if (getView() == null) {
                                    return;
                                }
                                getView().getExpansion().dismissProgressDialog();
                                LogUtil.d("AddGroup", "onSucc: 拉人进群成功");
                                getView().finish();
                            }
                        });


            }else if(type == AddGroupMemberActivity.TYPE_DEL_SPACE_MANAGER){
                updateSpaceManagers(selectList, false);
            }else if(type == AddGroupMemberActivity.TYPE_ADD_SPACE_MANAGER){
                updateSpaceManagers(selectList, true);
            }
        }
    }

    /**
     * Adds or removes space managers by identifier, depending on isAdd.
     */
    private void updateSpaceManagers(List<String> mangerIdfs, boolean isAdd){
        AbsModel.getInstance(SpaceModel.class)
                .updateSpaceManagers(id, mangerIdfs, isAdd, new CommonCallback<Boolean>() {
                    @Override
                    public void onError(int code, String msg) {
                        // On error only the progress dialog is dismissed, and the screen stays
                        // open for another try.
                        if (getView() == null) {
                            return;
                        }
                        getView().getExpansion().dismissProgressDialog();
                    }

                    @Override
                    public void onSuccess(Boolean b) {
                        // The refresh event carrying the space id is posted before the view check,
                        // so it is sent even if the activity has already gone.
                        EventBusUtil.post("refresh_space", id);
                        if (getView() == null) {
                            return;
                        }
                        getView().getExpansion().dismissProgressDialog();
                        getView().finish();
                    }
                });
    }
}

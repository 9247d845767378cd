/*
 * Lists the user's contacts grouped under letter headers so several can be picked for a new group,
 * then creates that group on the server and leaves the screen. loadDatas feeds initData, which
 * gives each contact a pinyin key, sorts the list, builds one header letter per row in
 * firstWordList and fills the adapter. The index bar (wordsChange) and search reuse firstWordList
 * and contactList. createGroupConversation shows a progress dialog and runs createGroup, then
 * addConversion, then to(). to() closes the dialog and finishes the activity, either with a result
 * or by opening NewMainActivity.
 */
package com.im.vt.ui.group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.common.component.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.common.util.ActivityUtil;
import com.common.util.RegexUtil;
import com.common.util.Utils;
import com.common.util.log.LogUtil;
import com.framework.mvp.expansion.list.NavigationListActivityPresenter;
import com.framework.mvp.model.AbsModel;
import com.google.gson.Gson;
import com.im.vt.R;
import com.im.vt.db.VtUserCache;
import com.im.vt.model.ChatModel;
import com.im.vt.model.ContactModel;
import com.im.vt.model.SessionModel;
import com.im.vt.model.UserModel;
import com.im.vt.model.entity.ChatInfo;
import com.im.vt.model.entity.ContactEntity;
import com.im.vt.model.entity.GroupMember;
import com.im.vt.model.entity.RoomParam;
import com.im.vt.model.helper.VTUIHelper;
import com.im.vt.network.BaseCallback;
import com.im.vt.ui.contact.GroupStickyHeaderAdapter;
import com.im.vt.ui.decoration.VTStickyHeaderDecoration;
import com.im.vt.ui.newmain.NewMainActivity;
import com.im.vt.ui.view.IndexView;
import com.im.vt.utils.AppUtil;
import com.im.vt.utils.PinyinUtils;
import com.vt.common.proto.Contact;
import com.vt.common.proto.ConversationCommonData;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CreateGroupPresenter extends NavigationListActivityPresenter<CreateGroupActivity, ContactEntity> {
    private List<ContactEntity> starList = new ArrayList<>();
    /**
     * One upper-case letter per adapter row, in row order, so index i is the header letter of row
     * i; the sticky header adapter and getPositionOfWord both read it.
     */
    private List<String> firstWordList = new ArrayList<>();
    /**
     * The full list from the last initData call; search always filters this list, and refreshDatas
     * does not replace it.
     */
    private List<ContactEntity> contactList = new ArrayList<>();
    /**
     * Held so the previous decoration can be removed before a new one is added; otherwise each
     * reload would stack another set of headers.
     */
    private VTStickyHeaderDecoration stickyHeaderDecoration;
    private CreateGroupAvaterAdapter createGroupAvaterAdapter;
    private long lastUpdateTimestamp = 1;
    /**
     * The running search, disposed when a new search starts so that an older, slower filter cannot
     * overwrite newer results.
     */
    private Disposable searchDis = null;

    @Override
    public void onCreateView(@NonNull CreateGroupActivity view) {
        super.onCreateView(view);
        getAdapter().setChoiceMode(2);
        // Row clicks go to the activity's setSelect rather than being handled here.
        getAdapter().setOnItemClickListener(position ->
                getView().setSelect(position));
        loadDatas();
    }

    /**
     * Fetches contacts, with their blacklist information, from ContactModel and passes the list to
     * initData.
     */
    public void loadDatas() {
        ContactModel contactModel = AbsModel.getInstance(ContactModel.class);
        contactModel.getContactWithBlackInfo()
                .subscribe(new Consumer<List<ContactEntity>>() {
                    @Override
                    public void accept(List<ContactEntity> contactEntities) throws Exception {
                        CreateGroupPresenter.this.initData(contactEntities);
                    }
                });
    }

    /**
     * Does the same work as initData on a given list, but it also clears the adapter's selection
     * state, uses header colours from the default constructor and leaves contactList unchanged.
     */
    public void refreshDatas(List<ContactEntity> contactEntities) {
        if (getView() == null) {
            return;
        }
        if (!firstWordList.isEmpty()) {
            firstWordList.clear();
        }

        for (ContactEntity data : contactEntities) {
            // For example, a surname that yields "zhang" is kept, while an empty result or one
            // with no English letters becomes "#".
            String wholePinyin = PinyinUtils.getSurnamePinyin(AppUtil.getNickName(data.getRemark(), data.getLastName()));
            if (TextUtils.isEmpty(wholePinyin) || !RegexUtil.isContainEnglish(wholePinyin)) {
                wholePinyin = "#";
            }
            data.setPinyin(wholePinyin);
        }
        // Pinyin is lower-cased before comparing, so "#" (char 35) sorts before every letter and
        // those contacts come first.
        Collections.sort(contactEntities, new SortByName());
        for (ContactEntity data : contactEntities) {
            // Every pinyin is non-empty ("#" at least), so substring(0, 1) always has a character
            // to take.
            String firstWord = data.getPinyin().substring(0, 1);
            if (firstWord != null) {
                firstWordList.add(firstWord.toUpperCase());
            }
        }

        if (stickyHeaderDecoration != null) {
            getView().getListView().removeItemDecoration(stickyHeaderDecoration);
        }
        stickyHeaderDecoration = new VTStickyHeaderDecoration(new GroupStickyHeaderAdapter(getView(), firstWordList), getView().getResources().getColor(R.color.colorDarkDivider), Utils.dip2px(1f / 2), Utils.dip2px(50), 0);
        getView().getListView().addItemDecoration(stickyHeaderDecoration);
        // Clears rows, selection and headers before adding, so the list holds only the new
        // contacts.
        getAdapter().clear();
        getAdapter().clearSelectedState();
        getAdapter().removeAllHeader();
        getAdapter().addAll(contactEntities);
    }

    @Override
    public RecyclerArrayAdapter<ContactEntity> getAdapter() {
        if (mAdapter == null) {
            mAdapter = new MemberAdapter(getView());
        }
        return mAdapter;
    }


    public class MemberAdapter extends RecyclerArrayAdapter<ContactEntity> {

        public MemberAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            return getView().getViewHolder(parent, viewType);
        }

        @Override
        public boolean isSelected(int position) {
            return getItem(position).isChecked();
        }
    }

    public static class SortByName implements Comparator<ContactEntity> {
        public SortByName() {
        }

        @Override
        public int compare(ContactEntity o1, ContactEntity o2) {
            return o1.getPinyin().toLowerCase().compareTo(o2.getPinyin().toLowerCase());
        }
    }

    /**
     * Sets pinyin keys, sorts the list, builds the header letters and refills the adapter; it
     * returns early once the view is gone, because every step needs the activity.
     */
    public void initData(List<ContactEntity> contactEntities) {
        if (getView() == null) {
            return;
        }

        // Keeps a reference to the caller's list, not a copy, so the sort below and the checked
        // flags set here change that same list.
        contactList = contactEntities;
        if (!firstWordList.isEmpty()) {
            firstWordList.clear();
        }

        for (ContactEntity data : contactList) {
            String wholePinyin = PinyinUtils.getSurnamePinyin(AppUtil.getNickName(data.getRemark(), data.getLastName()));
            if (TextUtils.isEmpty(wholePinyin) || !RegexUtil.isContainEnglish(wholePinyin)) {
                wholePinyin = "#";
            }
            data.setPinyin(wholePinyin);

            //选中单个用户加群,拿到用户列表后设置状态
            if (getView().privateContactEntity != null && data.getIdentifier().equals(getView().privateContactEntity.getIdentifier()))
                data.setChecked(true);
        }

        Collections.sort(contactList, new AddGroupMemberPresenter.SortByName());
        for (ContactEntity data : contactList) {
            String firstWord = data.getPinyin().substring(0, 1);
            if (firstWord != null) {
                firstWordList.add(firstWord.toUpperCase());

            }
        }

        if (stickyHeaderDecoration != null) {
            getView().getListView().removeItemDecoration(stickyHeaderDecoration);
        }
        stickyHeaderDecoration = new VTStickyHeaderDecoration(new GroupStickyHeaderAdapter(getView(), firstWordList, getView().getColor(R.color.color_111111), getView().getColor(R.color.white)), getView().getResources().getColor(R.color.colorDarkDivider), Utils.dip2px(1f / 2), Utils.dip2px(50), 0);
        getView().getListView().addItemDecoration(stickyHeaderDecoration);
        // Unlike refreshDatas, this does not clear selection state, so the contact pre-checked
        // above stays selected.
        getAdapter().clear();
        getAdapter().removeAllHeader();
        getAdapter().addAll(contactList);
    }

    private void initChoicedDatas(List<ContactEntity> contactEntities) {
        if (createGroupAvaterAdapter != null && createGroupAvaterAdapter.getData() != null && createGroupAvaterAdapter.getData().size() > 0) {
            List<ContactEntity> datas = createGroupAvaterAdapter.getData();
            for (int i = 0; i < contactEntities.size(); i++) {
                for (ContactEntity contactEntity : datas) {
                    if (contactEntity.getIdentifier().equals(contactEntities.get(i).getIdentifier())) {
                        getAdapter().setSelectPositon(i);
                        break;
                    }
                }
            }
        }
    }

    /**
     * The dialog shown here is closed only in createGroup's failure callback or in to().
     */
    public void createGroupConversation(List<ContactEntity> datas, String groupName) {
        getView().getExpansion().showProgressDialog(getView().getString(R.string.creating));
        createGroup(datas, groupName);
    }

    /**
     * Collects the chosen identifiers, builds a RoomParam from a ChatInfo that holds the group
     * name, and asks ChatModel to create the conversation.
     */
    private void createGroup(final List<ContactEntity> datas, String groupName) {
        final List<String> identifiers = new ArrayList<>();
        for (ContactEntity data : datas) {
            identifiers.add(data.getIdentifier());
            LogUtil.d("EditGroup", "createGroupConvasation : " + data.getLastName());
        }
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(2);
        chatInfo.setName(groupName);
        RoomParam param = new RoomParam(chatInfo, identifiers);

        ChatModel chatModel = AbsModel.getInstance(ChatModel.class);
        chatModel.createConversation(param, new BaseCallback<ConversationCommonData.CreateRsp>() {
            @Override
            public void onFaild(String errmsg) {
                // The callback can arrive after the activity is gone, so the dialog and toast are
                // only touched while a view exists.
                if (getView() != null) {
                    getView().getExpansion().dismissProgressDialog();
                    super.onFaild(errmsg);
                    // The generic error toast appears only when no message came back.
                    if (TextUtils.isEmpty(errmsg))
                        Utils.toast(getView().getString(R.string.create_group_err));
                }

            }

            @Override
            public void onSucc(ConversationCommonData.CreateRsp data) {
                LogUtil.e("createConvasation");
                // The progress dialog stays open through addConversion and is closed in to().
                addConversion(datas, identifiers, data);
            }
        });
    }


    /**
     * Saves the new conversation locally with normal status before navigating; to() runs only
     * after addOrUpdateConversion emits.
     */
    public void addConversion(List<ContactEntity> datas, List<String> identifiers, ConversationCommonData.CreateRsp data) {
        ChatInfo chatInfo = ChatInfo.toChatInfo(VtUserCache.getInstance().getIdentifier(), data.getInfo());
        chatInfo.setStatus(SessionModel.SESSION_STATUS_NORMAL);
        Disposable dis = AbsModel.getInstance(SessionModel.class).addOrUpdateConversion(chatInfo).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                LogUtil.e("addConversion-accept");
                VTUIHelper.getInstance().onlyNotifyAddConversion(chatInfo);
                to(datas, identifiers, data);
            }
        });
        // The subscription is handed to addDisposable so the presenter keeps track of it.
        addDisposable(dis);
    }


    /**
     * Closes the dialog, packs the group name, conversation id and member identifiers, and leaves
     * the screen in one of two ways chosen by createGroupType.
     */
    public void to(List<ContactEntity> datas, List<String> identifiers, ConversationCommonData.CreateRsp data) {
        getView().getExpansion().dismissProgressDialog();
        String groupName = data.getInfo().getName();
        data.getInfo().getAvatar();
        String conversionId = data.getInfo().getConversionId();
        LogUtil.e("进入群聊界面");
        Bundle bundle = new Bundle();
        bundle.putString("name", groupName);
        bundle.putString("conversionId", conversionId);
        bundle.putSerializable("identifiers", (Serializable) identifiers);

        // 提示拒绝
        if (data.getInfo().getRefuseUserList() != null && data.getInfo().getRefuseUserList().size() > 0) {
            StringBuffer refuseNames = new StringBuffer();
            for (String item : data.getInfo().getRefuseUserList()) {
                for (ContactEntity contactEntity : datas) {
                    if (contactEntity.getIdentifier().equals(item)) {
                        refuseNames.append(AppUtil.getNickName(contactEntity.getRemark(), contactEntity.getLastName()));
                        refuseNames.append(" ");
                        break;
                    }
                }
            }
            refuseNames.append(getView().getString(R.string.refuse_to_group));
            bundle.putString("refuseUserInfo", refuseNames.toString());
        }


        // With type 1 the caller gets result code 1003 with the name, id and a JSON member
        // preview; any other type opens NewMainActivity with the bundle.
        if (getView().createGroupType == 1) {
            Intent intent = new Intent();
            intent.putExtra("name", groupName);
            intent.putExtra("conversionId", conversionId);

            // At most four members go into the preview; with six users in the response, count is
            // 4.
            int count = Math.min(4, data.getInfo().getUserInfoCount());
            List<GroupMember> mGroupMembers = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                ConversationCommonData.UserInfo mUserInfo = data.getInfo().getUserInfo(i);
                GroupMember mGroupMember = new GroupMember();
                mGroupMember.setAvatar(mUserInfo.getAvatar());
                mGroupMember.setFirstName(mUserInfo.getFirstName());
                mGroupMember.setLastName(mUserInfo.getLastName());
                mGroupMember.setRemarkName(mUserInfo.getRemarkName());
                mGroupMember.setIdentifier(mUserInfo.getIdentifier());
                mGroupMember.setNickName(mUserInfo.getGroupNickname());
                mGroupMember.setAutograph(mUserInfo.getAutograph());

                mGroupMembers.add(mGroupMember);
            }
            intent.putExtra("groupUsers", new Gson().toJson(mGroupMembers));
            LogUtil.e("flag_flag", getView().getClass().getName());
            getView().setResult(1003, intent);
        } else {
            ActivityUtil.nextPara(getView(), NewMainActivity.class, "createGroup", bundle);
        }
        // Runs on both paths, so the screen always closes after a successful create.
        getView().finish();

    }

    /**
     * Marks the row with status 1 and re-runs the activity's selection for that position.
     */
    private void updateContactStatus(int position) {
        if (getView() == null)
            return;
        getAdapter().getItem(position).setStatus(1);
        getView().setSelect(position);
    }

    /**
     * Removes the contact from the blacklist on the server first, then updates the local contact
     * record, broadcasts the change and only then updates the row at the given position.
     */
    public void delFromBlackList(int position, String identifier) {
        UserModel userModel = AbsModel.getInstance(UserModel.class);
        userModel.addToBlackListReq(identifier, false, new BaseCallback<Contact.AddToBlackListRsp>() {
            @Override
            public void onFaild(String errmsg) {
                super.onFaild(errmsg);
            }

            @Override
            public void onSucc(Contact.AddToBlackListRsp data) {
                ContactModel contactModel = AbsModel.getInstance(ContactModel.class);
                contactModel.updateContactBlackList(identifier, false).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        VTUIHelper.getInstance().notifyContactUpdate(identifier);
                        CreateGroupPresenter.this.updateContactStatus(position);
                    }
                });

            }
        });
    }


    /**
     * Maps an index-bar word to an adapter position. For example, with firstWordList
     * ["#","A","A","B"], no headers and an empty starList, "B" gives 3, the first row under B; an
     * unknown letter gives -1.
     */
    public int getPositionOfWord(String word) {
        if (word.equals(IndexView.words[0]))
            return 0;
        else if (word.equals(IndexView.words[1]) && starList.size() > 0)
            return getAdapter().getHeaderCount();
        else {
            if (firstWordList.indexOf(word) >= 0) {
                return firstWordList.indexOf(word) + getAdapter().getHeaderCount() + starList.size();
            }
            return -1;
        }
    }

    /**
     * 索引列表滚动到指定的位置
     */
    public void wordsChange(String word) {
        int nrPos = getPositionOfWord(word);
        // The cast assumes the list's RecyclerView uses a LinearLayoutManager; offset 0 puts the
        // target row at the top.
        LinearLayoutManager layoutManager = (LinearLayoutManager) getView().getListView().getRecyclerView().getLayoutManager();
        layoutManager.scrollToPositionWithOffset(nrPos, 0);

    }

    public void search(String content) {
        if (searchDis != null) searchDis.dispose();
        // The full contactList is taken on the calling thread, and the filtering runs on a new thread.
        // Filtering always starts from the full contactList, and empty input restores it. The
        // match is case-sensitive.
        searchDis = Observable.just(contactList)
                .map(any -> {
                    if (TextUtils.isEmpty(content)) return contactList;
                    List<ContactEntity> result = new ArrayList<>();
                    for (ContactEntity entity : any) {
                        //获取联系人的昵称
                        String nickName = AppUtil.getNickName(entity.getRemark(), entity.getLastName());
                        if (nickName.contains(content))
                            result.add(entity);
                    }
                    return result;
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(searchResult -> {
                    // The result arrives on the main thread; it is dropped if the activity has
                    // gone in the meantime.
                    if (getView() == null) return;
                    // Rebuilt from the pinyin that initData set, so that row i still lines up with
                    // letter i for the filtered list.
                    firstWordList.clear();
                    for (ContactEntity data : searchResult) {
                        firstWordList.add(data.getPinyin().substring(0, 1).toUpperCase());
                    }
                    // The sticky headers read firstWordList itself, so refilling it is enough.
                    getAdapter().clear();
                    getAdapter().addAll(searchResult);
                });
    }
}

/*
 * Loads the people shown in the @ picker and keeps the list, its letter index and the search in
 * step. With a conversation id, the conversation's members are split into managers, who become
 * headers, and the rest, who are sorted by surname pinyin. Without an id, all contacts are sorted
 * the same way and no headers are added. firstWordList holds one upper-case letter per row in
 * adapter order, and getPositionForWord relies on that order to turn an index letter into a scroll
 * position.
 */
package com.im.vt.ui.group;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.common.util.RegexUtil;
import com.common.util.Utils;
import com.framework.mvp.expansion.list.NavigationListActivityPresenter;
import com.framework.mvp.model.AbsModel;
import com.im.vt.R;
import com.im.vt.db.VtUserCache;
import com.im.vt.model.ContactModel;
import com.im.vt.model.SessionModel;
import com.im.vt.model.entity.AitBlock;
import com.im.vt.model.entity.ChatInfo;
import com.im.vt.model.entity.ContactEntity;
import com.im.vt.model.entity.GroupMember;
import com.im.vt.ui.decoration.VTStickyHeaderDecoration;
import com.im.vt.ui.view.IndexView;
import com.im.vt.utils.AppUtil;
import com.im.vt.utils.PinyinUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GroupAitPresenter extends NavigationListActivityPresenter<GroupAitActivity, GroupMember> {
    private List<GroupMember> starList = new ArrayList<>();
    /**
     * One upper-case letter per member row, in the same order as the rows after the headers, so
     * indexOf finds a letter's first row.
     */
    private List<String> firstWordList = new ArrayList<>();

    /**
     * Full sorted list of non-manager members or contacts; search filters from it, and an empty
     * key restores it.
     */
    private List<GroupMember> memberList = new ArrayList<>();
    public String conversationId;
    public int type;

    private VTStickyHeaderDecoration stickyHeaderDecoration;

    /**
     * Pending search, disposed before a new one starts so an older result cannot overwrite a newer
     * one.
     */
    private Disposable searchDis = null;

    private void getContacts() {
        // Queries the contacts; the result replaces the list through initDataByContactEntity.
        AbsModel.getInstance(ContactModel.class)
                .getContactWithBlackInfo()
                .subscribe(new Consumer<List<ContactEntity>>() {
                    @Override
                    public void accept(List<ContactEntity> contactEntities) throws Exception {
                        initDataByContactEntity(contactEntities);
                    }
                });
    }

    private void getChatInfo(String key) {
        // Loads the conversation by id and builds the rows and headers from it through initData.
        AbsModel.getInstance(SessionModel.class)
                .getConversation(key)
                .subscribe(new Consumer<ChatInfo>() {
                    @Override
                    public void accept(ChatInfo session) throws Exception {
                        initData(session);
                    }
                });
    }

    /**
     * 根据索引字母获取列表位置，找不到返回 -1
     */
    public int getPositionForWord(String word) {
        // The first index symbol jumps to the very top, headers included.
        if (word.equals(IndexView.words[0])) {
            return 0;
        }

        // The second symbol maps to the first row after the headers, and only when starList has
        // entries.
        if (word.equals(IndexView.words[1]) && starList.size() > 0) {
            return getAdapter().getHeaderCount(); //兼容有头部和无头部
        }
        // Example: with two headers, an empty starList and firstWordList A, A, B, the letter "B"
        // is found at 2, giving position 2 + 2 + 0 = 4; a letter with no rows gives -1.
        int index = firstWordList.indexOf(word);
        return index >= 0 ? index + getAdapter().getHeaderCount() + starList.size() : -1;
    }

    public void initData(ChatInfo chatInfo) {
        memberList.clear();
        if (!firstWordList.isEmpty()) {
            firstWordList.clear();
        }

        List<GroupMember> groupMemberList = chatInfo.getGroupUserList();
        List<GroupMember> managerList = new ArrayList<>();
        for (GroupMember groupMember : groupMemberList) {
            // Managers are kept out of the sorted rows and shown as headers instead.
            if (chatInfo.isManager(groupMember.getIdentifier())) {
                managerList.add(groupMember);
            } else {
                // The sort key is the surname pinyin of the name built from remark and last name;
                // a name with no pinyin or no Latin letter gets "#".
                String namePinYin = PinyinUtils.getSurnamePinyin(AppUtil.getNickName(
                        groupMember.getRemarkName(), groupMember.getLastName()));
                if (TextUtils.isEmpty(namePinYin) || !RegexUtil.isContainEnglish(namePinYin)) {
                    namePinYin = "#";
                }
                groupMember.setPinyin(namePinYin);
                memberList.add(groupMember);
            }
        }
        // Compared in lower case, "#" sorts before every letter, so those rows come first.
        Collections.sort(memberList, new GroupAitPresenter.SortByName());

        for (GroupMember froups2 : memberList) {
            String s = froups2.getPinyin().substring(0, 1);
            if (s != null) {
                firstWordList.add(s.toUpperCase());
            }
        }

        // Headers are dropped before addAll and added back by the view, so a reload does not stack
        // old headers.
        getAdapter().clear();
        getAdapter().removeAllHeader();
        getAdapter().addAll(memberList);

        // managerList goes to the view, which may put an "all people" entry at its front.
        getView().addHeader(chatInfo, managerList);
    }

    /**
     * Contact version of initData: every contact becomes a row and no headers are added.
     */
    public void initDataByContactEntity(List<ContactEntity> contactEntities) {
        memberList.clear();
        for (ContactEntity contactEntity : contactEntities) {
            GroupMember member = ContactEntity.toGroupMember(contactEntity);
            String namePinYin = PinyinUtils.getSurnamePinyin(AppUtil.getNickName(
                    member.getRemarkName(), member.getLastName()));
            if (TextUtils.isEmpty(namePinYin) || !RegexUtil.isContainEnglish(namePinYin)) {
                namePinYin = "#";
            }
            member.setPinyin(namePinYin);
            memberList.add(member);
        }

        Collections.sort(memberList, new GroupAitPresenter.SortByName());

        for (GroupMember froups2 : memberList) {
            String s = froups2.getPinyin().substring(0, 1);
            if (s != null) {
                firstWordList.add(s.toUpperCase());
            }
        }

        getAdapter().clear();
        getAdapter().removeAllHeader();
        getAdapter().addAll(memberList);
    }

    public void search(String key) {
        if (searchDis != null) {
            searchDis.dispose();
        }
        // The filter runs on a new thread, and the adapter is updated on the main thread.
        searchDis = Observable.just(memberList)
                .map(groupMembers -> {
                    // An empty key returns the whole list.
                    if (TextUtils.isEmpty(key)) {
                        return memberList;
                    } else {
                        List<GroupMember> list = new ArrayList<>();
                        for (GroupMember groupMember : groupMembers) {
                            // Matching is a case-sensitive substring test on the name built from
                            // remark and last name; for example, "nn" matches "Ann" but "NN" does
                            // not.
                            if (AppUtil.getNickName(
                                    groupMember.getRemarkName(), groupMember.getLastName())
                                    .contains(key)) {
                                list.add(groupMember);
                            }
                        }
                        return list;
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(groupMembers -> {
                    // Headers stay in place, and only the member rows and firstWordList are
                    // replaced, so index jumps follow the filtered rows.
                    getAdapter().clear();
                    getAdapter().addAll(groupMembers);
                    firstWordList.clear();
                    for (GroupMember froups2 : groupMembers) {
                        firstWordList.add(froups2.getPinyin().substring(0, 1).toUpperCase());
                    }
                });
    }

    public void wordsChange(String words) {
        // Scrolls the tapped letter's first row to the top edge of the list.
        LinearLayoutManager layoutManager = (LinearLayoutManager) getView().getListView().getRecyclerView().getLayoutManager();
        layoutManager.scrollToPositionWithOffset(getPositionForWord(words), 0);
    }

    @Override
    public void onCreateView(@NonNull GroupAitActivity view) {
        super.onCreateView(view);
        // The extra key must match the one GroupAitActivity.startActivity writes.
        conversationId = getView().getIntent().getExtras().getString("conversionId");
        getAdapter().setOnItemClickListener(position -> {
            GroupMember groupMember = getAdapter().getItem(position);
            // Picking yourself shows a toast instead of returning a result.
            if (!groupMember.getIdentifier().equals(VtUserCache.getInstance().getIdentifier())) {
                getView().setAitResult(new AitBlock(AppUtil.getNickName(
                        groupMember.getNickName(), groupMember.getLastName()),
                        groupMember.getIdentifier()));
            } else {
                Utils.toast(R.string.str_not_ait_mine);
            }
        });
        // An empty or missing id lists contacts instead of a conversation's members.
        if (!TextUtils.isEmpty(conversationId)) {
            getChatInfo(conversationId);
        } else {
            getContacts();
        }
    }


    /**
     * Pinyin must already be set on both members, as initData and initDataByContactEntity do
     * before sorting.
     */
    public static class SortByName implements Comparator<GroupMember> {//如果是A在Z之前，返回-1，位置不变，否则交换位置 从小到大排序
        @Override
        public int compare(GroupMember persons1, GroupMember persons2) {
            return persons1.getPinyin().toLowerCase().compareTo(persons2.getPinyin().toLowerCase());
        }
    }
}

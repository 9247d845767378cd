/*
 * Loads a group's members, keys each one by surname pinyin, and fills the activity's multi-select
 * list with sticky letter headers and an index lookup. loadDatas fetches members asynchronously;
 * initData keeps the full set in contactList and passes the list to realInitData. realInitData
 * sorts the list, rebuilds firstWordList, replaces the header decoration, refills the adapter and
 * restores selections. search filters contactList by nickname and runs realInitData on the subset,
 * so firstWordList matches the rows on screen. getPositionForWord turns an index letter into the
 * adapter position that wordsChange scrolls to.
 */
package com.im.vt.ui.redpaper;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.common.util.RegexUtil;
import com.common.util.Utils;
import com.framework.mvp.expansion.list.NavigationListActivityPresenter;
import com.framework.mvp.model.AbsModel;
import com.im.vt.R;
import com.im.vt.model.GroupModel;
import com.im.vt.model.entity.GroupMember;
import com.im.vt.ui.contact.GroupStickyHeaderAdapter;
import com.im.vt.ui.decoration.VTStickyHeaderDecoration;
import com.im.vt.ui.view.IndexView;
import com.im.vt.utils.AppUtil;
import com.im.vt.utils.PinyinUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GroupMemberActivityPresenter extends NavigationListActivityPresenter<GroupMembersActivity, GroupMember> {
    /**
     * One upper-cased letter per row in sorted order, so entry i is the letter of data row i, not
     * counting headers; indexOf gives the first row for a letter.
     */
    private List<String> firstWordList = new ArrayList<>();
    /**
     * Unfiltered member list; search filters from it and the activity's select-all copies it.
     */
    private List<GroupMember> contactList = new ArrayList<>();
    private VTStickyHeaderDecoration stickyHeaderDecoration;

    /**
     * Orders members by the pinyin that realInitData sets, so it must run after that step; "#"
     * sorts ahead of letters because '#' has a lower char code.
     */
    public static class SortByName implements Comparator<GroupMember> {


        @Override
        public int compare(GroupMember o1, GroupMember o2) {

            return o1.getPinyin().compareTo(o2.getPinyin());
        }
    }


    /**
     * Re-marks each row whose identifier matches a member already in the activity's chosen-avatar
     * strip. Selections then survive the adapter being cleared and refilled, for example after a
     * search. Index i is the row's position in the freshly added list.
     */
    private void initSelectedDatas(List<GroupMember> contactEntities) {
        if (getView().getCreateGroupAvaterAdapter() != null && getView().getCreateGroupAvaterAdapter().getData() != null && getView().getCreateGroupAvaterAdapter().getData().size() > 0) {
            List<GroupMember> selectList = getView().getCreateGroupAvaterAdapter().getData();
            for (int i = 0; i < contactEntities.size(); i++) {
                for (GroupMember entity : selectList) {
                    if (entity.getIdentifier().equals(contactEntities.get(i).getIdentifier())) {
                        getAdapter().setSelectPositon(i);
                        break;
                    }
                }
            }
        }
    }


    /**
     * The first two index entries jump to position 0 and to the first row after the headers. Any
     * other letter maps to its first row plus the header count: with no headers and firstWordList
     * [#, A, A, B], "B" gives 3. A letter with no row gives -1.
     */
    public int getPositionForWord(String words) {

        if (words.equals(IndexView.words[0])) {
            return 0;
        } else if (words.equals(IndexView.words[1])) {
            return getAdapter().getHeaderCount();
        } else {
            int index = -1;

            if (firstWordList.indexOf(words) >= 0) {
                index = firstWordList.indexOf(words) + getAdapter().getHeaderCount();
            }
            return index;
        }

    }


    public List<GroupMember> getContactList() {
        return contactList;
    }

    /**
     * The copy goes into contactList before realInitData, which sorts and mutates the list passed
     * to it, so later searches still start from the whole group.
     */
    public void initData(List<GroupMember> datas) {
        contactList.clear();
        if (datas != null) {
            contactList.addAll(datas);
        }
        realInitData(datas);
    }

    /**
     * Choice mode and the click listener are set at once, before the asynchronous member list
     * reaches initData.
     */
    public void loadDatas(String conversationId){
        AbsModel.getInstance(GroupModel.class).getGroupMemberList(conversationId).subscribe(new Consumer<List<GroupMember>>() {
            @Override
            public void accept(List<GroupMember> groupMembers) throws Exception {
                initData(groupMembers);
            }
        });
        // multiple choice mode
        getAdapter().setChoiceMode(2);
        // The adapter has already toggled the row by the time the activity's setSelect reads its
        // selected state for this position.
        getAdapter().setOnItemClickListener(position -> {
            getView().setSelect(position);
        });
    }

    public void realInitData(List<GroupMember> contactEntities) {


        if (!firstWordList.isEmpty()) {
            firstWordList.clear();
        }
        String pinYin;

        for (GroupMember entity : contactEntities) {

            pinYin = PinyinUtils.getSurnamePinyin(AppUtil.getNickName(entity.getRemarkName(),entity.getLastName()));
            // A nickname that yields no pinyin, or pinyin with no English letter, is keyed "#" so
            // it still sorts and gets a header.
            if (TextUtils.isEmpty(pinYin) || !RegexUtil.isContainEnglish(pinYin)) {
                pinYin = "#";
            }
            entity.setPinyin(pinYin);
        }
        Collections.sort(contactEntities, new SortByName());
        for (GroupMember entity : contactEntities) {
            // The pinyin is never empty at this point, because empty values became "#", so taking
            // its first character is safe.
            String firstWord = entity.getPinyin().substring(0, 1);
            if (firstWord != null) {
                firstWordList.add(firstWord.toUpperCase());
            }
        }
        // The old decoration is removed first; without this, each data reload or search would
        // stack another set of headers on the list.
        if (stickyHeaderDecoration != null) {
            getView().getListView().removeItemDecoration(stickyHeaderDecoration);
        }
        // The header adapter receives firstWordList itself, so it reads the letters built just
        // above.
        stickyHeaderDecoration = new VTStickyHeaderDecoration(new GroupStickyHeaderAdapter(getView(), firstWordList), getView().getResources().getColor(R.color.colorDarkDivider), Utils.dip2px(0.5f), Utils.dip2px(40f), 0);
        getView().getListView().addItemDecoration(stickyHeaderDecoration);
        // Items, selection state and headers are all cleared before refilling. Selections are
        // restored only after addAll, because positions now refer to the new list.
        getAdapter().clear();
        getAdapter().clearSelectedState();
        getAdapter().removeAllHeader();
        getAdapter().addAll(contactEntities);
        initSelectedDatas(contactEntities);
    }


    /**
     * Keeps members whose remark-or-last-name nickname contains the keyword as a case-sensitive
     * substring; an empty keyword restores everyone. If the group is empty, nothing is redrawn.
     */
    public void search(String keyword) {

        List<GroupMember> searchModels;
        if (contactList != null && contactList.size() > 0) {
            searchModels = new ArrayList<>();
            if (!TextUtils.isEmpty(keyword)) {
                for (GroupMember model : contactList) {
                    String nickName = AppUtil.getNickName(model.getRemarkName(),model.getLastName());
                    if (nickName.indexOf(keyword) != -1)
                        searchModels.add(model);
                }
            } else {
                searchModels.addAll(contactList);
            }
            realInitData(searchModels);
        }

    }


    /**
     * Puts the row for the tapped letter at the top with zero offset; the cast requires the list
     * to use a LinearLayoutManager.
     */
    public void wordsChange(String word) {

        ((LinearLayoutManager) getView().getListView().getRecyclerView().getLayoutManager()).scrollToPositionWithOffset(getPositionForWord(word), 0);
    }
}

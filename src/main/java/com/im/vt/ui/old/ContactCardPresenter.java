/*
 * Loads contacts for the card-picker list, sorts them by surname pinyin and keeps a parallel list
 * of initials for the sticky headers and index bar. loadDatas runs when the view is created. It
 * fills the adapter through initData and keeps the full result in contactList. search filters
 * contactList and feeds the result back through initData, so every display path rebuilds the
 * initials, the sticky decoration and the adapter together. getPositionOfWord turns an index
 * letter into an adapter row using those same initials.
 */
package com.im.vt.ui.old;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.common.util.RegexUtil;
import com.common.util.Utils;
import com.framework.mvp.expansion.list.BaseListFragmentPresenter;
import com.framework.mvp.model.AbsModel;
import com.im.vt.R;
import com.im.vt.model.ContactModel;
import com.im.vt.model.entity.ContactEntity;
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
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class ContactCardPresenter extends BaseListFragmentPresenter<ContactCardFragment, ContactEntity> {
    /**
     * Its size is counted as rows between the headers and the letter sections in
     * getPositionOfWord.
     */
    private List<ContactEntity> starList = new ArrayList<>();
    /**
     * One upper-case initial per displayed contact, in sorted order, so index i matches contact
     * row i after the headers.
     */
    private List<String> firstWordList = new ArrayList<>();
    /**
     * The full unfiltered contact set that search always filters from, so narrowing and widening
     * the keyword both work.
     */
    private List<ContactEntity> contactList = new ArrayList<>();
    private VTStickyHeaderDecoration stickyHeaderDecoration;
    private long lastUpdateTimestamp = 1;
    public List<GroupMember> hasChoiedGroupMembers;

    public int type;
    public String conversationId;

    @Override
    public void onCreateView(@NonNull ContactCardFragment view) {
        super.onCreateView(view);
        loadDatas();
    }

    private void refreshDatas(List<ContactEntity> os) {
        initData(os);
    }

    public void loadDatas() {
        addDisposable(AbsModel.getInstance(ContactModel.class)
                .getContactInfo()
                .subscribe(new Consumer<List<ContactEntity>>() {
                    @Override
                    public void accept(List<ContactEntity> contacts) throws Exception {
                        // initData sorts the list in place before it is copied, so contactList
                        // keeps the sorted order.
                        initData(contacts);
                        contactList.clear();
                        if (contacts.size() > 0) {
                            contactList.addAll(contacts);
                            // Taken from the first contact after sorting, not from the newest one.
                            lastUpdateTimestamp = contacts.get(0).getLastUpdateTimestamp();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                }));
    }

    /**
     * Returns a new list and leaves both inputs unchanged. The HashSet makes each lookup constant
     * time, and every copy of a matching value is removed. Example: ["a","b","a","c"] minus ["a"]
     * gives ["b","c"].
     */
    public static List<String> removeAll(List<String> searchList, List<String> hasGroupId) {
        List<String> array = new LinkedList<>(searchList);
        Set<String> set = new HashSet<>(hasGroupId);
        Iterator<String> it = array.iterator();
        while (it.hasNext()) {
            String structs = it.next();
            if (set.contains(structs)) {
                it.remove();
            }
        }
        return array;
    }

    /**
     * This order must hold: pinyin is assigned, then the list is sorted, then initials are taken.
     * firstWordList must line up row by row with the adapter contents.
     */
    public void initData(List<ContactEntity> contacts) {
        if (!firstWordList.isEmpty()) {
            firstWordList.clear();
        }
        for (ContactEntity entity : contacts) {
            String pinyin = PinyinUtils.getSurnamePinyin(AppUtil.getNickName(entity.getRemark(), entity.getLastName()));
            // Names with no pinyin or no English letters get "#", so substring(0, 1) below always
            // has a character.
            if (TextUtils.isEmpty(pinyin) || !RegexUtil.isContainEnglish(pinyin)) {
                pinyin = "#";
            }
            entity.setPinyin(pinyin);
        }
        // String.compareTo orders by char code, so "#" (code 35) sorts before any letter and those
        // contacts come first.
        Collections.sort(contacts, new SortByName());
        for (ContactEntity entity : contacts) {
            String firstWord = entity.getPinyin().substring(0, 1);
            if (firstWord != null) {
                firstWordList.add(firstWord.toUpperCase());
            }
        }
        // The old decoration is removed first; otherwise each search would stack another set of
        // sticky headers.
        if (stickyHeaderDecoration != null) {
            getView().getListView().removeItemDecoration(stickyHeaderDecoration);
        }
        stickyHeaderDecoration = new VTStickyHeaderDecoration(
                new GroupStickyHeaderAdapter(getView().getContext(), firstWordList),
                // 分割线颜色
                getView().getResources().getColor(R.color.colorDarkDivider),
                // 分割线大小
                Utils.dip2px(1),
                // 悬浮条目大小
                Utils.dip2px(40), 0);
        getView().getListView().addItemDecoration(stickyHeaderDecoration);
        // Headers are removed and re-added through the view on each rebuild so they stay ahead of
        // the contacts.
        getAdapter().clear();
        getAdapter().removeAllHeader();
        getView().addHead();
        getAdapter().addAll(contacts);
    }

    public static class SortByName implements Comparator<ContactEntity> {
        @Override
        public int compare(ContactEntity u1, ContactEntity u2) {
            return u1.getPinyin().compareTo(u2.getPinyin());
        }
    }

    /**
     * Matching is a case-sensitive substring test on the display name: "Anna" matches "nn" but not
     * "AN". An empty keyword restores every contact, and an empty contactList shows an empty list.
     */
    public void search(String keyword) {
        List<ContactEntity> searchList = new ArrayList<>();
        if (contactList != null && contactList.size() > 0) {
            if (!TextUtils.isEmpty(keyword)) {
                for (ContactEntity contactEntity : contactList) {
                    String nickName = AppUtil.getNickName(contactEntity.getRemark(), contactEntity.getLastName());
                    if (nickName.indexOf(keyword) != -1) {
                        searchList.add(contactEntity);
                    }
                }
            } else {
                searchList.addAll(contactList);
            }
        }
        initData(searchList);
    }

    public void wordsChange(String words) {
        LinearLayoutManager mLayoutManager = (LinearLayoutManager) getView().getListView().getRecyclerView().getLayoutManager();
        // Offset 0 puts the target row at the top of the list.
        mLayoutManager.scrollToPositionWithOffset(getPositionOfWord(words),0);
    }
    /**
     * 根据首字母获取位置
     */
    public int getPositionOfWord(String first) {
        // The first index symbol always jumps to the top. The second jumps to the first row after
        // the headers, but only when starList has entries; otherwise it falls through to the
        // letter lookup. Example: 1 header, empty starList, initials [#, A, A, B], "B" gives 2 + 1
        // + 0 = 3; a letter with no contacts gives -1.
        if (first.equals(IndexView.words[0])) {
            return 0;
        } else if (first.equals(IndexView.words[1]) && starList.size() > 0) {
            return getAdapter().getHeaderCount();
        } else {
            if (firstWordList.indexOf(first) >= 0) {
                return firstWordList.indexOf(first) + getAdapter().getHeaderCount() + starList.size();
            }
            return -1;
        }
    }
}

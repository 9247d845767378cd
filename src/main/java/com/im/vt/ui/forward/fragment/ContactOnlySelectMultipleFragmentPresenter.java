/*
 * Loads the user's contacts, can drop those that belong to an organization, and shows them as a
 * letter-grouped list in which several rows can be picked. loadDatas fetches private conversations
 * into chatList and then the contacts. getExcludeContactList and getAllContact filter the
 * contacts, and initContactEntity turns them into list rows handed to refreshDatas. realInitData
 * rebuilds the adapter on each load and each search, so picks are carried across rebuilds by row
 * id, and hiddenSelected holds picks the current filter hides. firstWordList stays parallel to the
 * sorted rows and drives both the sticky letter headers and index-bar jumps.
 */
package com.im.vt.ui.forward.fragment;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.common.util.RegexUtil;
import com.common.util.Utils;
import com.framework.mvp.expansion.list.BaseListFragmentPresenter;
import com.framework.mvp.model.AbsModel;
import com.im.vt.R;
import com.im.vt.db.VtUserCache;
import com.im.vt.model.ContactModel;
import com.im.vt.model.OrganizationModel;
import com.im.vt.model.SessionModel;
import com.im.vt.model.entity.ChatInfo;
import com.im.vt.model.entity.ContactEntity;
import com.im.vt.network.BaseCallback;
import com.im.vt.ui.contact.GroupStickyHeaderAdapter;
import com.im.vt.ui.decoration.VTStickyHeaderDecoration;
import com.im.vt.ui.view.IndexView;
import com.im.vt.utils.PinyinUtils;
import com.vt.common.proto.Contact;
import com.vt.common.proto.Organization;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class ContactOnlySelectMultipleFragmentPresenter extends BaseListFragmentPresenter<ContactOnlyMultipleSelectFragment, CommonListEntity> {
    private static final String TAG = "ContactOnlySelectMultipleFragmentPresenter";
    /**
     * Rows counted ahead of the lettered rows when getWordPosition turns an index letter into a
     * list position.
     */
    private List<CommonListEntity> starList = new ArrayList<>();
    /**
     * One uppercase initial per shown row, in sorted row order, so an index here matches a row
     * offset after the headers; GroupStickyHeaderAdapter reads it for the letter headers.
     */
    private List<String> firstWordList = new ArrayList<>();
    // Selected rows that the current search hides, restored when they are shown again.
    private List<CommonListEntity> hiddenSelected = new ArrayList<>();
    /**
     * Unfiltered rows from the last load; search filters this copy and never writes to it, so it
     * stays the source for every later query.
     */
    public List<CommonListEntity> allEntities = new ArrayList<>();


    /**
     * Linear scan of adapter items for the first whose id equals the given one; returns -1 when
     * none matches, which setDefSelect uses to skip unknown ids.
     */
    private int getPosition(String id) {
        for (int i = 0; i < getAdapter().getCount(); i++) {
            if (getAdapter().getItem(i).getId().equals(id)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Builds list rows from the contacts together with chatList, which loadDatas sets before
     * reaching this on its path.
     */
    private void initContactEntity(List<ContactEntity> listEntities) {
        refreshDatas(CommonListEntity.toCommonListEntitys(listEntities, chatList));
    }

    public List<ChatInfo> chatList;

    /**
     * Keeps a copy of the full result as the search source before rendering it.
     */
    private void initData(List<CommonListEntity> s) {
        allEntities.clear();
        if (s != null) {
            allEntities.addAll(s);
        }
        realInitData(s);
    }

    public VTStickyHeaderDecoration headerDecoration;

    /**
     * Runs for a full load and for each search result. Order matters: pinyin is set before sorting
     * and before initials are read, and the selection is read through getSelectedItems before the
     * adapter is cleared, because that method maps current adapter positions to items.
     */
    private void realInitData(List<CommonListEntity> listEntity) {
        if (!firstWordList.isEmpty()) {
            firstWordList.clear();
        }
        for (CommonListEntity s : listEntity) {
            String pinyin = PinyinUtils.getSurnamePinyin(s.getName());
            // A name whose surname pinyin is empty or has no English letters is grouped under '#'.
            if (TextUtils.isEmpty(pinyin) || !RegexUtil.isContainEnglish(pinyin)) {
                pinyin = "#";
            }
            s.setPinyin(pinyin);
        }
        // Sorting happens before the initials are collected so firstWordList lines up with row
        // order.
        Collections.sort(listEntity, new ContactSelectFragmentPresenter.SortByName());
        for (CommonListEntity s : listEntity) {
            // Pinyin is never empty here because of the '#' fallback, so substring(0, 1) always
            // has a character to take.
            String trim = s.getPinyin().substring(0, 1);
            if (trim != null) {
                firstWordList.add(trim.toUpperCase());
            }
        }

        // The old decoration is removed first so repeated searches do not stack several header
        // decorations on the list.
        if (headerDecoration != null) {
            getView().getListView().removeItemDecoration(headerDecoration);
        }
        headerDecoration = new VTStickyHeaderDecoration(new GroupStickyHeaderAdapter(getView().getContext(), firstWordList)
                , getView().getResources().getColor(R.color.line_color), 1, Utils.dip2px(40f), 0);
        getView().getListView().addItemDecoration(headerDecoration);
        // Current picks are merged with those hidden by the previous filter, and hiddenSelected is
        // emptied so it can be refilled for this list.
        List<CommonListEntity> filteredList = getSelectedItems();
        filteredList.addAll(hiddenSelected);
        hiddenSelected.clear();
        // Clearing also drops selection state and headers, which is why getView().addHeader() puts
        // the header back afterwards.
        getAdapter().clear();
        getAdapter().clearSelectedState();
        getAdapter().removeAllHeader();
        getAdapter().addAll(listEntity);
        getView().addHeader();
        // Reselects each new row whose id matches a remembered pick, using that row's index in
        // listEntity.
        if (listEntity.size() > 0 && filteredList != null && filteredList.size() > 0) {
            for (int index = 0; index < listEntity.size(); index++) {
                for (CommonListEntity selected : filteredList) {
                    if (selected.getId().equals(listEntity.get(index).getId())) {
                        getAdapter().setSelectPositon(index);
                        break;
                    }
                }
            }
        }
        // Picks absent from the new list go to hiddenSelected. Example: with A and B picked and a
        // search showing only A, B moves here and is merged back in when a later search shows it
        // again.
        for (CommonListEntity selected : filteredList) {
            boolean shown = false;
            for (CommonListEntity entity : listEntity) {
                if (selected.getId().equals(entity.getId())) {
                    shown = true;
                    break;
                }
            }
            if (!shown) {
                hiddenSelected.add(selected);
            }
        }
        // Ids from the "selectIDs" argument are selected after the remembered picks, on every
        // rebuild.
        setDefSelect();

        // The reported count covers only rows shown now, not those held in hiddenSelected.
        if (getView().fragmentwitchListener != null) {
            getView().fragmentwitchListener.onMultipleSelectSizeChange(getAdapter().getSelectedItemCount());
        }
    }

    /**
     * The first index word maps to the top; the second maps to the first row after the headers
     * when starList has rows; any other letter maps to its first row. Example: firstWordList [A,
     * A, B], one header and an empty starList give B the position 2 + 1 + 0 = 3. Letters with no
     * row give -1.
     */
    public int getWordPosition(String word) {
        if (word.equals(IndexView.words[0])) {
            return 0;
        } else if (word.equals(IndexView.words[1]) && starList.size() > 0) {
            return getAdapter().getHeaderCount();
        } else if (firstWordList.indexOf(word) >= 0) {
            return firstWordList.indexOf(word) + getAdapter().getHeaderCount() + starList.size();
        } else {
            return -1;
        }
    }


    /**
     * True when some entry in the list has the same identifier.
     */
    private boolean isInList(ContactEntity contactEntity, List<ContactEntity> contactEntity1) {
        for (ContactEntity contactEntity2 : contactEntity1) {
            if (contactEntity.getIdentifier().equals(contactEntity2.getIdentifier())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Fetches the organization's members, leaving out the current user, and removes from
     * listEntity in place each contact that shares an identifier with one of them. If the request
     * fails, the list is shown unfiltered.
     */
    public void getAllContact(int organizationId, List<ContactEntity> listEntity) {
        AbsModel.getInstance(OrganizationModel.class).getAllContact(organizationId, new BaseCallback<Organization.GetAllContactRsp>() {
            @Override
            public void onFaild(String msg) {
                super.onFaild(msg);
                initContactEntity(listEntity);
            }

            @Override
            public void onSucc(Organization.GetAllContactRsp obj) {
                List<ContactEntity> organizationContact = new ArrayList<>();
                for (Contact.ContactInfo contactInfo : obj.getAllList()) {
                    if (!VtUserCache.getInstance().getIdentifier().equals(contactInfo.getIdentifier())) {
                        ContactEntity contactEntity2 = ContactEntity.toContactEntityBy(contactInfo);
                        organizationContact.add(contactEntity2);
                    }
                }
                // An explicit iterator lets rows be removed while the list is being walked.
                for (Iterator<ContactEntity> iterator = listEntity.iterator(); iterator.hasNext(); ) {
                    ContactEntity contactEntity = iterator.next();
                    if (isInList(contactEntity, organizationContact)) {
                        iterator.remove();
                    }
                }
                initContactEntity(listEntity);
            }
        });
    }


    public static class SortByName implements Comparator<CommonListEntity> {

        @Override
        public int compare(CommonListEntity o1, CommonListEntity o2) {
            return o1.getPinyin().compareTo(o2.getPinyin());
        }
    }

    /**
     * Only ids found in the adapter are selected; the others are ignored.
     */
    public void setDefSelect() {
        if (getView().getArguments() != null) {
            List<String> selectIDs = getView().getArguments().getStringArrayList("selectIDs");

            if (selectIDs != null && selectIDs.size() > 0) {
                for (String id : selectIDs) {
                    int position = getPosition(id);
                    if (position != -1)
                        getAdapter().setSelectPositon(position);
                }
            }
        }
    }

    /**
     * An organizationId argument above zero routes through getAllContact to filter out
     * organization members; with no arguments or no such id, the list is shown as given.
     */
    public void getExcludeContactList(final List<ContactEntity> listEntity) {
        if (getView().getArguments() != null) {
            int organizationId = getView().getArguments().getInt("organizationId");
            if (organizationId > 0) {
                getAllContact(organizationId, listEntity);
                return;
            }
        }
        initContactEntity(listEntity);
    }

    /**
     * Case-sensitive substring match of the query against each name in allEntities; an empty query
     * shows all rows again. The result goes straight to realInitData, so allEntities keeps the
     * full list.
     */
    public void search(String s) {
        List<CommonListEntity> commonListEntities = new ArrayList<>();
        if (allEntities != null && allEntities.size() > 0) {
            if (!TextUtils.isEmpty(s)) {
                for (CommonListEntity communityListEntity : allEntities) {
                    if (communityListEntity.getName().indexOf(s) != -1) {
                        commonListEntities.add(communityListEntity);
                    }
                }
            } else {
                commonListEntities.addAll(allEntities);
            }
        }
        realInitData(commonListEntities);
    }

    /**
     * Scrolls so the letter's row sits at the top of the list; the cast expects a
     * LinearLayoutManager.
     */
    public void wordsChange(String words) {
        ((LinearLayoutManager) getView().getListView().getRecyclerView().getLayoutManager()).scrollToPositionWithOffset(getWordPosition(words), 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCreateView(@NonNull ContactOnlyMultipleSelectFragment view) {
        super.onCreateView(view);
        // In choice mode 3 a tap hands the row to the listener. In mode 2 the listener is asked
        // for tips for the current count; if the tapped row is selected and tips come back, that
        // row is switched back and the tips are toasted, otherwise the new count is reported.
        getAdapter().setOnItemClickListener(position -> {
            if (getView().fragmentwitchListener != null) {
                if (getAdapter().getmChoiceMode() == 3) {
                    getView().fragmentwitchListener.onSingleItemClick(getAdapter().getItem(position));

                } else if (getAdapter().getmChoiceMode() == 2) {
                    String tips = getView().fragmentwitchListener.getTips(getAdapter().getSelectedItemCount());
                    if (getAdapter().isSelected(position) && !TextUtils.isEmpty(tips)) {
                        getAdapter().switchSelectedState(position);
                        Utils.toast(tips);
                    } else {
                        getView().fragmentwitchListener.onMultipleSelectSizeChange(getAdapter().getSelectedItemCount());
                    }
                }
            }
        });
        // Loading starts only after click handling is in place.
        loadDatas();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /***
     * 这里应该是获取数据
     */
    public void loadDatas() {
        // Conversations load first because initContactEntity needs chatList, then contacts; an
        // empty contact list skips the organization filter.
        AbsModel.getInstance(SessionModel.class)
                .getAllPrivateConversation(VtUserCache.getInstance().getIdentifier())
                .subscribe(new Consumer<List<ChatInfo>>() {
                    @Override
                    public void accept(List<ChatInfo> chatInfos) throws Exception {
                        chatList = chatInfos;
                        AbsModel.getInstance(ContactModel.class).getContactInfo()
                                .subscribe(new Consumer<List<ContactEntity>>() {
                                    @Override
                                    public void accept(List<ContactEntity> s) throws Exception {
                                        if (s.size() > 0) {
                                            getExcludeContactList(s);
                                        } else {
                                            initContactEntity(new ArrayList<ContactEntity>());
                                        }
                                    }
                                });
                    }
                });
    }

    public void refreshDatas(List<CommonListEntity> s) {
        initData(s);
    }

    /**
     * Maps the adapter's selected positions to items from its full data and skips positions beyond
     * the data size; the returned list is new, so callers such as realInitData may add to it.
     */
    public ArrayList<CommonListEntity> getSelectedItems() {
        ArrayList<CommonListEntity> filteredList = new ArrayList<>();
        List<Integer> selectedPositions = getAdapter().getSelectedItems();
        List<CommonListEntity> allItems = getAdapter().getAllData();
        if (selectedPositions != null && allItems != null) {
            for (int position : selectedPositions) {
                if (position < allItems.size()) {
                    filteredList.add(allItems.get(position));
                }
            }
        }
        return filteredList;
    }
}

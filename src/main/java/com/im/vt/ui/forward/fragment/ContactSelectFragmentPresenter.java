/*
 * Builds the alphabetised contact picker. loadDatas first fetches the user's private conversations
 * into chatList, then the local contacts. It can drop any contact that also appears in the
 * organisation's full contact list, and it converts the rest into list entries. realInitData tags
 * each entry with a surname pinyin, sorts by it, rebuilds the first-letter list behind both the
 * sticky headers and the side index, refills the adapter and restores earlier selections by id.
 * contactList keeps the unfiltered entries, so search can narrow the view and later restore it
 * without refetching.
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

public class ContactSelectFragmentPresenter extends
        BaseListFragmentPresenter<ContactSelectFragment, CommonListEntity> {
    private static final String TAG = "ConversationSelectFragmentPresenter";
    private List<CommonListEntity> starList = new ArrayList<>();
    private long lastUpdateTimestamp;
    /**
     * Full unfiltered set from the last refresh; search filters from this copy, so an empty query
     * brings back every entry.
     */
    public List<CommonListEntity> contactList=new ArrayList<>();
    /**
     * Kept so the previous decoration can be removed before a new one is added; otherwise each
     * refresh or search would stack another header decoration on the list.
     */
    public VTStickyHeaderDecoration headerDecoration;
    @Override
    public void onResume() {

        super.onResume();
    }

    /**
     * Parallel to the sorted adapter data: entry i is the uppercase first character of item i's
     * pinyin, so indexOf a letter gives the first row of that group.
     */
    private List<String> firstWordList = new ArrayList<>();


    /**
     * Private conversations fetched in loadDatas before contacts are requested, so it is assigned
     * by the time entries are converted.
     */
    public List<ChatInfo> chatList;








    private void initData(List<CommonListEntity> contactEntities) {

        // contactList receives the entries in their incoming order, and realInitData then sorts
        // the passed list in place.
        contactList.clear();
        if (contactEntities != null){
            contactList.addAll(contactEntities);
        }

        realInitData(contactEntities);
    }
    private void realInitData(List<CommonListEntity> contactEntities)
    { // 首字母列表
        if (!firstWordList.isEmpty()){
            firstWordList.clear();
        }

        for (CommonListEntity contactEntity : contactEntities) {
            String surnamePinyin = PinyinUtils.getSurnamePinyin(contactEntity.getName());
            // Any name whose surname pinyin is empty or has no English letter, such as one
            // starting with a digit, is grouped under #.
            if (!TextUtils.isEmpty(surnamePinyin)&& RegexUtil.isContainEnglish(surnamePinyin)){
            }else {
                surnamePinyin="#";
            }
            contactEntity.setPinyin(surnamePinyin);

        }
        // Plain String order is case-sensitive and # sorts before every letter, so the # group
        // comes first.
        Collections.sort(contactEntities, new SortByName());
        for (CommonListEntity contactEntity : contactEntities) {
            // The loop above leaves every pinyin non-empty, so each item adds exactly one letter
            // and the list stays aligned with item positions.
            String substring = contactEntity.getPinyin().substring(0, 1);
            if (substring!=null){
                firstWordList.add(substring.toUpperCase());
            }        }

        if (headerDecoration!=null){
            getView().getListView().removeItemDecoration(headerDecoration);
        }
        // Header height is 40dp converted to pixels; the header adapter gets the letter list to
        // label each group.
        headerDecoration=new VTStickyHeaderDecoration( new GroupStickyHeaderAdapter(getView().getContext(), firstWordList),getView().getResources().getColor(R.color.colorDarkDivider), 1, Utils.dip2px(40.0F), 0);
        getView().getListView().addItemDecoration(headerDecoration);

        // Read before clear and clearSelectedState reset the adapter; afterwards each kept item is
        // reselected at its new position by id, e.g. id u5 selected at row 7 is reselected at row
        // 2 if a search moves it there.
        List<CommonListEntity> selectedItems = getSelectedItems();
        getAdapter().clear();
        getAdapter().clearSelectedState();
        getAdapter().removeAllHeader();
        getAdapter().addAll(contactEntities);
        getView().addHeader();

        if (contactEntities.size()>0&&selectedItems!=null&&selectedItems.size()>0){

            // Selected items missing from the new list, for example ones filtered out by search,
            // are simply not reselected.
            for (int i = 0; i < contactEntities.size(); i++) {
                for (CommonListEntity selectedItem : selectedItems) {
                    if (selectedItem.getId().equals(contactEntities.get(i).getId())){
                        getAdapter().setSelectPositon(i);
                        break;
                    }
                }
            }
        }

    }

    private void initContactEntity(List<ContactEntity> dataBean) {
        refreshDatas(CommonListEntity.toCommonListEntitys(dataBean,chatList));
    }

    public void refreshDatas(List<CommonListEntity> contactEntities) {

        initData(contactEntities);
    }

    /**
     * Linear match on identifier, used to test each local contact against the organisation list.
     */
    private boolean isInList(ContactEntity contactEntity, List<ContactEntity> contactEntityList) {
        for (ContactEntity contactEntity1 : contactEntityList) {
            if ((contactEntity.getIdentifier()).equals(contactEntity1.getIdentifier())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Case-sensitive substring match on the name against the full contactList; realInitData
     * re-sorts and rebuilds the headers, while contactList itself is left untouched.
     */
    public void search(String text) {

        List<CommonListEntity> contactEntities = new ArrayList<>();
        if (contactList!=null&&contactList.size()>0){
            if (!TextUtils.isEmpty(text)) {
                for (CommonListEntity contactEntity : contactList) {
                    if (contactEntity.getName().indexOf(text)!=-1) {
                        contactEntities.add(contactEntity);
                    }
                }
            }else {
                contactEntities.addAll(contactList);
            }
        }
        realInitData(contactEntities);
    }
    /**
     * 得到首字母所在位置
     *
     * @param str
     * @return
     */
    public int getPositionOfWord(String str) {
        if (str.equals(IndexView.words[0])) {
            return 0;
        }  else if (str.equals(IndexView.words[1])) {
            // The second index word jumps to the first row after the adapter headers only when
            // starList has entries; otherwise it falls through to the normal letter lookup.
            if (starList.size()>0){
                return getAdapter().getHeaderCount();
            }

        }

        if (firstWordList.indexOf(str)>=0) {
            // Row = index of the first item with that letter + adapter headers + starList rows;
            // e.g. headers 1, starList empty, letters [#, A, A, B] puts B at 3+1+0 = 4. Returns -1
            // when no item starts with the letter.
            return firstWordList.indexOf(str)+getAdapter().getHeaderCount()+starList.size();
        }
        return -1;
    }

    /**
     * 点击右侧字母列表时，改变recycleView所在位置
     *
     * @param str
     */
    public void wordsChange(String str) {

        ((LinearLayoutManager)( getView(). getListView(). getRecyclerView().getLayoutManager())).scrollToPositionWithOffset(getPositionOfWord(str), 0);
    }


    /**
     * Linear scan of the adapter for an item id; -1 when absent.
     */
    private int getPosition(String identifier) {
        for (int i = 0; i < getAdapter().getCount(); i++) {
            CommonListEntity bean = getAdapter().getItem(i);
            if ((bean.getId()).equals(identifier)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * On failure the caller's list is used unfiltered. On success, each local contact whose
     * identifier appears among the organisation's contacts is removed from a in place before
     * conversion.
     */
    public void getAllContact(int organizationId, final List<ContactEntity> a) {
        AbsModel.getInstance(OrganizationModel.class).getAllContact(organizationId,new BaseCallback<Organization.GetAllContactRsp>() {
            @Override
            public void onFaild(String msg) {
                super.onFaild(msg);
                initContactEntity(a);
            }

            @Override
            public void onSucc(Organization.GetAllContactRsp rsp) {
                List<ContactEntity> allContactList = new ArrayList<>();
                for (Contact.ContactInfo info :rsp.getAllList()){
                   // The current user's own entry is left out of the organisation list, so it
                   // never causes a removal.
                   if (!VtUserCache.getInstance().getIdentifier().equals(info.getIdentifier())){
                       allContactList.add(ContactEntity.toContactEntityBy(info));
                   }
                }
                for (Iterator<ContactEntity> it = a.iterator(); it.hasNext();) {
                    ContactEntity contactEntity = it.next();
                    if (isInList(contactEntity, allContactList)) {
                        it.remove();
                    }
                }
                initContactEntity(a);
            }
        });
    }

    public void getExcludeContactList(List<ContactEntity> a) {

        // getInt yields 0 for a missing key, so without a positive organizationId argument the
        // list is used as is.
        if (getView().getArguments() != null && getView().getArguments().getInt("organizationId") > 0) {

            getAllContact(getView().getArguments().getInt("organizationId"), a);
        } else {

            initContactEntity(a);
        }
    }

    /**
     * Maps the adapter's selected positions to items, skipping any position beyond the current
     * data size.
     */
    public ArrayList<CommonListEntity> getSelectedItems() {
        ArrayList<CommonListEntity> returnData = new ArrayList<>();
        List<Integer> is = getAdapter().getSelectedItems();
        List<CommonListEntity> data = getAdapter().getAllData();
        if (is != null && data!=null) {
            for (int i : is) {
                if (i < data.size()) {
                    returnData.add(data.get(i));
                }
            }
        }
        return returnData;
    }

    public void loadDatas() {
        AbsModel.getInstance(SessionModel.class).getAllPrivateConversation(VtUserCache.getInstance().getIdentifier()).subscribe(new Consumer<List<ChatInfo>>() {
            @Override
            public void accept(List<ChatInfo> chatInfos) throws Exception {
                chatList = chatInfos;
                // Contacts are requested only after conversations arrive, so chatList is already
                // assigned when initContactEntity runs.
                AbsModel.getInstance(ContactModel.class).getContactInfo().subscribe(new Consumer<List<ContactEntity>>() {
                    @Override
                    public void accept(List<ContactEntity> contactEntityList) throws Exception {
                        if (contactEntityList.size() > 0) {
                            // The first contact's timestamp is stored as the list's last update
                            // time.
                            lastUpdateTimestamp = contactEntityList.get(0).getLastUpdateTimestamp();
                            getExcludeContactList(contactEntityList);
                        }else {
                            // An empty result still runs the refresh, clearing rows and headers
                            // shown before.
                            initContactEntity(new ArrayList<>());
                        }
                    }
                }, throwable -> {
                    // Errors are shown only when they carry a message; nothing is retried.
                    if (!TextUtils.isEmpty(throwable.getMessage())) {
                        Utils.toast(throwable.getMessage());
                    }
                });

            }
        }, throwable -> {
            if (!TextUtils.isEmpty(throwable.getMessage())) {
                Utils.toast(throwable.getMessage());
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onCreateView(@NonNull ContactSelectFragment view) {
        super.onCreateView(view);

        getAdapter().setOnItemClickListener(position -> {
            if (getView().fragmentwitchListener != null) {
                // Choice mode 3 forwards the tapped item at once; mode 2 reports the new selection
                // count.
                if (getAdapter().getmChoiceMode() == 3) {
                    getView().fragmentwitchListener.onSingleItemClick(getAdapter().getItem(position));

                } else if (getAdapter().getmChoiceMode() == 2) {
                    String tips = getView().fragmentwitchListener.getTips(getAdapter().getSelectedItemCount());
                    // A non-empty tip for the current count means a limit was hit: the item just
                    // selected is deselected and the tip is shown instead of reporting a new size.
                    if (getAdapter().isSelected(position) && !TextUtils.isEmpty(tips)) {
                        getAdapter().switchSelectedState(position);
                        Utils.toast(tips);
                        return;
                    }
                    getView().fragmentwitchListener.onMultipleSelectSizeChange(getAdapter().getSelectedItemCount());
                }
            }
        });

        loadDatas();
    }

    public static class SortByName implements Comparator<CommonListEntity> {

        @Override
        public int compare(CommonListEntity o1, CommonListEntity o2) {
            // Orders entries by the pinyin set in realInitData, which never leaves it empty thanks
            // to the # fallback.
            return o1.getPinyin().compareTo(o2.getPinyin());
        }

    }
}

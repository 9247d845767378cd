/*
 * Drives the contact list screen: it loads contacts from the contact model or from a Realm keyword
 * query, gives each one a surname-pinyin sort key, sorts them, and rebuilds the adapter, the
 * sticky letter headers and the header and footer views. loadDatas runs when the view is created
 * and on every contact observer callback. When a search key is set, it reruns that search instead
 * of showing the full list. firstWordList holds one uppercase initial per sorted contact, in
 * adapter order, and both the sticky header decoration and the index-bar lookup in
 * getLetterPosition read it. The observer is registered in onCreateView and unregistered in
 * onDestroy, which also disposes the latest search subscription.
 */
package com.im.vt.ui.contact;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.common.util.RegexUtil;
import com.common.util.Utils;
import com.common.util.log.LogUtil;
import com.framework.mvp.expansion.list.BaseListFragmentPresenter;
import com.framework.mvp.model.AbsModel;
import com.im.vt.R;
import com.im.vt.db.rxRealm.RealmObservable;
import com.im.vt.model.ContactModel;
import com.im.vt.model.entity.ContactEntity;
import com.im.vt.model.helper.VTUIHelper;
import com.im.vt.model.observe.ContactObserver;
import com.im.vt.ui.decoration.VTStickyHeaderDecoration;
import com.im.vt.ui.view.IndexView;
import com.im.vt.utils.AppUtil;
import com.im.vt.utils.PinyinUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

@SuppressWarnings("deprecation")
public class ContactFragmentPresenter extends BaseListFragmentPresenter<ContactFragment, ContactEntity> {
    /**
     * Full list from the last loadDatas result, kept even while a search is active; search results
     * are never stored here.
     */
    public List<ContactEntity> contacts;

    /**
     * Its size counts as rows placed before the letter sections in getLetterPosition.
     */
    private List<ContactEntity> starList = new ArrayList<>();
    /**
     * One initial per contact, in sorted order, so the index of a letter's first occurrence equals
     * that contact's offset among the list items.
     */
    private List<String> firstWordList = new ArrayList<>();
    /**
     * Subscription of the most recent search. It is disposed before a new search starts, so
     * results from an older query cannot arrive after newer ones and overwrite them.
     */
    public Disposable disposable;
    private static final String TAG = "ContactFragmentPresenter";


    public VTStickyHeaderDecoration stickyDecoration;

    public long requestId = 1L;

    /**
     * Last key given to search. While it is non-empty, loadDatas reruns the search rather than
     * showing every contact.
     */
    private String searchKey;


    // Contacts without a letter pinyin ("#") are sorted to the end
    public static class SortByName implements Comparator<ContactEntity> {
        @Override
        public int compare(ContactEntity c1, ContactEntity c2) {
            // Two "#" keys compare equal. Other keys use String.compareTo, which is
            // case-sensitive, so they are ordered by character code.
            if (c1.getPinyin().equals("#")) {
                return c2.getPinyin().equals("#") ? 0 : 1;
            }
            if (c2.getPinyin().equals("#")) {
                return -1;
            }
            return c1.getPinyin().compareTo(c2.getPinyin());
        }
    }


    /**
     * A change or an update reloads the whole list. A removal first drops the matching row from
     * the adapter and then reloads.
     */
    public ContactObserver contactObserver = new ContactObserver() {
        @Override
        public void onContactChange(ContactEntity contact) {
            LogUtil.d(TAG, "onContactChange");
            loadDatas();
        }

        @Override
        public void onContactUpdate(String identifer) {
            LogUtil.d(TAG, "onContactUpdate");
            loadDatas();
        }

        @Override
        public void onContactRemove(String identifer) {
            // The row is removed at once so the contact disappears even before the reload result
            // rebuilds the list; -1 means it was not shown.
            int position = getPosition(identifer);
            if(position != -1){
                getAdapter().remove(position);
            }
            loadDatas();

            LogUtil.d(TAG, "onContactRemove : "+ position);
        }
    };

    /**
     * Linear scan over the adapter items that returns the first index whose identifier equals the
     * given one, or -1 when none matches.
     */
    private int getPosition(String identifer) {
        int position = -1;
        for(int idx = 0 ; idx < getAdapter().getCount(); idx ++){
            if(getAdapter().getItem(idx).getIdentifier().equals(identifer)){
                return idx;
            }
        }
        return position;

    }


    /**
     * true registers the shared contact observer and false unregisters it; onCreateView and
     * onDestroy must stay paired.
     */
    private void registerObserver(boolean isRegist) {
        VTUIHelper.getInstance().getContactObservable().registerContactObserver(contactObserver, isRegist);
    }



    /**
     * Maps an index-bar letter to a list position. words[0] jumps to the top, and words[1] jumps
     * to the first row after the headers, but only when starList has entries. Any other letter
     * maps to its first index in firstWordList, shifted by the header count and the starList size.
     * Example: with 1 header, an empty starList and firstWordList [A, A, B], "B" gives 2 + 1 + 0 =
     * 3. A letter with no contacts gives -1.
     */
    public int getLetterPosition(String s) {
        if (s.equals(IndexView.words[0])) {
            return 0;
        }
        else if (s.equals(IndexView.words[1]) && starList.size() > 0) {
            return getAdapter().getHeaderCount();
        } else {
            if (firstWordList.indexOf(s) >= 0)
                return firstWordList.indexOf(s) + getAdapter().getHeaderCount() + starList.size();
            else
                return -1;
        }
    }


    public List<ContactEntity> getSynContact(Realm realm, String keySearch) {
        // The key is trimmed and wrapped in "*" wildcards, so like() matches it anywhere in
        // remark, nickName, lastName or firstName. A null or blank key leaves a pattern made only
        // of wildcards.
        keySearch = "*" + (!TextUtils.isEmpty(keySearch) ? keySearch.trim() : "") + "*";
        RealmResults<ContactEntity> realmResults =
                realm.where(ContactEntity.class)
                        .equalTo("status", 1)
                        .and()
                        .beginGroup()
                        .like("remark", keySearch)
                        .or()
                        .like("nickName", keySearch)
                        .or()
                        .like("lastName", keySearch)
                        .or()
                        .like("firstName", keySearch)
                        .endGroup()
                        .findAll();
        if (realmResults != null && realmResults.size() > 0) {
            // copyFromRealm returns detached objects, so the list stays usable after the Realm
            // instance used by RealmObservable is closed.
            List<ContactEntity> arrayList = realm.copyFromRealm(realmResults);
            return arrayList;
        }
        return new ArrayList<>();
    }


    /**
     * Sorts the given list in place and replaces the adapter contents with it, so callers hand
     * over ownership of that list.
     */
    public void initData(List<ContactEntity> imContactList) {
        if (!firstWordList.isEmpty())
            firstWordList.clear();
        for (ContactEntity contact : imContactList) {
            String s;
            s = PinyinUtils.getSurnamePinyin(
                    AppUtil.getNickName(contact.getRemark(), contact.getLastName())
            );
            // A contact whose surname pinyin is empty or contains no English letter gets "#",
            // which the comparator moves to the end.
            if (TextUtils.isEmpty(s) || !RegexUtil.isContainEnglish(s)) {
                contact.setPinyin("#");
            } else {
                contact.setPinyin(s);
            }
        }


        Collections.sort(imContactList, new SortByName());


        for (ContactEntity contact : imContactList) {
            // The key is never empty at this point, because empty keys were replaced by "#"; "#"
            // stays "#" after toUpperCase.
            String s = contact.getPinyin().substring(0, 1);
            if (s != null)
                firstWordList.add(s.toUpperCase());
        }


        // The old decoration is removed first; otherwise each reload would stack another header
        // decoration on the list.
        if (stickyDecoration != null) {
            getView().getListView().removeItemDecoration(stickyDecoration);
        }
        // getContext and getResources need an attached fragment. When it is detached, the old
        // decoration is still removed but no new one is added.
        if (getView().isAdded()) {
            stickyDecoration = new VTStickyHeaderDecoration(new GroupStickyHeaderAdapter(getView().getContext(), firstWordList), getView().getResources().getColor(R.color.colorDarkDivider), 1, Utils.dip2px(40), Utils.dip2px(25));
            getView().getListView().addItemDecoration(stickyDecoration);
        }


        // Headers are cleared along with the items, because the view adds them again right after
        // the new contacts.
        getAdapter().clear();
        getAdapter().removeAllHeader();
        getAdapter().addAll(imContactList);


        getView().addHeader();
        getView().addFooter(imContactList.size());
    }


    /**
     * Reloads all contacts, keeps them in contacts and rebuilds the list, or reruns the current
     * search when one is active. It is called on view
     * creation and on every observer callback.
     */
    public void loadDatas() {

        AbsModel.getInstance(ContactModel.class).
                getContactInfo().subscribe(new Consumer<List<ContactEntity>>() {
            @Override
            public void accept(List<ContactEntity> contactEntities) throws Exception {
                // Stored before branching so the full list is kept even when the search path then
                // fills the adapter with a subset.
                contacts = contactEntities;
                if (!TextUtils.isEmpty(searchKey)) {
                    search(searchKey);
                } else {
                    initData(contactEntities);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        registerObserver(false);

        // Stops a search still running on its worker thread so its result does not reach initData
        // after the view is destroyed.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Queries Realm on a new thread through getSynContact and delivers the result to initData on
     * the main thread. An empty key clears searchKey, so later reloads show every contact again.
     */
    public void search(final String keySearch) {
        searchKey = keySearch;
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        disposable = RealmObservable
                .createObservable(new Function<Realm, List<ContactEntity>>() {
                    @Override
                    public List<ContactEntity> apply(Realm realm) throws Exception {
                        return getSynContact(realm, keySearch);
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<ContactEntity>>() {
                    @Override
                    public void accept(List<ContactEntity> imMessages) throws Exception {
                        initData(imMessages);
                    }
                });
    }


    /**
     * Scrolls so the first row for the chosen letter sits at the top of the list, with offset 0.
     */
    public void wordsChange(String word) {
        int index = getLetterPosition(word);
        ((LinearLayoutManager) getView().getListView().getRecyclerView().getLayoutManager()).scrollToPositionWithOffset(index, 0);
    }


    @Override
    public void onCreateView(@NonNull ContactFragment view) {
        super.onCreateView(view);

        // Adapter positions map straight to items through getItem, and the clicked contact is
        // handed to the fragment.
        getAdapter().setOnItemClickListener((position) -> {
            ContactEntity contact = getAdapter().getItem(position);
            getView().clickItem(contact);
        });


        // The list is loaded before the observer is registered; after that, every contact event
        // triggers a full reload.
        loadDatas();

        registerObserver(true);
    }

}

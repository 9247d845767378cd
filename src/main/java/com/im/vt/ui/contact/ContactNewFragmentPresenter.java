/*
 * Loads the contact list from ContactModel, gives each contact a surname pinyin key, sorts by that
 * key and fills the fragment's list adapter along with a sticky header decoration built from the
 * keys' first letters. The contact and conversation observers are registered in onCreateView and
 * unregistered in onDestroy; the events that trigger a reload rebuild the whole list through
 * loadDatas and initData. firstWordList runs parallel to the sorted contacts, so entry i holds the
 * initial of contact i. getPositionForWord relies on that list to turn an index-bar letter into an
 * adapter position, so the list is rebuilt on every load.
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
import com.im.vt.model.ContactModel;
import com.im.vt.model.entity.ContactEntity;
import com.im.vt.model.helper.VTUIHelper;
import com.im.vt.model.observe.ContactObserver;
import com.im.vt.model.observe.ConversationObserver;
import com.im.vt.ui.chat.msg.IMMessage;
import com.im.vt.ui.decoration.VTStickyHeaderDecoration;
import com.im.vt.ui.view.IndexView;
import com.im.vt.utils.AppUtil;
import com.im.vt.utils.PinyinUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ContactNewFragmentPresenter extends BaseListFragmentPresenter<ContactNewFragment, ContactEntity> {

    public VTStickyHeaderDecoration headerDecoration;
    public List<ContactEntity>  contactList;
    /**
     * One uppercase initial per sorted contact, in adapter item order (headers excluded); cleared
     * and refilled by initData.
     */
    private List<String>  firstWordList = new ArrayList<>();
    private List<ContactEntity> starList = new ArrayList<>();


    private static final String TAG = "ContactNewFragmentPresenter";

    /**
     * Contact changes, removals and updates all trigger a full reload rather than patching single
     * adapter rows.
     */
    public ContactObserver contactObserver = new ContactObserver() {
        @Override
        public void onContactChange(ContactEntity contact) {
            LogUtil.d(TAG, "onContactChange");
            loadDatas();
        }

        @Override
        public void onContactRemove(String identifer) {
            LogUtil.d(TAG, "onContactRemove identifer："+identifer);
            //通知好友列表更新
            loadDatas();
        }

        @Override
        public void onContactUpdate(String identifer) {
            LogUtil.d(TAG, "onContactUpdate");
            loadDatas();
        }
    };

    /**
     * Only last-message updates reload the list; removals, unread-count changes and plain updates
     * do not.
     */
    public ConversationObserver conversationObserver = new ConversationObserver() {


        @Override
        public void onConversationRemove(String cvsIdentifier) {

        }

        @Override
        public void onConversationUnreadCount(String cvsIdentifier, long unReadCount) {

        }

        @Override
        public void onConversationUpdate(String cvsIdentifier) {
            LogUtil.e(TAG, "onConversationUpdate : " + cvsIdentifier);
        }

        @Override
        public void onConversationUpdateForLastMessage(String userInfoIdentifier, IMMessage lastMessage, long unReadCount) {
            LogUtil.e(TAG, "onConversationUpdateForLastMessage : " + userInfoIdentifier);
            loadDatas();

        }
    };


    /**
     * 注册监听
     */
    private void registerObserver(boolean register) {
        // One flag drives both observers: true from onCreateView registers them and false from
        // onDestroy unregisters them, so the two calls must stay paired.
        VTUIHelper.getInstance().getContactObservable().registerContactObserver(contactObserver, register);
        VTUIHelper.getInstance().getConversationObservable().registerConversationObserver(conversationObserver, register);
    }

    /**
     * The first index word returns position 0, the top of the list. The second index word returns
     * the first item after the headers, but only when starList has entries. Any other letter
     * returns its first occurrence in firstWordList, shifted by the header count and the starList
     * size. For example, with 1 header, an empty starList and firstWordList [A, A, B], "B" gives 2
     * + 1 + 0 = 3. A letter no contact starts with gives -1.
     */
    public int getPositionForWord(String word){
        if (word.equals(IndexView.words[0])){
            return 0;
        }
        if (word.equals(IndexView.words[1]) && starList.size()>0){
            return getAdapter().getHeaderCount();
        }
        if (firstWordList.indexOf(word) >= 0){
            return firstWordList.indexOf(word)+getAdapter().getHeaderCount()+starList.size();
        }
        return -1;
    }

    public void initData(List<ContactEntity> contactEntities){
        // The method touches the list view and resources, so it does nothing once the view is
        // gone.
        if (getView() == null)
            return;

        if (!firstWordList.isEmpty())
            firstWordList.clear();

        for ( ContactEntity contactEntity :  contactEntities){
            // The key comes from the display name chosen by AppUtil.getNickName from the remark
            // and last name. An empty key, or one with no English letters, becomes "#". As a
            // result every contact has a non-empty pinyin, which both substring(0, 1) and
            // SortByName depend on.
            String temp = PinyinUtils.getSurnamePinyin(AppUtil.getNickName(contactEntity.getRemark(),contactEntity.getLastName()));

            if (TextUtils.isEmpty(temp)||!RegexUtil.isContainEnglish(temp)){
                temp="#";
            }
            contactEntity.setPinyin(temp);
        }

        // Sorting must happen before the initials are collected, so that equal letters sit
        // together and firstWordList matches the adapter order.
        Collections.sort(contactEntities, new SortByName());
        for ( ContactEntity contactEntity :  contactEntities){
            String key = contactEntity.getPinyin().substring(0, 1);
            if (key!=null){
                firstWordList.add(key.toUpperCase());
            }
        }

        // The old decoration is removed first; otherwise each reload would stack another header
        // decoration on the list.
        if (headerDecoration!=null){
            getView().getListView().removeItemDecoration(headerDecoration);
        }
        // A new decoration is built only while the fragment is attached, because it reads the
        // context and resources.
        if (getView().isAdded()) {
            headerDecoration = new VTStickyHeaderDecoration(new GroupStickyHeaderAdapter(getView().getContext(),firstWordList)
                    , getView().getResources().getColor(R.color.colorDarkDivider), Utils.dip2px(0.5f)
                    , Utils.dip2px(70), Utils.dip2px(30));
            getView().getListView().addItemDecoration(headerDecoration);
        }

        // Items and headers are cleared before refilling, so repeated reloads from observers never
        // duplicate rows. The footer receives the contact count.
        getAdapter().clear();
        getAdapter().removeAllHeader();
        getAdapter().addAll(contactEntities);
        getView().addHeader();
        getView().addFooter(contactEntities.size());
    }

    /**
     * Each call subscribes again and replaces contactList and the adapter contents on success.
     * Errors are only logged, and the list keeps its previous contents.
     */
    public void loadDatas() {

        AbsModel.getInstance(ContactModel.class).getContactInfo().subscribe(new Consumer<List<ContactEntity>>() {
            @Override
            public void accept(List<ContactEntity> contactEntities) throws Exception {
                contactList = contactEntities;
                initData(contactEntities);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                LogUtil.e(TAG, "getContactInfo error : " + throwable);
            }
        });


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        registerObserver(false);
    }

    @Override
    public void onResume(){
        super.onResume();

    }


    public void wordsChange(String word) {
        ((LinearLayoutManager) getView().getListView().getRecyclerView().getLayoutManager()).scrollToPositionWithOffset(getPositionForWord(word), 0);

    }

    @Override
    public void onCreateView(@NonNull ContactNewFragment view) {
        super.onCreateView(view);
        // A click resolves the contact at the clicked position and passes it to the fragment.
        getAdapter().setOnItemClickListener(position ->{
            ContactEntity contact = getAdapter().getItem(position);
            getView().clickItem(contact);

        });
        loadDatas();
        registerObserver(true);


    }

    /**
     * Compares lowercased pinyin keys, so the keys must be set beforehand; initData does that for
     * every contact before it sorts.
     */
    public static class SortByName implements Comparator<ContactEntity> {
        @Override
        public int compare(ContactEntity entity, ContactEntity t1) {
            return entity.getPinyin().toLowerCase().compareTo(t1.getPinyin().toLowerCase());
        }
    }
}

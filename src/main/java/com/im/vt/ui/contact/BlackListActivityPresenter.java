/*
 * Runs the blacklist screen: it shows the blacklisted contacts stored locally, sorted by pinyin
 * with sticky letter headers, and then fetches changes from the server. onCreateView calls
 * loadDatas. loadDatas reads the local list, draws it through initData when it is non-empty, then
 * calls getBlackList. getBlackList fetches entries newer than lastUpdateTime, keeps those with
 * status 3 and hands them to sysLocalAndServer. sysLocalAndServer stores them through ContactModel
 * and redraws through refreshDatas. initData rebuilds firstWordList, which getScrollPosition uses
 * to turn an index letter into a row. contactObserver is registered in onCreateView and removed in
 * onDestroy, and it triggers a reload on every contact change.
 */
package com.im.vt.ui.contact;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.common.util.RegexUtil;
import com.common.util.Utils;
import com.common.util.log.LogUtil;
import com.framework.mvp.expansion.list.NavigationListActivityPresenter;
import com.framework.mvp.model.AbsModel;
import com.im.vt.R;
import com.im.vt.model.ContactModel;
import com.im.vt.model.UserModel;
import com.im.vt.model.entity.ContactEntity;
import com.im.vt.model.helper.VTUIHelper;
import com.im.vt.model.observe.ContactObserver;
import com.im.vt.network.BaseCallback;
import com.im.vt.ui.decoration.VTStickyHeaderDecoration;
import com.im.vt.ui.view.IndexView;
import com.im.vt.utils.AppUtil;
import com.im.vt.utils.PinyinUtils;
import com.vt.common.proto.Contact;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class BlackListActivityPresenter extends NavigationListActivityPresenter<BlackListActivity, ContactEntity> {

    private static final String TAG =  BlackListActivityPresenter.class.getSimpleName();

    /**
     * Rebuilt by every initData call; the reference is kept so the previous decoration can be
     * removed before the new one is added.
     */
    public VTStickyHeaderDecoration stickyHeaderDecoration;
    /**
     * The last non-empty local list that loadDatas received; it is passed on as the local side of
     * the sync.
     */
    public List<ContactEntity> blackList; //本地
    /**
     * Its size shifts every letter position in getScrollPosition, and the star index entry jumps
     * only when it is non-empty.
     */
    private List<ContactEntity> starList = new ArrayList<>();
    /**
     * Holds the upper-case first pinyin letter of each contact, one entry per contact in adapter
     * order, so the index of a letter's first match is that contact's offset among the items.
     */
    private List<String> firstWordList = new ArrayList<>();
    /**
     * The timestamp sent to the server for incremental fetches; it starts at 1 and is taken from
     * local data or from a non-empty server reply.
     */
    public long lastUpdateTime = 1; //当前服务器联系人更新时间戳

    /**
     * Redraws the list with the result of the merge.
     */
    private void refreshDatas(List<ContactEntity> contactEntities) {
        initData(contactEntities);
    }

    /**
     * Shows the progress dialog and dismisses it on both success and failure.
     */
    public void searchContacts(String query) {
        getView().getExpansion().showProgressDialog(null);
        AbsModel.getInstance(UserModel.class).searchContacts(query, new BaseCallback<Contact.SearchContactRsp>() {
            @Override
            public void onFaild(String error) {
                super.onFaild(error);
                getView().getExpansion().dismissProgressDialog();
            }

            @Override
            public void onSucc(Contact.SearchContactRsp data) {
                getView().getExpansion().dismissProgressDialog();

            }
        });
    }

    /**
     * 监听联系人变更
     */
    public ContactObserver contactObserver = new ContactObserver() {
        // Any change or update reloads from local storage, and that reload also re-syncs with the
        // server.
        @Override
        public void onContactChange(ContactEntity accountInfo) {
            LogUtil.d(TAG, "onContactChange");
            loadDatas();
        }

        @Override
        public void onContactUpdate(String accountId) {
            LogUtil.d(TAG, "onContactUpdate");
            loadDatas();
        }

        @Override
        public void onContactRemove(String accountId) {
            // Drops the row at once when it is shown, then reloads the full list anyway.
            int position = getPosition(accountId);
            if (position != -1) {
                getAdapter().remove(position);
            }
            loadDatas();
            LogUtil.d(TAG, "onContactRemove : " + position);
        }
    };

    /**
     * Linear scan over the adapter items that returns -1 when no identifier matches; it calls
     * equals on each item's identifier, so adapter items need a non-null identifier.
     */
    private int getPosition(String accountId) {
        for (int i = 0; i < getAdapter().getCount(); i++) {
            ContactEntity data = getAdapter().getItem(i);
            if(data.getIdentifier().equals(accountId)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Passing true adds the observer and false removes it; the two calls are paired in
     * onCreateView and onDestroy.
     */
    private void registerObserver(boolean register) {
        VTUIHelper.getInstance().getContactObservable().registerContactObserver(contactObserver, register);
    }

    /**
     * Writes the server entries into local storage. The list emitted by ContactModel is what gets
     * displayed, and addDisposable ties the subscription to this presenter.
     */
    private void sysLocalAndServer(List<ContactEntity> localBlackList, List<ContactEntity> serverBlackList) {
        // 去重并融合到本地
        addDisposable(AbsModel.getInstance(ContactModel.class).addOrUpdateBlackList(serverBlackList).subscribe(new Consumer<List<ContactEntity>>() {
            @Override
            public void accept(List<ContactEntity> contactEntities) throws Exception{
                // 去重并刷新到界面
                refreshDatas(contactEntities);
            }
        }));

    }


    /**
     *  通过首个字母进入不同的位置
     */
    public int getScrollPosition(String words) {
        // The first index word scrolls to row 0, the top of the list. For a letter with one
        // header, an empty starList and firstWordList [A, A, B], "B" gives 2 + 1 + 0 = 3. An
        // unknown letter gives -1.
        if (words.equals(IndexView.words[0])) {
            return 0;
        }
        // star
        if (words.equals(IndexView.words[1]) && starList.size() > 0) {
            return getAdapter().getHeaderCount();
        }
        if (firstWordList.indexOf(words) >= 0) {
            return firstWordList.indexOf(words) + getAdapter().getHeaderCount() + starList.size();
        }
        return -1;
    }

    /**
     * Asks the server for blacklist entries changed since lastUpdateTime.
     */
    public void getBlackList() {
        AbsModel.getInstance(UserModel.class).getBlackList(lastUpdateTime, new BaseCallback<Contact.BlacklistRsp>() {
            @Override
            public void onFaild(String error) {
                // Shows the error view only when nothing is on screen, so a list already loaded
                // stays visible after a failed sync.
                if (getAdapter().getCount() == 0) {
                    if (getView() != null) {
                        getView().showError();
                    }
                }
            }

            @Override
            public void onSucc(Contact.BlacklistRsp data) {
                // The callback can arrive after the view is gone, so the view is checked before
                // the dialog is dismissed.
                if (getView() != null) {
                    getView().getExpansion().dismissProgressDialog();
                }
                List<Contact.ContactInfo> serverBlackList = data.getListList();
                List<ContactEntity> finalList = new ArrayList<>();
                ContactEntity curContact; // 服务器返回的联系人信息
                for (Contact.ContactInfo contact : serverBlackList) {
                    curContact = new ContactEntity();
                    curContact.setNickName(curContact.getNickName());
                    curContact.setAvatar(contact.getAvatar());
                    curContact.setVtId(contact.getVtId());
                    curContact.setFirstName(contact.getFirstName());
                    curContact.setLastName(contact.getLastName());
                    curContact.setIdentifier(contact.getIdentifier());
                    curContact.setRemark(contact.getRemark());
                    curContact.setStatus(contact.getStatusValue());
                    // Every entry gets the timestamp of the whole response, not a timestamp of its
                    // own.
                    curContact.setLastUpdateTimestamp(data.getLastUpdateTimestamp());

                    // Only entries whose status value is 3 go on to be stored; all others are
                    // dropped here.
                    if (curContact.getStatus() == 3) {
                        finalList.add(curContact);
                    }
                }
                // An empty reply keeps the old timestamp, so the next request asks from the same
                // point.
                if (serverBlackList.size() > 0) { // 取出最新的时间戳 放入本地
                    lastUpdateTime = data.getLastUpdateTimestamp();
                }
                sysLocalAndServer(blackList, finalList);
            }
        });
    }

    /**
     *  刷新数据方法
     */
    public void initData(List<ContactEntity> contacts) {
        // Async callbacks can land after the view is detached; returning here keeps them away from
        // the UI.
        if (getView() == null) {
            return;
        }
        // The letter list is rebuilt from scratch so it stays aligned one-to-one with the contacts
        // added below.
        if(!firstWordList.isEmpty()) {
            firstWordList.clear();
        }
        // 初始化拼音
        for(ContactEntity contact : contacts) {
            // Takes the surname pinyin of the name that AppUtil.getNickName picks from remark and
            // last name. Names that give no pinyin or no English letters are grouped under "#".
            String pinyinFirstName = PinyinUtils.getSurnamePinyin(AppUtil.getNickName(contact.getRemark(), contact.getLastName()));
            if (TextUtils.isEmpty(pinyinFirstName) || !RegexUtil.isContainEnglish(pinyinFirstName)) {
                pinyinFirstName = "#";
            }
            contact.setPinyin(pinyinFirstName);
        }
        //排序
        Collections.sort(contacts, new ContactFragmentPresenter.SortByName());
        // The list was sorted in place with ContactFragmentPresenter.SortByName, so the caller's
        // list is reordered too, and the letters follow that order.
        for (ContactEntity contact : contacts) {
            // Pinyin was set to a non-empty value above, so substring(0, 1) always has a character
            // to take.
            String pinyin = contact.getPinyin().substring(0, 1);
            if (pinyin != null) {
                this.firstWordList.add(pinyin.toUpperCase());
            }
        }

        // StickyHeaderDecoration
        if (stickyHeaderDecoration != null) {
            // Without this removal, each refresh would stack another header decoration on the
            // list.
            getView().getListView().removeItemDecoration(stickyHeaderDecoration);
        }
        // Header groups come from firstWordList; the divider is line_color, 1 pixel high, with a
        // 40 dp header.
        stickyHeaderDecoration = new VTStickyHeaderDecoration(new GroupStickyHeaderAdapter(getView(), firstWordList),
                getView().getResources().getColor(R.color.line_color), 1,
                Utils.dip2px(40), 0);
        getView().getListView().addItemDecoration(stickyHeaderDecoration);

        // Items and headers are cleared first so that repeated refreshes don't duplicate rows.
        getAdapter().clear();
        getAdapter().removeAllHeader();

        getAdapter().addAll(contacts);
        // The footer shows the number of contacts just added.
        getView().addFooter(contacts.size());
    }

    /**
     * Shows local data first and then syncs with the server; both branches end in getBlackList.
     */
    public void loadDatas() {
        addDisposable(AbsModel.getInstance(ContactModel.class).getBlackList().subscribe(new Consumer<List<ContactEntity>>() {
            @Override
            public void accept(List<ContactEntity> contactEntities) throws Exception {
                if (contactEntities.size() > 0) { // 加载本地联系人
                    initData(contactEntities);

                    // initData has already sorted this same list in place, so get(0) below is the
                    // first entry in pinyin order.
                    blackList = contactEntities; // 修改内存值

                    // 更新最新一条数据的时间戳
                    lastUpdateTime = contactEntities.get(0).getLastUpdateTimestamp();

                    getBlackList(); // 同步服务器数据
                } else {
                    // With no local data, the fetch uses the current lastUpdateTime, which is 1 on
                    // first load.
                    getBlackList(); // 获取
                }

            }
        }));
    }

    public void wordsChange(String name) {
        // Assumes the list uses a LinearLayoutManager; offset 0 puts the target row at the top
        // edge.
        LinearLayoutManager mLayoutManager = (LinearLayoutManager)getView().getListView().getRecyclerView().getLayoutManager();
        mLayoutManager.scrollToPositionWithOffset(getScrollPosition(name), 0);
    }

    @Override
    public void onCreateView(@NonNull BlackListActivity view) {
        super.onCreateView(view);
        // A tapped row is passed to the view as its ContactEntity.
        getAdapter().setOnItemClickListener(position -> {
            ContactEntity vtContact = getAdapter().getItem(position);
            getView().clickItem(vtContact);
        });

        // The initial load starts before the observer is registered; later changes then trigger
        // reloads.
        loadDatas();
        registerObserver(true);
    }

    /**
     * 联系人按照名字排序（按照拼音）
     */
    public static class SortByName implements Comparator<ContactEntity> {

        /**
         * Orders contacts by full pinyin using case-sensitive String.compareTo; initData sorts
         * with ContactFragmentPresenter's comparator, not this one.
         */
        @Override
        public int compare(ContactEntity o1, ContactEntity o2) {
            return o1.getPinyin().compareTo(o2.getPinyin());
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops contact events from calling loadDatas after the screen is destroyed.
        registerObserver(false);
    }
}

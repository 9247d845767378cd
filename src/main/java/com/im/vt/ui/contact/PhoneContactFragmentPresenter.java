/*
 * Loads the device's phone contacts, sorts them by surname pinyin and shows them in a list with a
 * sticky letter header per group. It then sends every number to the server and copies the returned
 * id, status value and identifier onto entries with the same phone. getloadPhoneContact drives the
 * flow. It reads the contacts provider on an io thread, then on the main thread refills
 * phoneContacts, calls initData to sort and bind, and calls getBmPhoneContact for the lookup.
 * initData also rebuilds firstWordList, which getPositionForWord uses to turn an index letter into
 * a scroll position.
 */
package com.im.vt.ui.contact;

import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.common.component.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.common.util.RegexUtil;
import com.common.util.Utils;
import com.framework.mvp.expansion.list.BaseListFragmentPresenter;
import com.framework.mvp.model.AbsModel;
import com.im.vt.R;
import com.im.vt.model.OrganizationModel;
import com.im.vt.model.UserModel;
import com.im.vt.model.entity.ContactEntity;
import com.im.vt.model.entity.PhoneContactEntity;
import com.im.vt.network.BaseCallback;
import com.im.vt.ui.decoration.VTStickyHeaderDecoration;
import com.im.vt.ui.view.IndexView;
import com.im.vt.utils.PinyinUtils;
import com.vt.common.proto.Common;
import com.vt.common.proto.Contact;
import com.vt.common.proto.Organization;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PhoneContactFragmentPresenter extends BaseListFragmentPresenter<PhoneContactFragment, PhoneContactEntity> implements RecyclerArrayAdapter.OnItemClickListener {
    private String TAG = "PhoneContactFragmentPresenter";
    /**
     * Its size is added as an offset in getPositionForWord, so it must count the rows placed
     * before the lettered contacts.
     */
    private List<ContactEntity> starList = new ArrayList<>();
    /**
     * Holds the upper-cased first letter of each contact's pinyin, one per adapter item in sorted
     * order. initData rebuilds it, and both the sticky header adapter and getPositionForWord read
     * it.
     */
    private List<String> firstWordList = new ArrayList<>();
    /**
     * Holds the full device contact list from the last load; initData sorts it in place and the
     * server lookup patches it.
     */
    public List<PhoneContactEntity> phoneContacts = new ArrayList<>();
    /**
     * Kept so initData can remove the previous decoration before adding a new one; otherwise each
     * reload would stack another set of headers.
     */
    public VTStickyHeaderDecoration stickyDecoration;

    /**
     * Queries phone rows for id, display name, number (data1), thumbnail and sort key. It returns
     * one entity per distinct number string, in cursor order. Rows with a null name or number are
     * skipped. A number seen again keeps only its first row. A null or empty cursor yields an
     * empty list.
     */
    private List<PhoneContactEntity> getPhoneContactList() {
        Cursor phone = getView().getContext().getContentResolver().query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{"_id",
                        "display_name",
                        "data1",
                        ContactsContract.CommonDataKinds.Phone.PHOTO_THUMBNAIL_URI,
                        ContactsContract.CommonDataKinds.Phone.SORT_KEY_PRIMARY,}, null, null, null);
        List<PhoneContactEntity> contacts = new ArrayList<>();
        if (phone != null) {
            if (phone.getCount() > 0) {
                // Keys on the exact number string, so "123" and "1 23" count as two different
                // entries.
                Map<String, PhoneContactEntity> maps = new HashMap<>();
                phone.moveToFirst();
                for (int i = 0; i < phone.getCount(); i++) {
                    phone.moveToPosition(i);
                    String name = phone.getString(1);
                    String tel = phone.getString(2);
                    if (!maps.containsKey(tel) && name != null && tel != null) {
                        PhoneContactEntity entity = new PhoneContactEntity();
                        entity.setName(name);
                        entity.setPhone(tel);
                        // This is the starting status; upDatePhoneContactEntity overwrites it for
                        // any number the server returns.
                        entity.setContactStatus(3);
                        contacts.add(entity);
                        maps.put(tel, entity);
                    }
                }
            }
            phone.close();
        }
        return contacts;
    }

    /**
     * Compares every returned record against every entity, which costs n*m equality checks. Each
     * entity whose phone string equals a returned phone gets that record's vtId, status value and
     * identifier. Entities with no match keep their current values.
     */
    private void upDatePhoneContactEntity(List<PhoneContactEntity> datas, List<Contact.PhoneContact> contactList) {
        for (Contact.PhoneContact phoneContact : contactList) {
            for (PhoneContactEntity contactEntity : datas) {
                if (phoneContact.getPhone().equals(contactEntity.getPhone())) {
                    contactEntity.setBmId(phoneContact.getContactInfo().getVtId());
                    contactEntity.setContactStatus(phoneContact.getStatusValue());
                    contactEntity.setIdentifier(phoneContact.getContactInfo().getIdentifier());
                }
            }
        }
    }

    /**
     * Shows a progress dialog, then sends the add request with the fixed second argument 6. Both
     * callbacks dismiss the dialog, but only while the view is still attached. On failure the
     * server message is shown, or the default error string when that message is empty.
     */
    public void addContact(String identifier) {
        getView().getExpansion().showProgressDialog("");
        AbsModel.getInstance(UserModel.class).addContact(identifier, 6, new BaseCallback<Common.Rsp>() {
            @Override
            public void onFaild(String msg) {
                if (getView() != null) {
                    getView().getExpansion().dismissProgressDialog();
                    if (!TextUtils.isEmpty(msg)) {
                        Utils.toast(msg);
                    } else {
                        Utils.toast(getView().getString(R.string.add_contact_err));
                    }
                }
            }

            @Override
            public void onSucc(Common.Rsp rsp) {
                if (getView() != null) {
                    Utils.toast(getView().getString(R.string.send_add_contact));
                    getView().getExpansion().dismissProgressDialog();
                }
            }
        });
    }

    /**
     * Wraps the single identifier in a list for the organization call. On failure, super.onFaild
     * runs first. A local toast follows only when msg is empty, with the text chosen by the
     * fragment's isAddInviteToOrganization flag. Success also picks its toast from that flag.
     */
    public void addContactToOrganization(int organizationId, String identifier) {
        getView().getExpansion().showProgressDialog("");
        List<String> identifiers = new ArrayList<>();
        identifiers.add(identifier);
        AbsModel.getInstance(OrganizationModel.class).addContactToOrganization(organizationId, identifiers, new BaseCallback<Organization.AddContactToOrganizationRsp>() {
            @Override
            public void onFaild(String msg) {
                if (getView() != null) {
                    getView().getExpansion().dismissProgressDialog();
                    super.onFaild(msg);
                    if (TextUtils.isEmpty(msg)) {
                        if (getView().isAddInviteToOrganization) {
                            Utils.toast(getView().getString(R.string.add_organization_err));
                        } else {
                            Utils.toast(getView().getString(R.string.invite_err));
                        }
                    }
                }
            }

            @Override
            public void onSucc(Organization.AddContactToOrganizationRsp rsp) {
                if (getView() != null) {
                    getView().getExpansion().dismissProgressDialog();
                    if (getView().isAddInviteToOrganization) {
                        Utils.toast(getView().getString(R.string.add_ok));
                    } else {
                        Utils.toast(getView().getString(R.string.invite_ok));
                    }
                }
            }
        });
    }

    /**
     * Sets status 1 on every adapter item whose identifier matches, and refreshes only those rows.
     * identifier must not be null, because equals is called on it.
     */
    public void addFriendOK(String identifier) {
        List<PhoneContactEntity> data = getAdapter().getAllData();
        for (int i = 0; i < data.size(); i++) {
            PhoneContactEntity item = getAdapter().getItem(i);
            if (identifier.equals(item.getIdentifier())) {
                item.setContactStatus(1);
                getAdapter().notifyItemChanged(i);
            }
        }
    }

    /**
     * The first index word maps to position 0. The second maps to the first row after the headers,
     * but only when starList is non-empty; otherwise it falls through to the letter search. A
     * letter maps to its first index in firstWordList plus the header count plus the starList
     * size. For example, with [A, A, B, C], no headers and no stars, "B" gives 2. A word that is
     * not found gives -1.
     */
    public int getPositionForWord(String word) {
        if (word.equals(IndexView.words[0])) {
            return 0;
        } else if (word.equals(IndexView.words[1])) {
            if (starList.size() > 0) {
                return getAdapter().getHeaderCount();
            }
        }
        if (firstWordList.indexOf(word) >= 0) {
            return firstWordList.indexOf(word) + getAdapter().getHeaderCount() + starList.size();
        }
        return -1;
    }

    /**
     * Does nothing if the view is gone. The organizationId argument defaults to -1 when it is
     * absent. Failures are ignored, so the list keeps its starting status values.
     */
    public void getBmPhoneContact(List<PhoneContactEntity> datas) {
        if (getView() == null) {
            return;
        }
        List<String> phones = new ArrayList<>();
        for (PhoneContactEntity entity : datas) {
            phones.add(entity.getPhone());
        }
        int organizationId = getView().getArguments().getInt("organizationId", -1);
        AbsModel.getInstance(UserModel.class).getPhoneContact(phones, organizationId, new BaseCallback<Contact.PhoneContactRsp>() {
            @Override
            public void onFaild(String msg) {
            }

            @Override
            public void onSucc(Contact.PhoneContactRsp rsp) {
                if (rsp.getContactCount() > 0) {
                    // Patches the adapter's data and phoneContacts separately so both carry the
                    // server values, then redraws the whole list once.
                    applyContactsFromResponse(PhoneContactFragmentPresenter.this, getAdapter().getAllData(), rsp.getContactList());
                    applyContactsFromResponse(PhoneContactFragmentPresenter.this, phoneContacts, rsp.getContactList());
                    getAdapter().notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Keeps the provider query off the main thread; the disposable is registered through
     * addDisposable. The empty error handler swallows failures, so a failed query leaves the list
     * as it was.
     */
    public void getloadPhoneContact() {
        addDisposable(Observable.create((ObservableEmitter<List<PhoneContactEntity>> emitter) -> {
            emitter.onNext(getPhoneContactList());
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(entities -> {
            phoneContacts.clear();
            if (entities != null) {
                phoneContacts.addAll(entities);
            }
            initData(phoneContacts);
            // Passes the freshly loaded list, so the server sees every number that was just shown.
            getBmPhoneContact(entities);
        }, throwable -> {
        }));

    }

    /**
     * Sets each contact's pinyin from its name. It falls back to "#" when the result is empty or
     * has no English letters. It then sorts in place, rebuilds firstWordList, replaces the sticky
     * decoration and refills the adapter, in that order.
     */
    public void initData(List<PhoneContactEntity> contacts) {
        if (getView() == null) {
            return;
        }
        if (!firstWordList.isEmpty()) {
            firstWordList.clear();
        }
        for (int i = 0; i < contacts.size(); i++) {
            String name = contacts.get(i).getName();
            String pinyin = PinyinUtils.getSurnamePinyin(name);
            if (TextUtils.isEmpty(pinyin) || !RegexUtil.isContainEnglish(pinyin)) {
                pinyin = "#";
            }
            contacts.get(i).setPinyin(pinyin);
        }
        // String comparison is case-sensitive by char value. '#' is 35, 'A' is 65 and 'a' is 97,
        // so "#" entries sort first and capitalised pinyin sorts before lowercase.
        Collections.sort(contacts, new SortByName());
        for (int i = 0; i < contacts.size(); i++) {
            PhoneContactEntity contact = contacts.get(i);
            // The fallback above guarantees at least one character, so substring(0, 1) cannot
            // throw.
            String pinyin = contact.getPinyin().substring(0, 1);
            if (pinyin != null) {
                firstWordList.add(pinyin.toUpperCase());
            }
        }
        if (stickyDecoration != null) {
            getView().getListView().removeItemDecoration(stickyDecoration);
        }
        // The header adapter reads firstWordList to group rows by letter; the height passed here
        // is 40 dp converted to pixels.
        stickyDecoration =
                new VTStickyHeaderDecoration(
                        new GroupStickyHeaderAdapter(getView().getContext(), firstWordList),
                        getView().getResources().getColor(R.color.colorDarkDivider),
                        1,
                        Utils.dip2px(40),
                        0);
        getView().getListView().addItemDecoration(stickyDecoration);
        // Headers are removed as well as items, so the list starts from the sorted contacts alone.
        getAdapter().clear();
        getAdapter().removeAllHeader();
        getAdapter().addAll(contacts);
    }

    /**
     * Orders contacts by their pinyin string. It throws on a null pinyin, so initData must set
     * pinyin on every contact before sorting.
     */
    public static class SortByName implements Comparator<PhoneContactEntity> {

        @Override
        public int compare(PhoneContactEntity lhs, PhoneContactEntity rhs) {
            return lhs.getPinyin().compareTo(rhs.getPinyin());
        }
    }

    /**
     * Hands the tapped entity to the fragment's clickItem.
     */
    @Override
    public void onItemClick(int position) {
        PhoneContactEntity entity = getAdapter().getItem(position);
        getView().clickItem(entity);
    }

    /**
     * Scrolls so the row for the chosen index word sits at the top, with an offset of 0.
     */
    public void wordsChange(String index) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) getView().getListView().getRecyclerView().getLayoutManager();
        layoutManager.scrollToPositionWithOffset(getPositionForWord(index), 0);
    }

    /**
     * Registers the presenter as the adapter's item click listener once the view is created.
     */
    @Override
    public void onCreateView(@NonNull PhoneContactFragment view) {
        super.onCreateView(view);
        getAdapter().setOnItemClickListener(this);
    }

    /**
     * A static entry point that delegates to the private update, used from the lookup callback
     * above.
     */
    public static void applyContactsFromResponse(PhoneContactFragmentPresenter presenter, List<PhoneContactEntity> contacts,
                                                 List<Contact.PhoneContact> pcontacts) {
        presenter.upDatePhoneContactEntity(contacts, pcontacts);
    }
}

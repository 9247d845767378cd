/*
 * Loads contact applications from the local ContactApplyModel cache first. When the network is up,
 * it then loads them from the server through UserModel and writes the server list back into the
 * cache. processData splits each list by whether the last update falls within three days. Recent
 * items go into the presenter's own adapter and older ones into the view's outAdapter, each under
 * an ApplyHeaderView. search filters the last server list into the main list only, and apply sends
 * an operation on one application, marking the row through upDateApply when it is an agreement.
 */
package com.im.vt.ui.contact;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.common.component.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.common.util.Utils;
import com.framework.mvp.expansion.list.NavigationListActivityPresenter;
import com.framework.mvp.model.AbsModel;
import com.im.vt.R;
import com.im.vt.db.VtUserCache;
import com.im.vt.model.ContactApplyModel;
import com.im.vt.model.UserModel;
import com.im.vt.model.entity.ApplyHandleType;
import com.im.vt.network.BaseCallback;
import com.im.vt.utils.DateUtil;
import com.im.vt.utils.Reflect;
import com.vt.common.proto.Contact.ContactApplyInfo;
import com.vt.common.proto.Contact.ContactApplyListRsp;
import com.vt.common.proto.Contact.ContactApplyOperateRsp;
import com.vt.common.proto.Contact.ContactApplyOperateType;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter for ApplyContacListActivity whose rows are ContactApplyInfo protos; it reaches the
 * activity's views directly through getView().
 */
public class ApplyContacListActivityPresenter extends NavigationListActivityPresenter<ApplyContacListActivity, ContactApplyInfo> {

    private static final String TAG = "ApplyContacListActivityPresenter";
    /**
     * Holds the last list received from the server; the cache path never sets it, so it stays null
     * until the first network success, and search ignores non-empty text before then.
     */
    protected List<ContactApplyInfo> contactApplyInfos;

    /**
     * Shows the cached list if it is non-empty, then refreshes from the network; an empty cache
     * makes that call show the loading view.
     */
    private void getListByLocal() {
        addDisposable(AbsModel.getInstance(ContactApplyModel.class).getContactApplyList().subscribe(contactApplyInfos -> {
            if (!contactApplyInfos.isEmpty()) {
                processData(contactApplyInfos);
            }
            if (Utils.isNetWorkAvilable()) {
                getListByNet(contactApplyInfos.isEmpty());
            }
        }));
    }

    /**
     * isFirst only controls the loading view; processData hides it again once the server list is
     * shown.
     */
    private void getListByNet(boolean isFirst) {
        if (isFirst) {
            getView().viewLoading.setVisibility(View.VISIBLE);
        }
        AbsModel.getInstance(UserModel.class).applyContactList(1L, new BaseCallback<ContactApplyListRsp>() {
            @Override
            public void onSucc(ContactApplyListRsp data) {
                // The field is replaced before caching and display so a later search works on the
                // same list that is on screen.
                contactApplyInfos = data.getListList();
                addDisposable(AbsModel.getInstance(ContactApplyModel.class).addContactApplyItems
                        (contactApplyInfos));
                processData(contactApplyInfos);
            }

            @Override
            public void onFaild(String message) {
                if (getView() != null) {
                    getView().showError();
                }
            }
        });
    }

    /**
     * Returns the data index of the first item in the adapter with this identifier, not counting
     * headers, or -1 when none matches.
     */
    private int getPosition(RecyclerArrayAdapter<ContactApplyInfo> adapter, String identifier) {
        for (int i = 0; i < adapter.getCount(); i++) {
            ContactApplyInfo contactApplyInfo = adapter.getItem(i);
            if (contactApplyInfo.getIdentifier().equals(identifier)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Shows search results as one flat list: the older list and divider are hidden, the main list
     * takes the full height, and no header is added, so results are not grouped by age.
     */
    private void initList(List<ContactApplyInfo> infos) {
        getView().recyclerViewOther.setVisibility(View.GONE);
        getView().viewDividerOther.setVisibility(View.GONE);
        getView().getListView().setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) getView().getListView().getLayoutParams();
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        getView().getListView().setLayoutParams(params);
        getAdapter().clear();
        getAdapter().removeAllHeader();
        getAdapter().addAll(infos);
    }

    /**
     * Groups on an io thread and touches the adapters only on the main thread. For example, five
     * items of which three were updated within three days give the main list a recent header plus
     * three rows and outAdapter an older header plus two rows, with the divider shown.
     */
    private void processData(List<ContactApplyInfo> contactApplyInfos) {

        // Split the applications into those updated within three days and older ones
        Disposable disposable = Observable.just(contactApplyInfos)
                .map(contactApplyInfos1 -> {
                    // The recent group is always at index 0 and the older group at index 1, which
                    // the subscriber reads back by position.
                    List<List<ContactApplyInfo>> list = new ArrayList<>();
                    List<ContactApplyInfo> inThree = new ArrayList<>();
                    List<ContactApplyInfo> outThree = new ArrayList<>();
                    list.add(inThree);
                    list.add(outThree);
                    for (ContactApplyInfo contactApplyInfo : contactApplyInfos1) {
                        if (DateUtil.isInThreeDay(contactApplyInfo.getLastUpdateTimestamp())) {
                            inThree.add(contactApplyInfo);
                        } else {
                            outThree.add(contactApplyInfo);
                        }
                    }
                    return list;
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(lists -> {
                    // Skips the update when the view was detached before the result arrived.
                    if (lists.size() != 2 || getView() == null) {
                        return;
                    }
                    List<ContactApplyInfo> inThree = lists.get(0);
                    List<ContactApplyInfo> outThree = lists.get(1);
                    // Headers are removed before adding, so repeated calls, such as clearing a
                    // search, never stack headers.
                    getAdapter().clear();
                    getAdapter().removeAllHeader();
                    getAdapter().addHeader(new ApplyHeaderView(getView(), true));
                    getAdapter().addAll(inThree);
                    getView().outAdapter.clear();
                    getView().outAdapter.removeAllHeader();
                    getView().outAdapter.addHeader(new ApplyHeaderView(getView(), false));
                    getView().outAdapter.addAll(outThree);
                    // Each list is shown only when it has items, and the divider only when both
                    // are shown.
                    getView().getListView().setVisibility(inThree.isEmpty() ? View.GONE : View.VISIBLE);
                    getView().recyclerViewOther.setVisibility(outThree.isEmpty() ? View.GONE : View
                            .VISIBLE);
                    getView().viewDividerOther.setVisibility(inThree.isEmpty() || outThree.isEmpty
                            () ? View.GONE : View.VISIBLE);

                    // With both groups empty the main list is made visible at full height so its
                    // empty state fills the screen; otherwise it wraps its content so the older
                    // list below it in the LinearLayout has room.
                    if (inThree.isEmpty()&&outThree.isEmpty()){
                        getView().getListView().setVisibility(View.VISIBLE);
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) getView().getListView().getLayoutParams();
                        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                        getView().getListView().setLayoutParams(params);
                        getView().getListView().showEmpty();
                    }else {
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) getView().getListView().getLayoutParams();
                        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        getView().getListView().setLayoutParams(params);
                    }
                    getView().viewLoading.setVisibility(View.GONE);
                });
        addDisposable(disposable);
    }

    @Override
    public void onCreateView(@NonNull ApplyContacListActivity view) {
        super.onCreateView(view);
        getContacts();
    }

    /**
     * The identifier is captured so the success callback can find the row by identifier rather
     * than by position.
     */
    public void apply(ContactApplyInfo contactApplyInfo, ContactApplyOperateType type) {
        getView().getExpansion().showProgressDialog("");
        String identifier = contactApplyInfo.getIdentifier();
        AbsModel.getInstance(UserModel.class).agreeForContact(contactApplyInfo.getContactApplyId(), type, new
                BaseCallback<ContactApplyOperateRsp>() {
                    @Override
                    public void onSucc(ContactApplyOperateRsp data) {
                        // Only AGREE shows the toast and marks the row; other types just close the
                        // dialog. Every successful operation reduces the pending-application count
                        // in VtUserCache.
                        if (type == ContactApplyOperateType.AGREE) {
                            if (getView() != null) {
                                Utils.toast(getView().getString(R.string.add_contact_ok));
                            }
                            upDateApply(identifier, 1);
                        }
                        if (getView() != null) {
                            getView().getExpansion().dismissProgressDialog();
                        }
                        VtUserCache.getInstance().updateContactApply(ApplyHandleType.REDUCE);
                    }

                    @Override
                    public void onFaild(String message) {
                        super.onFaild(message);
                        // On failure the dialog is closed and the screen finished, if the view is
                        // still attached.
                        if (getView() != null) {
                            getView().getExpansion().dismissProgressDialog();
                            getView().finish();
                        }
                    }
                });
    }

    public void getContacts() {
        getListByLocal();
    }

    /**
     * Empty or whitespace-only text restores the grouped view. Otherwise the text must be a
     * case-sensitive substring of last name followed by first name: last name "Li" and first name
     * "Wei" give "LiWei", which "iW" matches.
     */
    public void search(String text) {
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(text.trim())) {
            if (contactApplyInfos != null) {
                processData(contactApplyInfos);
            }
            return;
        }
        if (contactApplyInfos == null) {
            return;
        }
        text = text.trim();
        List<ContactApplyInfo> searchList = new ArrayList<>();
        for (ContactApplyInfo applyInfo : contactApplyInfos) {
            if ((applyInfo.getLastName() + applyInfo.getFirstName()).indexOf(text) != -1) {
                searchList.add(applyInfo);
            }
        }
        initList(searchList);
    }

    /**
     * Only status 1 has an effect. It writes 2 into the item's status_ field through reflection,
     * because the proto item offers no setter. An item not in the main list is looked up in the
     * older list.
     */
    public void upDateApply(String identifier, int status) {
        if (status == 1) {
            RecyclerArrayAdapter<ContactApplyInfo> adapter = getAdapter();
            int position = getPosition(adapter, identifier);
            // The older list belongs to the view, so it is searched only while the view is
            // attached.
            if (position == -1 && getView() != null) {
                adapter = getView().outAdapter;
                position = getPosition(adapter, identifier);
            }
            if (position != -1) {
                // Write the handled status directly into the cached proto item
                Reflect.on(adapter.getItem(position)).set("status_", 2);
                adapter.notifyItemChanged(position);
                // The row is refreshed at its data index and again at that index shifted by the
                // header count; with one header, data index 0 gives calls for positions 0 and 1.
                adapter.notifyItemChanged(position + adapter.getHeaderCount());
            }
        }
    }
}

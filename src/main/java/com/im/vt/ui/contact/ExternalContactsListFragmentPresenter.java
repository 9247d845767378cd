/*
 * Loads a company's external contacts of one list type, keeps the full list and redraws the
 * fragment's adapter both after a load and after each search. The observer is registered in
 * onCreateView and unregistered in onDestroy; while registered, any contact being added or removed
 * makes the fragment reload. Tapping an item that has an identifier opens that person's page.
 */
package com.im.vt.ui.contact;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.common.component.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.common.component.easyrecycleview.decoration.DividerDecoration;
import com.common.util.Utils;
import com.framework.mvp.expansion.list.BaseListFragmentPresenter;
import com.framework.mvp.model.AbsModel;
import com.im.vt.R;
import com.im.vt.model.OrganizationModel;
import com.im.vt.model.entity.ExternalContact;
import com.im.vt.model.helper.VTUIHelper;
import com.im.vt.model.observe.ExternalContactObserver;
import com.im.vt.network.BaseCallback;
import com.im.vt.ui.NavigatorUtil;
import com.vt.common.proto.Organization;

import java.util.ArrayList;
import java.util.List;

public class ExternalContactsListFragmentPresenter
        extends BaseListFragmentPresenter<ExternalContactsListFragment, ExternalContact>
        implements RecyclerArrayAdapter.OnItemClickListener {

    //Full external contact list
    protected List<ExternalContact> externalContactsList;


    //Construct a data view
    public static void refreshList(ExternalContactsListFragmentPresenter p, final List datas) {
        // Simply forwards to initList. This gives static access to a private method for code that
        // holds a raw list.
        p.initList(datas);
    }

    /**
     * Initialization list
     */
    private void initList(List<ExternalContact> externalContactsList) {
        // size comes from the list being shown, but the header count uses the full list. For
        // example, with 10 contacts and a search matching 2, the header still reads 10.
        int size = externalContactsList != null ? externalContactsList.size() : 0;

        // Items, headers and footers are all removed first, so repeated calls do not stack headers
        // or footers.
        getAdapter().clear();
        getAdapter().removeAllHeader();
        getAdapter().removeAll();
        getAdapter().removeAllHeader();
        getAdapter().removeAllFooter();

        // An empty or null list gets no header or footer.
        if (size > 0) {
            getView().addHeader(this.externalContactsList.size());
        }
        getAdapter().addAll(externalContactsList);
    }

    /**
     * Reloads the list when external contacts are added or removed
     */
    public ExternalContactObserver externalContactObserver = new ExternalContactObserver() {
        @Override public void onExternalContactAdd() {
            // External contact added
            getView().loadData();
        }

        @Override public void onExternalContactRemove(String identifier) {
            //	External contact is removed
            getView().loadData();
        }
    };

    /**
     * true registers the observer and false unregisters it.
     */
    private void registerObserver(boolean paramBoolean) {
        VTUIHelper.getInstance()
                .getExternalContactObservable()
                .registerExternalContactObserver(externalContactObserver, paramBoolean);
    }

    /**
     * Request to external contacts list
     */
    public void getExternalContactList(int companyId, int listType) {
        AbsModel.getInstance(OrganizationModel.class)
                .getExternalContactList(companyId, listType, new BaseCallback<Organization.GetExternalContactListRsp>() {

                    // A failed request switches the list to its error state and leaves the current
                    // contacts as they are.
                    @Override public void onFaild(String info) {
                        getView().getListView().showError();
                    }

                    @Override public void onSucc(Organization.GetExternalContactListRsp info) {

                        final List<Organization.ExternalContactInfo> list = info.getExternalContactInfoList();
                        // List content
                        if (externalContactsList == null) {
                            externalContactsList = new ArrayList<ExternalContact>();
                        }
                        externalContactsList.clear();

                        for (final Organization.ExternalContactInfo externalContactInfo : list) {
                            final ExternalContact contact = ExternalContact.toExternalContact(externalContactInfo);

                            externalContactsList.add(contact);

                        }

                        // Always shows the full list, so any search text still in the field is not
                        // applied again after a reload.
                        refreshList(ExternalContactsListFragmentPresenter.this, externalContactsList);
                    }
                });
    }

    @Override public void onDestroy() {
        super.onDestroy();
        registerObserver(false);
    }

    @Override public void onItemClick(int position) {
        // Positions outside the adapter's items are ignored.
        if (position < 0 || position >= getAdapter().getCount()) {
            return;
        }
        ExternalContact entity = getAdapter().getItem(position);
        if (entity == null) return;
        if (TextUtils.isEmpty(entity.getIdentifier())) {
            return; //System data will not have an identifier and will not be executed
        }
        NavigatorUtil.INSTANCE.toPersonMain(getView().getActivity(), entity.getIdentifier());
    }

    /**
     * Search
     */
    public void search(String paramCharSequence) {
        // Null, empty or blank text, such as "  ", brings back the full list. If nothing has
        // loaded yet, initList sees a size of 0 and adds no header.
        if (TextUtils.isEmpty(paramCharSequence)
                || TextUtils.isEmpty(paramCharSequence.trim())) {
            //Has been without search
            initList(externalContactsList);
            return;
        }
        // Before the first load, a non-empty search does nothing.
        if (externalContactsList != null) {
            String keyString = paramCharSequence.trim();
            List<ExternalContact> sysEntities = new ArrayList<>();
            for (ExternalContact item : externalContactsList) {
                // Which contacts match is decided by ExternalContact.searchExternalContact, using
                // the trimmed key.
                boolean searchFlag = item.searchExternalContact(keyString);//true is contain
                if (searchFlag) {//Search hit
                    sysEntities.add(item);
                }
            }

            initList(sysEntities);
        }
    }

    @Override public void onCreateView(@NonNull ExternalContactsListFragment view) {
        super.onCreateView(view);
        getAdapter().setOnItemClickListener(this);
        // Adds white dividers built from 1dp and 50dp values converted to pixels.
        getView().getListView()
                .addItemDecoration(new DividerDecoration(getView().getResources().getColor(R.color.white),
                        Utils.dip2px(1), Utils.dip2px(50)));
        // Registered here and removed in onDestroy, so reloads only happen while this presenter's
        // view exists.
        registerObserver(true);

    }
}

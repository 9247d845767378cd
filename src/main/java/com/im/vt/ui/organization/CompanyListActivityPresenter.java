/*
 * Fetches every company for the current user's identifier, records each company's permissions in
 * PowerUtil and fills the list adapter. Two observers keep the shown rows in step with company
 * updates and deletions made elsewhere, finding rows by id through getPosition. They are
 * registered with OrganizationObservable in onCreateView and unregistered in onDestroy. Row clicks
 * go to the view's clickItem, and setCurrent sends the chosen company to the server while ignoring
 * the reply.
 */
package com.im.vt.ui.organization;

import androidx.annotation.NonNull;

import com.framework.mvp.expansion.list.NavigationListActivityPresenter;
import com.framework.mvp.model.AbsModel;
import com.im.vt.db.VtUserCache;
import com.im.vt.model.OrganizationModel;
import com.im.vt.model.entity.OrganizationDetail;
import com.im.vt.model.observe.Observer;
import com.im.vt.model.observe.OrganizationObservable;
import com.im.vt.network.BaseCallback;
import com.im.vt.ui.organization.power.PowerUtil;
import com.vt.common.proto.Common;
import com.vt.common.proto.Organization;

import java.util.ArrayList;
import java.util.List;

public class CompanyListActivityPresenter extends NavigationListActivityPresenter<CompanyListActivity, OrganizationDetail> {
    private static final String TAG = "CompanyListActivityPresenter";
    /**
     * Replaces a shown row in place when its company is updated. Null events and companies not in
     * the list are ignored, so this observer never adds rows.
     */
    public Observer<OrganizationDetail> updateCompanyObserver = new Observer<OrganizationDetail>() {

        @Override
        public void onEvent(OrganizationDetail companyDetail) {
            if (companyDetail == null)
                return;
            int position = getPosition(companyDetail.getId());
            if (position != -1)
                getAdapter().update(companyDetail, position);
        }

    };
    /**
     * Removes the row for a deleted company id. Ids that are not shown are ignored.
     */
    public Observer<Integer> deleteCompanyObserver = new Observer<Integer>() {
        @Override
        public void onEvent(Integer companyId) {
            int position = getPosition(companyId);
            if (position != -1)
                getAdapter().remove(position);
        }

    };

    /**
     * One flag drives both observers, so they are always registered and unregistered together.
     */
    private void registerObserver(boolean register) {
        OrganizationObservable.getOrganizationObservable().registerUpDateCompanyObserver(updateCompanyObserver, register);
        OrganizationObservable.getOrganizationObservable().registerDelCompanyObserver(deleteCompanyObserver, register);

    }

    /**
     * Linear scan over the adapter. It returns -1 when the id is absent, which both observers
     * treat as nothing to do.
     */
    public int getPosition(int id) {
        for (int i = 0; i < getAdapter().getCount(); i++) {
            OrganizationDetail item = getAdapter().getItem(i);
            if (item.getId() == id)
                return i;
        }
        return -1;
    }

    public void initData(List<OrganizationDetail> list) {
        getAdapter().clear();
        getAdapter().addAll(list);
    }

    public void loadDatas() {
        VtUserCache vtUserCache = VtUserCache.getInstance();
        if (vtUserCache == null)
            return;
        AbsModel.getInstance(OrganizationModel.class).getAllCompany(vtUserCache.getIdentifier(), new BaseCallback<Organization.GetAllRsp>() {

            @Override
            public void onFaild(String err) {
                super.onFaild(err);
            }

            @Override
            public void onSucc(Organization.GetAllRsp getAllRsp) {
                // An empty response clears the adapter, so the empty view is shown.
                if (getAllRsp.getListCount() > 0) {
                    List<OrganizationDetail> list = new ArrayList<>();
                    for (Organization.OrganizationDetail organizationDetl : getAllRsp.getListList()) {
                        // Permissions are recorded for every company in the response, keyed by its
                        // id.
                        PowerUtil.getInstance().setPermissons(organizationDetl.getId(), organizationDetl.getMyAuth());
                        OrganizationDetail organizationDetail = OrganizationDetail.toOrganizationDetail(organizationDetl);
                        list.add(organizationDetail);
                        // initData runs inside the loop, so the adapter is cleared and refilled
                        // after each company. With three companies it is refilled three times and
                        // ends with all three.
                        initData(list);
                    }
                } else {
                    // An empty response still clears the adapter, so the empty view with its
                    // create button appears.
                    initData(new ArrayList<>());
                }
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        registerObserver(false);
    }

    public void setCurrent(int id) {
        AbsModel.getInstance(OrganizationModel.class).setCurrent(id, new BaseCallback<Common.Rsp>() {
            @Override
            public void onFaild(String s) {
                super.onFaild(s);
            }

            @Override
            public void onSucc(Common.Rsp rsp) {

            }
        });
    }

    @Override
    public void onCreateView(@NonNull CompanyListActivity view) {
        super.onCreateView(view);
        // Row taps look up the item at the tapped position and hand it to the view for
        // confirmation.
        getAdapter().setOnItemClickListener(position -> {
            OrganizationDetail item = getAdapter().getItem(position);
            getView().clickItem(item);
        });
        loadDatas();
        registerObserver(true);
    }

}

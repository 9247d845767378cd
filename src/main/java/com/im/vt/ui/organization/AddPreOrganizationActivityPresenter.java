/*
 * Seeds AddPreOrganizationActivity's list with three preset entries and submits the edited list.
 * onCreateView wires row clicks to the view's clickItem and loads the presets; initData clears the
 * adapter, re-adds the header and then the rows. updateCompanySubOrganization sends every row with
 * the root id and, on success, converts the returned details, opens SetPreOrganizationActivity
 * with them and finishes the activity.
 */
package com.im.vt.ui.organization;

import androidx.annotation.NonNull;

import com.framework.mvp.expansion.list.NavigationListActivityPresenter;
import com.framework.mvp.model.AbsModel;
import com.im.vt.R;
import com.im.vt.model.OrganizationModel;
import com.im.vt.model.entity.OrganizationDetail;
import com.im.vt.network.BaseCallback;
import com.vt.common.proto.Organization;

import java.util.ArrayList;
import java.util.List;

public class AddPreOrganizationActivityPresenter extends NavigationListActivityPresenter<AddPreOrganizationActivity, OrganizationDetail> {


    private static final String TAG = "AddPreOrganizationActivityPresenter";


    @Override
    public void onCreateView(@NonNull AddPreOrganizationActivity view) {
        super.onCreateView(view);
        // The click position is handed through unchanged and used by clickItem as a data index.
        getAdapter().setOnItemClickListener(position -> {
            OrganizationDetail organizationDetail = getAdapter().getItem(position);
            getView().clickItem(organizationDetail, position);
        });


        loadDatas();
        registerObserver(true);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        registerObserver(false);
    }

    /**
     * Empty, so both register calls have no effect.
     */
    private void registerObserver(boolean register) {

    }

    public void initData(List<OrganizationDetail> organizationList) {
        // Clearing first makes a reload replace the rows rather than append; the header goes in
        // before the rows.
        getAdapter().clear();
        getView().addHeader();
        getAdapter().addAll(organizationList);
    }


    public void loadDatas() {

        // Three presets from string resources, each with id -1 and the view's root id as parent.
        List<OrganizationDetail> list = new ArrayList<>();
        OrganizationDetail organizationDetail = new OrganizationDetail();
        organizationDetail.setName(getView().getResources().getString(R.string.add_organization_pre_1));
        organizationDetail.setParentId(getView().rootOrganizationId);

        organizationDetail.setId(-1);
        list.add(organizationDetail);

        OrganizationDetail organizationDetail1 = new OrganizationDetail();
        organizationDetail1.setName(getView().getResources().getString(R.string.add_organization_pre_2));
        organizationDetail1.setParentId(getView().rootOrganizationId);

        organizationDetail1.setId(-1);
        list.add(organizationDetail1);

        OrganizationDetail organizationDetail2 = new OrganizationDetail();
        organizationDetail2.setName(getView().getResources().getString(R.string.add_organization_pre_3));
        organizationDetail2.setParentId(getView().rootOrganizationId);

        organizationDetail2.setId(-1);
        list.add(organizationDetail2);
        initData(list);
    }

    public void updateCompanySubOrganization(int rootOrganizationId) {
        AbsModel.getInstance(OrganizationModel.class).updateCompanySubOrganization(
                rootOrganizationId
                , getAdapter().getAllData()
                , new BaseCallback<Organization.UpdateCompanySubOrganizationRsp>() {

                    // Failure runs only the base handling; the activity stays open so the user can
                    // submit again.
                    @Override
                    public void onFaild(String e) {
                        super.onFaild(e);
                    }

                    @Override
                    public void onSucc(Organization.UpdateCompanySubOrganizationRsp rsp) {
                        ArrayList<OrganizationDetail> list = new ArrayList<>();
                        // Converts each returned protocol detail into an entity, keeping the
                        // response order.
                        for (Organization.OrganizationDetail item : rsp.getOrganizationList()) {
                            list.add(OrganizationDetail.toOrganizationDetail(item));
                        }
                        // The next screen starts before this one finishes, so back navigation
                        // skips this screen.
                        SetPreOrganizationActivity.startSetPreOrganizationActivity(getView(), list);
                        getView().finish();
                    }
                });
    }

}

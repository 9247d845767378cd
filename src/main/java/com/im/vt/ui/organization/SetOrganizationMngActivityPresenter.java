/*
 * Presenter for SetOrganizationMngActivity; it owns that screen's list adapter. When the view is
 * created, it forwards row taps to the activity, loads the organizations from the activity's
 * intent and calls registerObserver(true). onDestroy calls registerObserver(false).
 * updateSubOrganizationManager sends every adapter item to OrganizationModel in one request.
 */
package com.im.vt.ui.organization;

import androidx.annotation.NonNull;

import com.framework.mvp.expansion.list.NavigationListActivityPresenter;
import com.framework.mvp.model.AbsModel;
import com.im.vt.model.OrganizationModel;
import com.im.vt.model.entity.OrganizationDetail;
import com.im.vt.network.BaseCallback;
import com.vt.common.proto.Organization;

import java.util.ArrayList;
import java.util.List;

public class SetOrganizationMngActivityPresenter extends NavigationListActivityPresenter<SetOrganizationMngActivity, OrganizationDetail> {

    private static final String TAG = SetOrganizationMngActivityPresenter.class.getSimpleName();

    @Override
    public void onDestroy() {
        super.onDestroy();
        registerObserver(false);
    }

    @Override
    public void onCreateView(@NonNull SetOrganizationMngActivity view) {
        super.onCreateView(view);
        // The tapped item and its position go to the activity's clickItem.
        getAdapter().setOnItemClickListener((position)->{
            OrganizationDetail organizationDetail = getAdapter().getItem(position);
            getView().clickItem(organizationDetail,position);
        });
        loadDatas();
        registerObserver(true);
    }

    public void loadDatas() {
        // Overwrites the field that onCreate set with a fresh read of the same extra, then shows
        // it.
        getView().organizations = (ArrayList<OrganizationDetail>) getView().getIntent().getSerializableExtra("organizations");
        initData(getView().organizations);
    }

    public void initData(List<OrganizationDetail> list) {
        // The order matters. Clearing first stops items from being duplicated on reload. addHeader
        // then replaces any old header before the items are added below it.
        getAdapter().clear();
        getView().addHeader();
        getAdapter().addAll(list);
    }

    /**
     * 分配负责人
     */
    public void updateSubOrganizationManager() {
        // The whole adapter list goes out in a single request through the shared OrganizationModel
        // instance. The reply comes back through onFaild or onSucc.
        AbsModel.getInstance(OrganizationModel.class).updateSubOrganizationManager(getAdapter().getAllData(),new BaseCallback<Organization.UpdateSubOrganizationManagerRsp>(){

            @Override
            public void onFaild(String msg) {
                super.onFaild(msg);
            }

            @Override
            public void onSucc(Organization.UpdateSubOrganizationManagerRsp obj) {

            }
        });
    }

    private void registerObserver(boolean register) {

    }
}

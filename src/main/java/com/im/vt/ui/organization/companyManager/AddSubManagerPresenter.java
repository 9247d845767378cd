/*
 * Sends sub-administrator changes for one organization through the shared OrganizationModel
 * instance: add, update, or delete by admin id. Each call passes the organization id and a
 * callback. The callback's success handler calls the activity's addOrUpdateSuccess, so all three
 * outcomes close the screen the same way. Only onSucc is overridden, so failures get no
 * screen-specific handling here.
 */
package com.im.vt.ui.organization.companyManager;

import com.framework.mvp.expansion.BasePresenter;
import com.framework.mvp.model.AbsModel;
import com.im.vt.model.OrganizationModel;
import com.im.vt.model.entity.OrganizationDetail;
import com.im.vt.model.entity.SubAdmin;
import com.im.vt.network.BaseCallback;
import com.vt.common.proto.Organization;

import java.util.ArrayList;
import java.util.List;

public class AddSubManagerPresenter extends BasePresenter<AddSubManagerActivity> {

    public void addSubManager(OrganizationDetail organizationDetail, SubAdmin subAdmin) {
        AbsModel.getInstance(OrganizationModel.class).addAdmin(organizationDetail.getId(), subAdmin, new BaseCallback<Organization.AddAdminRsp>() {
            @Override
            public void onSucc(Organization.AddAdminRsp addAdminRsp) {
                getView().addOrUpdateSuccess();
            }
        });
    }

    public void deleteSubManager(OrganizationDetail organizationDetail, SubAdmin subAdmin) {
        // The model takes a list of admin ids, so the single id is wrapped in a one-element list.
        List<Integer> adminsList = new ArrayList<>();
        adminsList.add(subAdmin.getAdminId());
        AbsModel.getInstance(OrganizationModel.class).deleteAdmin(organizationDetail.getId(), adminsList, new BaseCallback<Organization.DeleteAdminRsp>() {
            @Override
            public void onSucc(Organization.DeleteAdminRsp deleteAdminRsp) {
                getView().addOrUpdateSuccess();
            }
        });
    }

    public void updateSubManager(OrganizationDetail organizationDetail, SubAdmin subAdmin) {
        AbsModel.getInstance(OrganizationModel.class).updateAdmin(organizationDetail.getId(), subAdmin, new BaseCallback<Organization.UpdateAdminRsp>() {
            @Override
            public void onSucc(Organization.UpdateAdminRsp updateAdminRsp) {
                getView().addOrUpdateSuccess();
            }
        });
    }
}

/*
 * Loads the organization's admin list for SubManangerListActivity and shows it as SubAdmin rows
 * separated by dividers. Each successful getAdminList call clears the adapter and refills it. On
 * failure the view shows its error state and the old rows stay.
 */
package com.im.vt.ui.organization.companyManager;

import androidx.annotation.NonNull;

import com.common.component.easyrecycleview.decoration.DividerDecoration;
import com.common.util.Utils;
import com.framework.mvp.expansion.list.NavigationListActivityPresenter;
import com.framework.mvp.model.AbsModel;
import com.im.vt.R;
import com.im.vt.model.OrganizationModel;
import com.im.vt.model.entity.SubAdmin;
import com.im.vt.network.BaseCallback;
import com.im.vt.utils.PbToEntityUtils;
import com.vt.common.proto.Organization;

import java.util.ArrayList;
import java.util.List;

public class SubManagerListPresenter extends
    NavigationListActivityPresenter<SubManangerListActivity, SubAdmin> {

  @Override
  public void onCreateView(@NonNull SubManangerListActivity view) {
    super.onCreateView(view);
    getView().getListView().addItemDecoration(
        new DividerDecoration(getView().getResources().getColor(R.color.bg_1),
            Utils.dip2px(1.0F), Utils.dip2px(50.0F), 0));
  }

  public void getAdminList(int orgId) {
    AbsModel.getInstance(OrganizationModel.class)
        .getAdminList(orgId, new BaseCallback<Organization.GetAdminListRsp>() {

          @Override
          public void onFaild(String msg) {
            super.onFaild(msg);
            // The base callback handles the failure message first, and then the view switches to
            // its error display.
            getView().showError();
          }

          @Override
          public void onSucc(Organization.GetAdminListRsp data) {
            // Clearing before adding makes repeated loads replace the list rather than append to
            // it.
            getAdapter().clear();
            List<Organization.AdminInfo> adminInfoList = data.getAdminInfoList();
            List<SubAdmin> subAdmins = new ArrayList<>();
            // Each AdminInfo becomes one SubAdmin. Its authorities, scope, scoped organizations
            // and contacts are converted through PbToEntityUtils.
            for (Organization.AdminInfo adminInfo : adminInfoList) {
              SubAdmin subAdmin = new SubAdmin();
              subAdmin.setAdminId(adminInfo.getAdminId());
              subAdmin.setAuthList(PbToEntityUtils.getAuthList(adminInfo.getAuthValueList()));
              subAdmin.setScope(PbToEntityUtils.getScope(adminInfo));
              subAdmin.setOrganizationDetails(PbToEntityUtils.getOrganizationDetails(
                  adminInfo.getAuthScope().getOrganizationList()));
              subAdmin.setContactEntities(
                  PbToEntityUtils.getContactEntityList(adminInfo.getContactInfoList()));
              subAdmins.add(subAdmin);
            }
            getAdapter().addAll(subAdmins);
          }
        });
  }
}

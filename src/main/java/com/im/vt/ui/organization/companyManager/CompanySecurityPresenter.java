/*
 * Connects the security screen to OrganizationModel. On load, it converts the protobuf settings
 * message into the app's SecuritySetting entity and hands it to the view. On update, it sends the
 * view's entity and, only on failure, tells the view which switch to roll back, using the view id
 * it was given. A successful update changes nothing, because the switch already shows the new
 * value.
 */
package com.im.vt.ui.organization.companyManager;

import androidx.annotation.NonNull;

import com.framework.mvp.expansion.BasePresenter;
import com.framework.mvp.model.AbsModel;
import com.im.vt.model.OrganizationModel;
import com.im.vt.model.entity.SecuritySetting;
import com.im.vt.network.BaseCallback;
import com.vt.common.proto.Organization;

public class CompanySecurityPresenter extends BasePresenter<CompanySecurityActivity> {
    /**
     * id is the organization id; the result reaches the view only through initSecuritySetting.
     */
    public void getSecuritySetting(int id) {
        AbsModel.getInstance(OrganizationModel.class).getSecuritySetting(id, new BaseCallback<Organization.GetSecuritySettingRsp>() {
            @Override
            public void onSucc(Organization.GetSecuritySettingRsp getSecuritySettingRsp) {
                Organization.SecuritySetting org = getSecuritySettingRsp.getSecuritySetting();
                // The five booleans are passed by position, so this order must match the entity
                // constructor's parameter order, or flags land on the wrong switches.
                SecuritySetting securitySetting = new SecuritySetting(
                        org.getAddressListWaterMark(),org.getScreenshotNotification(),org.getStrongEncrypted(),org.getGroupChatWaterMark(),org.getCanNotAnonymous());
                getView().initSecuritySetting(securitySetting);
            }
        });
    }

    /**
     * id is the view id of the tapped switch. It is carried only so onFaild can hand it back for
     * rollback; organizationId identifies the organization.
     */
    public void updateSecuritySetting(final int id, int organizationId, SecuritySetting securitySetting) {
        AbsModel.getInstance(OrganizationModel.class).updateSecuritySetting(organizationId, securitySetting, new BaseCallback<Organization.UpdateSecuritySettingRsp>() {
            @Override
            public void onSucc(Organization.UpdateSecuritySettingRsp updateSecuritySettingRsp) {

            }

            @Override
            public void onFaild(String describe) {
                // The base failure handling runs first, then the view reverts the one switch named
                // by id.
                super.onFaild(describe);
                getView().updateSecuritySettingError(id);
            }
        });
    }

    @Override
    public void onCreateView(@NonNull CompanySecurityActivity view) {
        super.onCreateView(view);
    }
}

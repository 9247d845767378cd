/*
 * Sends the permission screen's server requests through OrganizationModel and reports results back
 * to CompanyPermissionManagerActivity via getView(). An owner change is chained with a fetch of
 * the user's own permissions, which are stored in PowerUtil before the view is told the change is
 * complete. Leader additions and the leader-management switch are each sent as a single request.
 * Only the switch request reports failure back, so the view can restore the switch.
 */
package com.im.vt.ui.organization.companyManager;

import androidx.annotation.NonNull;

import com.framework.mvp.expansion.BasePresenter;
import com.framework.mvp.model.AbsModel;
import com.im.vt.model.OrganizationModel;
import com.im.vt.model.entity.ContactEntity;
import com.im.vt.network.BaseCallback;
import com.im.vt.ui.organization.power.PowerUtil;
import com.vt.common.proto.Organization;

import java.util.ArrayList;
import java.util.List;

public class CompanyPermissionManagerPresenter extends BasePresenter<CompanyPermissionManagerActivity> {

    @Override
    public void onCreateView(@NonNull CompanyPermissionManagerActivity view) {
        super.onCreateView(view);
    }

    /**
     * 切换管理员
     *
     * @param organizationId 公司ID
     * @param ownerId        新管理员
     * @param verifyCode     短信验证令牌
     */
    public void changeMainAdmin(final int organizationId, final String ownerId, String verifyCode) {
        AbsModel.getInstance(OrganizationModel.class).changeMainAdmin(organizationId, ownerId,
                verifyCode, new BaseCallback<Organization.ChangeMainAdminRsp>() {
                    @Override
                    public void onSucc(final Organization.ChangeMainAdminRsp resp) {
                        // After the owner change succeeds, fetches this user's permissions for the
                        // same organization and stores them with PowerUtil.setPermissons, so later
                        // PowerUtil checks use the new set. The view is notified only once that
                        // fetch also succeeds.
                        AbsModel.getInstance(OrganizationModel.class).getMyAuth(organizationId,
                                new BaseCallback<Organization.GetMyAuthRsp>() {
                            @Override
                            public void onSucc(Organization.GetMyAuthRsp resp) {
                                PowerUtil.getInstance().setPermissons(organizationId, resp);
                                getView().changeMainAdminSuccess(ownerId);
                            }
                        });
                    }
                });
    }

    /**
     * 添加领导
     *
     * @param orgId    公司ID
     * @param entities 领导
     */
    public void addMaster(final int orgId, List<ContactEntity> entities) {
        // Builds the request from each contact's identifier in list order; an empty selection
        // sends an empty id list.
        List<String> ids = new ArrayList<>();
        for (ContactEntity entity : entities) {
            ids.add(entity.getIdentifier());
        }
        // Success needs no view update, so the success handler is empty.
        AbsModel.getInstance(OrganizationModel.class).addMaster(orgId, ids, new BaseCallback<Organization.UpdateMasterRsp>() {
            @Override
            public void onSucc(Organization.UpdateMasterRsp resp) {

            }
        });
    }

    /**
     * isOpen is captured so the failure handler can tell the view which state failed to save.
     */
    public void setManagerAuth(int orgId, final boolean isOpen) {
        AbsModel.getInstance(OrganizationModel.class).setManagerAuth(orgId, isOpen,
                new BaseCallback<Organization.SetManagerAuthRsp>() {
                    @Override
                    public void onSucc(Organization.SetManagerAuthRsp resp) {

                    }

                    @Override
                    public void onFaild(String errorMsg) {
                        // The base failure handling runs first, then the switch is reverted
                        // through setManagerAuthError.
                        super.onFaild(errorMsg);
                        // 如果设置失败则恢复状态
                        getView().setManagerAuthError(isOpen);
                    }
                });
    }
}

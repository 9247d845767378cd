/*
 * Drives the join-organization screen with two independent requests through OrganizationModel.
 * getOrganizationInfo looks up an organization by its company code and passes the info to the
 * view's setCompanyInfo. joinOrganization sends an application with a remark for a given
 * organization id and shows a progress dialog until the reply arrives. Failures of the lookup are
 * left entirely to the base callback.
 */
package com.im.vt.ui.organization;

import android.text.TextUtils;

import com.common.util.Utils;
import com.common.util.log.LogUtil;
import com.framework.mvp.expansion.BasePresenter;
import com.framework.mvp.model.AbsModel;
import com.im.vt.R;
import com.im.vt.model.OrganizationModel;
import com.im.vt.network.BaseCallback;
import com.vt.common.proto.Organization;

public class JoinOrganizationActivityPresenter extends BasePresenter<JoinOrganizationActivity> {

    private static final String TAG = JoinOrganizationActivityPresenter.class.getSimpleName();

    public void getOrganizationInfo(String companyCode) {

        LogUtil.i(TAG,"getOrganizationInfo:" + companyCode);
        AbsModel.getInstance(OrganizationModel.class).getInfo(companyCode,0, new BaseCallback<Organization.GetOrganizationInfoRsp>() {
            @Override
            public void onSucc(Organization.GetOrganizationInfoRsp getOrganizationInfoRsp) {
                // The view is updated only when the response carries info; otherwise the screen
                // keeps what it already shows.
                if(getOrganizationInfoRsp.getInfo()!=null) {
                    getView().setCompanyInfo(getOrganizationInfoRsp.getInfo());
                }
            }

            @Override
            public void onFaild(String errMsg) {

                super.onFaild(errMsg);
            }
        } );
    }

    public void joinOrganization(String remark, int organizationId) {

        // This dialog is dismissed in both onSucc and onFaild, so each path must keep its dismiss
        // call.
        getView().getExpansion().showProgressDialog(getView().getResources().getString(R.string.join_organization_ing));

        AbsModel.getInstance(OrganizationModel.class).applyToOrganizationReq(remark, organizationId, new BaseCallback<Organization.UserApplyToOrganizationRsp>() {
            @Override
            public void onSucc(Organization.UserApplyToOrganizationRsp apply_to_organization_rsp) {
                // Success closes the screen without any toast.
                getView().getExpansion().dismissProgressDialog();
                getView().finish();
            }

            @Override
            public void onFaild(String errMsg) {

                super.onFaild(errMsg);
                getView().getExpansion().dismissProgressDialog();
                // Only an empty errMsg produces the generic join error toast here; the dialog is
                // dismissed first in either case.
                if(TextUtils.isEmpty(errMsg)){
                    Utils.toast(getView().getResources().getString(R.string.join_organization_err));}
            }
        });

    }
}

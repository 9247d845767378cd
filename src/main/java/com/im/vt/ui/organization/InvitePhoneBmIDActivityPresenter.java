/*
 * Sends the add-user request for the invite screen through OrganizationModel and turns its
 * callback into UI. A progress dialog shows while waiting; success gives a toast and a notice to
 * organization observers, and failure gives a fallback toast. The toast wording depends on the
 * "isAddInviteToOrganization" extra of the activity's Intent.
 */
package com.im.vt.ui.organization;

import android.text.TextUtils;

import com.common.util.Utils;
import com.framework.mvp.expansion.BasePresenter;
import com.framework.mvp.model.AbsModel;
import com.im.vt.R;
import com.im.vt.model.OrganizationModel;
import com.im.vt.model.observe.OrganizationObservable;
import com.im.vt.network.BaseCallback;
import com.vt.common.proto.Organization;

public class InvitePhoneBmIDActivityPresenter extends BasePresenter<InvitePhoneBmIDActivity> {

    private final static String TAG = InvitePhoneBmIDActivityPresenter.class.getSimpleName();

    public void addUserToOrganization(String userIdentifier, int organizationId, String userName) {

        // The dialog shown here is dismissed in both onSucc and onFaild, so each outcome must keep
        // its dismiss call.
        getView().getExpansion().showProgressDialog(getView().getResources().getString(R.string.add_organization_ing));
        AbsModel.getInstance(OrganizationModel.class).addUserToOrganization(userIdentifier, organizationId,userName, new BaseCallback<Organization.AddUserToOrganizationRsp>() {
            @Override
            public void onSucc(Organization.AddUserToOrganizationRsp rsp) {

                if(getView().getIntent().getBooleanExtra( "isAddInviteToOrganization",false)){

                    Utils.toast(getView().getString(R.string.add_ok));
                }else{
                    Utils.toast(getView().getString(R.string.invite_ok));
                }
               // Observers are notified with TRUE before the dialog is dismissed and the activity
               // finishes.
               OrganizationObservable.getOrganizationObservable().notifyAddContactToCompanyToObserver(Boolean.TRUE);
                getView().getExpansion().dismissProgressDialog();
                getView().finish();


            }

            @Override
            public void onFaild(String errMsg) {

                super.onFaild(errMsg);
                getView().getExpansion().dismissProgressDialog();
                // The fallback toast appears only when errMsg is empty; a non-empty message gets
                // no toast from this method.
                if(TextUtils.isEmpty(errMsg)){
                if(getView().getIntent().getBooleanExtra( "isAddInviteToOrganization",false)){

                    Utils.toast(getView().getString(R.string.add_organization_err));
                }else{

                    Utils.toast(getView().getResources().getString(R.string.invite_err));
                }}

            }

        } );
    }
}

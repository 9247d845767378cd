/*
 * Creates an organization from a name and an optional local icon file. create shows a progress
 * dialog, then either uploads the icon and passes the returned url to createOrganization, or
 * creates at once with a null icon url. On success setResult records the new organization's
 * permissions, broadcasts it as the selected company, opens AddOrganizationContactActivity for it
 * and finishes the screen. The upload failure and the request failure both dismiss the dialog.
 */
package com.im.vt.ui.organization;

import android.content.Intent;
import android.text.TextUtils;

import com.common.util.Utils;
import com.framework.mvp.expansion.BasePresenter;
import com.framework.mvp.model.AbsModel;
import com.im.vt.R;
import com.im.vt.model.OrganizationModel;
import com.im.vt.model.OssUpload;
import com.im.vt.model.entity.OrganizationDetail;
import com.im.vt.model.helper.VTUIHelper;
import com.im.vt.network.BaseCallback;
import com.im.vt.ui.organization.power.PowerUtil;
import com.im.vt.utils.UploadloadUtils;
import com.vt.common.proto.Organization;

public class CreateOrganizationActivityPresenter extends BasePresenter<CreateOrganizationActivity> {
    private static final String TAG = "CreateOrganizationActivityPresenter";


    private void createOrganization(String name, String iconUrl) {
        // Only the name and icon url vary here. The other request arguments are fixed at 0, null
        // and false.
        AbsModel.getInstance(OrganizationModel.class).createOrganizationReq(name, iconUrl, 0, null, false, new BaseCallback<Organization.CreateOrganizationRsp>() {
            @Override
            public void onFaild(String s) {
                super.onFaild(s);
                // The dialog is dismissed first. The generic error toast is shown only when the
                // message is empty.
                getView().getExpansion().dismissProgressDialog();
                if (TextUtils.isEmpty(s))
                    Utils.toast(getView().getResources().getString(R.string.create_organization_err));
            }

            @Override
            public void onSucc(Organization.CreateOrganizationRsp rsp) {
                getView().getExpansion().dismissProgressDialog();
                setResult(rsp.getOrganization());
                getView().finish();
            }
        });
    }

    public void create(String name, String iconPath) {
        getView().getExpansion().showProgressDialog(getView().getResources().getString(R.string.create_organization_ing));
        // An empty or null path skips the upload, and the organization is created without an icon.
        if (!TextUtils.isEmpty(iconPath)) {
            OssUpload.OSSCompleted completed = new OssUpload.OSSCompleted() {
                @Override
                public void onFailure() {
                    getView().getExpansion().dismissProgressDialog();
                    Utils.toast(getView().getResources().getString(R.string.create_organization_err));
                }

                @Override
                public void onSuccess(String url, String digest, String key) {
                    // Goes through the static helper to reach the private createOrganization from
                    // inside the callback. The uploaded url becomes the icon.
                    createOrganizationOf(CreateOrganizationActivityPresenter.this, name, url);
                }
            };
            // The icon is uploaded under the "avatar" category, and the outcome arrives through
            // completed.
            UploadloadUtils.getInstance().uploadload(iconPath, "avatar", completed);
        } else {
            createOrganization(name, null);
        }

    }

    /**
     * Static entry point that forwards to the private createOrganization.
     */
    public static void createOrganizationOf(CreateOrganizationActivityPresenter presenter, String name, String iconUrl) {
        presenter.createOrganization(name, iconUrl);
    }

    public void setResult(Organization.OrganizationDetail organizationDetail) {
        Intent i = new Intent();
        // Permissions are recorded before the selection is broadcast, so anything reacting to the
        // broadcast can already look them up by the new id.
        PowerUtil.getInstance().setPermissons(organizationDetail.getId(), organizationDetail.getMyAuth());
        VTUIHelper.getInstance().notifyCompanySelect(OrganizationDetail.toOrganizationDetail(organizationDetail));
        AddOrganizationContactActivity.startAddOrganizationContactActivity(getView(), OrganizationDetail.toOrganizationDetail(organizationDetail));
        getView().finish();
    }

}

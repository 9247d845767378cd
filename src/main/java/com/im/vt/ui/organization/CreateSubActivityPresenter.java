/*
 * Sends the create, update and delete requests for CreateSubActivity through the OrganizationModel
 * instance from AbsModel.getInstance. On success, create and update pass the returned organization
 * to the view's setResult, which closes the screen with a result. Delete instead moves to
 * OrganizationMainActivity through ActivityUtil.nextWithClearTop and shows a toast. On failure
 * each callback first calls super.onFaild and adds its own toast only when the message is empty.
 */
package com.im.vt.ui.organization;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.common.util.ActivityUtil;
import com.common.util.Utils;
import com.framework.mvp.expansion.BasePresenter;
import com.framework.mvp.model.AbsModel;
import com.im.vt.R;
import com.im.vt.model.OrganizationModel;
import com.im.vt.network.BaseCallback;
import com.vt.common.proto.Organization;

import java.util.List;

public class CreateSubActivityPresenter extends BasePresenter<CreateSubActivity> {


    @Override
    public void onCreateView(@NonNull CreateSubActivity view) {
        super.onCreateView(view);
    }

    public void createOrganization(String name, int parentId, List<String> manaids, boolean autoCreateGroup) {
        AbsModel.getInstance(OrganizationModel.class).createOrganizationReq(name, null, parentId, manaids, autoCreateGroup, new BaseCallback<Organization.CreateOrganizationRsp>() {
            @Override
            public void onFaild(String msg) {
                super.onFaild(msg);
                // A non-empty message goes only to super.onFaild; this fallback text covers
                // failures that arrive without one.
                if (TextUtils.isEmpty(msg)) {
                    Utils.toast(getView().getResources().getString(R.string.create_sub_rganization_err));
                }
            }

            @Override
            public void onSucc(Organization.CreateOrganizationRsp body) {
                getView().setResult(body.getOrganization());
            }
        });
    }

    public void deleteOrganization(int id) {
        AbsModel.getInstance(OrganizationModel.class).deleteOrganization(id, new BaseCallback<Organization.DeleteOrganizationRsp>() {
            @Override
            public void onFaild(String msg) {
                super.onFaild(msg);
                if (TextUtils.isEmpty(msg)) {
                    Utils.toast(getView().getResources().getString(R.string.del_sub_rganization_err));
                }
            }

            @Override
            public void onSucc(Organization.DeleteOrganizationRsp body) {
                // Leaving by navigation rather than setResult means the caller receives no
                // EXTRA_RESULT_CREARTE_SUB after a deletion.
                ActivityUtil.nextWithClearTop(getView(),OrganizationMainActivity.class,null);
                Utils.toast(getView().getResources().getString(R.string.del_sub_rganization_ok));
            }
        });
    }


    /**
     * Sends the parent id and both flags on every update, whether or not the user changed them.
     */
    public void updateOrganization(String name, int parentId, int id, List<String> manaids, boolean hidden, boolean restrictViewOrganization) {
        AbsModel.getInstance(OrganizationModel.class).updateOrganization(name, parentId, id, manaids, hidden, restrictViewOrganization, new BaseCallback<Organization.UpdateOrganizationRsp>() {
            @Override
            public void onSucc(Organization.UpdateOrganizationRsp body) {
                getView().setResult(body.getOrganization());
            }

            @Override
            public void onFaild(String msg) {
                super.onFaild(msg);
                if (TextUtils.isEmpty(msg)) {
                    Utils.toast(getView().getResources().getString(R.string.set_sub_rganization_err));
                }
            }
        });
    }
}

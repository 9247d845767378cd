/*
 * Loads the organizations under a company into the list adapter and moves or copies users into a
 * chosen organization. getDetail fetches from the shared OrganizationModel and passes the reply to
 * initData, which replaces the adapter contents. moveOrCopyUser hands the chosen organization back
 * to the activity through setResult once the server accepts the request.
 */
package com.im.vt.ui.organization;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.common.util.Utils;
import com.framework.mvp.expansion.list.NavigationListActivityPresenter;
import com.framework.mvp.model.AbsModel;
import com.im.vt.R;
import com.im.vt.model.OrganizationModel;
import com.im.vt.model.entity.OrganizationDetail;
import com.im.vt.network.BaseCallback;
import com.vt.common.proto.Organization;

import java.util.ArrayList;
import java.util.List;

public class SetUpperOrganizationActivityPresenter extends
        NavigationListActivityPresenter<SetUpperOrganizationActivity, OrganizationDetail> {

    private static final String TAG = "SetUpperOrganizationActivityPresenter";

    /**
     * Asks the shared OrganizationModel instance for the detail of companyId. A success goes to
     * initData, and a failure gets only the base callback's handling.
     */
    public void getDetail(int companyId) {
        AbsModel.getInstance(OrganizationModel.class).getDetail(companyId, true, new BaseCallback<Organization.GetOrganizationDetailRsp>() {

            @Override
            public void onSucc(Organization.GetOrganizationDetailRsp getOrganizationDetailRsp) {
                initData(getOrganizationDetailRsp);
            }

            @Override
            public void onFaild(String msg) {
                super.onFaild(msg);
            }

        });
    }

    /**
     * Converts each proto organization in the reply into an OrganizationDetail. An empty or
     * missing list still reaches the clear below, so the screen shows no rows rather than old
     * ones.
     */
    public void initData(Organization.GetOrganizationDetailRsp getOrganizationDetailRsp){
        List<OrganizationDetail> organizationDetails = new ArrayList<>();
        if(getOrganizationDetailRsp.getOrganizationList() != null && getOrganizationDetailRsp.getOrganizationList().size() > 0) {
            for (Organization.OrganizationDetail organizationDetail : getOrganizationDetailRsp.getOrganizationList()) {
                organizationDetails.add(OrganizationDetail.toOrganizationDetail(organizationDetail));
            }
        }
        // Clearing items and headers before addAll makes each call replace the list instead of
        // appending to it.
        getAdapter().clear();
        getAdapter().removeAllHeader();
        getAdapter().addAll(organizationDetails);
    }

    /**
     * The id of organizationDetail is sent together with desCompanyID, and isCopy chooses copy or
     * move in the model. The same organizationDetail object is returned to the activity on
     * success.
     */
    public void moveOrCopyUser(int desCompanyID, final OrganizationDetail organizationDetail, boolean isCopy, List<String> identifiers){
        AbsModel.getInstance(OrganizationModel.class).moveOrCopyUser(desCompanyID, organizationDetail.getId(), isCopy, identifiers, new BaseCallback<Organization.MoveOrCopyUserRsp>() {
            @Override
            public void onFaild(String msg) {
                super.onFaild(msg);
                // The generic error toast is shown only when the failure has no message.
                if (TextUtils.isEmpty(msg)) {
                    Utils.toast(getView().getResources().getString(R.string.move_organization_contact_err));
                }
            }

            @Override
            public void onSucc(Organization.MoveOrCopyUserRsp moveOrCopyUserRsp) {

                getView().setResult(organizationDetail);
                Utils.toast(getView().getString(R.string.move_organization_contact_ok));
            }
        });
    }

    @Override
    public void onCreateView(@NonNull SetUpperOrganizationActivity view) {
        super.onCreateView(view);

    }
}

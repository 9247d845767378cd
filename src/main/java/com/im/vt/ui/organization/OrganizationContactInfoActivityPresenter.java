/*
 * Backs the contact edit screen: it loads the contact, sends updates and deletes through
 * OrganizationModel, and passes office-location rename and delete events on to the activity. The
 * two observers are registered when the view is created and unregistered in onDestroy. A
 * successful update or delete shows a toast, tells organization observers which organization id
 * changed, and finishes the activity.
 */
package com.im.vt.ui.organization;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.common.util.Utils;
import com.framework.mvp.expansion.BasePresenter;
import com.framework.mvp.model.AbsModel;
import com.im.vt.R;
import com.im.vt.model.OrganizationModel;
import com.im.vt.model.entity.EmployeeInfo;
import com.im.vt.model.entity.ItemOption;
import com.im.vt.model.observe.Observer;
import com.im.vt.model.observe.OrganizationObservable;
import com.im.vt.network.BaseCallback;
import com.vt.common.proto.Organization;

import java.util.ArrayList;

public class OrganizationContactInfoActivityPresenter extends BasePresenter<OrganizationContactInfoActivity> {
    private static final String TAG = "OrganizationContactInfoActivityPresenter";

    /**
     * Passes office-location renames to the activity, which updates its editing list.
     */
    public Observer<ItemOption> modifyOfficeLocationObserver = new Observer<ItemOption>() {
        @Override
        public void onEvent(ItemOption itemOption) {
            getView().modifyOrganizationOfficeAddress(itemOption);
        }
    };
    /**
     * Passes office-location deletions by id to the activity.
     */
    public Observer<Integer> delOfficeLocationObserver = new Observer<Integer>() {
        @Override
        public void onEvent(Integer officeLocationId) {
            getView().delOrganizationOfficeAddress(officeLocationId);
        }
    };

    @Override
    public void onCreateView(@NonNull OrganizationContactInfoActivity view) {
        super.onCreateView(view);
        registerObserver(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        registerObserver(false);
    }

    /**
     * A single method handles both directions, so registration and removal cover the same two
     * observers.
     */
    private void registerObserver(boolean isRegister) {
        OrganizationObservable.getOrganizationObservable().registerDelOfficeLocationObserver(delOfficeLocationObserver, isRegister);
        OrganizationObservable.getOrganizationObservable().registerModifyOfficeLocationObserver(modifyOfficeLocationObserver, isRegister);
    }

    /**
     * Wraps the single identifier in a list for the model call; organizationId is the company id
     * passed by the activity.
     */
    public void delete(final int organizationId, String contactIdentifier) {
        ArrayList<String> identifiers = new ArrayList<>();
        identifiers.add(contactIdentifier);
        AbsModel.getInstance(OrganizationModel.class).deleteContactFromOrganization(organizationId, identifiers, true, new BaseCallback<Organization.DeleteContactFromOrganizationRsp>() {
            @Override
            public void onFaild(String errMsg) {
                super.onFaild(errMsg);
                // Shows the fixed error toast only when the failure message is empty.
                if (TextUtils.isEmpty(errMsg)) {
                    Utils.toast(getView().getResources().getString(R.string.del_organization_contact_err));
                }
            }

            @Override
            public void onSucc(Organization.DeleteContactFromOrganizationRsp response) {
                Utils.toast(getView().getString(R.string.del_organization_contact_ok));
                // Tells observers to refresh the organization whose id was passed in, then closes
                // the screen.
                OrganizationObservable.getOrganizationObservable().notifyUpDateOrganizationToObserver(organizationId);
                getView().finish();
            }
        });
    }

    public void getEmployeeInfo(int organizationId, String identifier) {
        AbsModel.getInstance(OrganizationModel.class).getEmployeeInfo(organizationId, identifier, new BaseCallback<Organization.GetEmployeeInfoRsp>() {
            @Override
            public void onFaild(String errMsg) {
                super.onFaild(errMsg);
                if (TextUtils.isEmpty(errMsg)) {
                    Utils.toast(getView().getString(R.string.get_edit_contact_err));
                }
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onSucc(Organization.GetEmployeeInfoRsp response) {
                // Converts the response into an EmployeeInfo and hands it to setEmployeeInfo,
                // which fills the form.
                EmployeeInfo employeeInfo = EmployeeInfo.toEmployeeInfo(response.getEmployeeInfo());
                getView().setEmployeeInfo(employeeInfo);
            }
        });
    }

    public void updateEmployeeInfo(EmployeeInfo employeeInfo) {
        AbsModel.getInstance(OrganizationModel.class).updateEmployeeInfo(employeeInfo, new BaseCallback<Organization.UpdateEmployeeInfoRsp>() {
            @Override
            public void onFaild(String errMsg) {
                super.onFaild(errMsg);
                if (TextUtils.isEmpty(errMsg)) {
                    // Shows the fixed error toast only when the failure message is empty; the
                    // screen stays open so the edit can be retried.
                    Utils.toast(getView().getString(R.string.edit_organization__contact_err));
                }
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onSucc(Organization.UpdateEmployeeInfoRsp response) {
                Utils.toast(getView().getString(R.string.edit_organization_contact_ok));
                // Uses the top organization id that onRightClick set from the company before
                // sending.
                OrganizationObservable.getOrganizationObservable().notifyUpDateOrganizationToObserver(employeeInfo.getTopOrganizationId());
                getView().finish();
            }
        });
    }
}

/*
 * Presenter for ExternalContactCompanysActivity. Its own work is sending an external contact's new
 * manager list to OrganizationModel as identifiers. By the time it is called, the activity has
 * already updated the row locally; success does nothing further, and failure falls to
 * BaseCallback's default handling.
 */
package com.im.vt.ui.contact;

import androidx.annotation.NonNull;

import com.framework.mvp.expansion.list.NavigationListActivityPresenter;
import com.framework.mvp.model.AbsModel;
import com.im.vt.model.OrganizationModel;
import com.im.vt.model.entity.ExternalContactInfo;
import com.im.vt.model.entity.GroupMember;
import com.im.vt.network.BaseCallback;
import com.vt.common.proto.Organization;

import java.util.ArrayList;
import java.util.List;

public class ExternalContactCompanysPresenter extends NavigationListActivityPresenter<ExternalContactCompanysActivity, ExternalContactInfo> {

    @Override
    public void onResume() {
        super.onResume();
    }



    public void updateContactMaster(long externalContactId, List<GroupMember> master) {
        // The request carries member identifiers only, in the order of the given list.
        List<String> identifers = new ArrayList<>();
        for (GroupMember m : master) {
            identifers.add(m.getIdentifier());
        }
        AbsModel.getInstance(OrganizationModel.class).updateContactMaster(externalContactId, identifers, new BaseCallback<Organization.UpdateContactMasterRsp> () {

            @Override
            public void onSucc(Organization.UpdateContactMasterRsp updateContactMasterRsp) {
            }
        });
    }

    @Override
    public void onCreateView(@NonNull ExternalContactCompanysActivity view) {
        super.onCreateView(view);
    }

}

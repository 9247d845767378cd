/*
 * Sends a changed set of managers for one external contact to the server.
 */
package com.im.vt.ui.contact;

import com.framework.mvp.expansion.BasePresenter;
import com.framework.mvp.model.AbsModel;
import com.im.vt.model.OrganizationModel;
import com.im.vt.model.entity.GroupMember;
import com.im.vt.network.BaseCallback;
import com.vt.common.proto.Organization;

import java.util.ArrayList;
import java.util.List;

public class ExternalContactInfoFragmentPresenter extends BasePresenter<ExternalContactInfoFragment> {

    /**
     * Turns each GroupMember into its identifier, keeping order (two members give two identifier
     * strings), and passes them with the contact id to OrganizationModel. The success callback is
     * empty, so nothing on screen changes from the response; the fragment has already redrawn its
     * row before calling.
     */
    public void updateContactMaster(long externalContactId, List<GroupMember> managerList) {
        List<String> identifierList = new ArrayList<>();
        for (GroupMember groupMember : managerList) {
            identifierList.add(groupMember.getIdentifier());
        }
        AbsModel.getInstance(OrganizationModel.class).updateContactMaster(externalContactId, identifierList, new BaseCallback<Organization.UpdateContactMasterRsp>() {
            @Override
            public void onSucc(Organization.UpdateContactMasterRsp updateContactMasterRsp) {

            }
        });
    }
}

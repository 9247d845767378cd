/*
 * Drives the job-group member list for JobGroupActivity. When the view is created it adds a
 * divider to the list, and it turns OrganizationModel calls into adapter changes. Loading maps
 * each returned contact into a ContactEntity and appends it. Adding and deleting send the members'
 * identifiers to the server and change the local list only from the success callback. No failure
 * handler is overridden here, so nothing in this class touches the adapter when a request fails.
 */
package com.im.vt.ui.organization.companyManager;

import androidx.annotation.NonNull;

import com.common.component.easyrecycleview.decoration.DividerDecoration;
import com.common.util.Utils;
import com.framework.mvp.expansion.list.NavigationListActivityPresenter;
import com.framework.mvp.model.AbsModel;
import com.im.vt.R;
import com.im.vt.model.OrganizationModel;
import com.im.vt.model.entity.ContactEntity;
import com.im.vt.network.BaseCallback;
import com.vt.common.proto.Contact;
import com.vt.common.proto.Organization;

import java.util.ArrayList;
import java.util.List;

public class JobGroupPresenter extends
    NavigationListActivityPresenter<JobGroupActivity, ContactEntity> {

  @Override
  public void onCreateView(@NonNull JobGroupActivity view) {
    super.onCreateView(view);
    // Converts the divider sizes from dp to pixels before passing them.
    getView().getListView().addItemDecoration(
        new DividerDecoration(getView().getResources().getColor(R.color.bg_1),
            Utils.dip2px(1.0F), Utils.dip2px(50.0F), 0));
  }

  /**
   * 获取岗位群成员列表
   */
  public void getPostGroupEmployeeList(int orgId, int postGroupId) {
    AbsModel.getInstance(OrganizationModel.class).getPostGroupEmployeeList(orgId, postGroupId,
        new BaseCallback<Organization.GetPostGroupEmployeeListRsp>() {
          @Override
          public void onSucc(Organization.GetPostGroupEmployeeListRsp data) {
            List<Contact.ContactInfo> list = data.getContactInfoList();
            List<ContactEntity> contactEntities = new ArrayList<>();
            for (Contact.ContactInfo contactInfo : list) {
              ContactEntity contactEntity = new ContactEntity();
              contactEntity.setNickName(contactEntity.getNickName());
              contactEntity.setAvatar(contactInfo.getAvatar());
              contactEntity.setVtId(contactInfo.getVtId());
              contactEntity.setFirstName(contactInfo.getFirstName());
              contactEntity.setLastName(contactInfo.getLastName());
              contactEntity.setIdentifier(contactInfo.getIdentifier());
              contactEntity.setRemark(contactInfo.getRemark());
              contactEntity.setStatus(contactInfo.getStatusValue());
              contactEntities.add(contactEntity);
            }
            // Results are appended, not substituted, so a second load adds every member again
            // below the first set.
            getAdapter().addAll(contactEntities);
          }
        });
  }

  /**
   * 删除岗位组成员
   */
  public void deleteEmployeeFromPostGroup(int orgId, int postGroupId,
      List<ContactEntity> contactEntities) {
    // Only each contact's identifier goes to the server. The full entities are kept so the success
    // callback can remove them locally.
    List<String> employeeId = new ArrayList<>();
    for (ContactEntity contactEntity : contactEntities) {
      employeeId.add(contactEntity.getIdentifier());
    }
    AbsModel.getInstance(OrganizationModel.class).deleteEmployeeFromPostGroup(orgId, postGroupId,
        employeeId, new BaseCallback<Organization.DeleteEmployeeFromPostGroupRsp>() {
          @Override
          public void onSucc(Organization.DeleteEmployeeFromPostGroupRsp data) {
            for (ContactEntity contactEntity : contactEntities) {
              // Each entity that was sent is removed from the adapter only after the server
              // reports success.
              getAdapter().remove(contactEntity);
            }
          }
        });
  }

  public void addEmployeeToPostGroup(int orgId, int postGroupId,
      List<ContactEntity> contactEntities) {
    List<String> employeeIds = new ArrayList<>();
    for (ContactEntity contactEntity : contactEntities) {
      employeeIds.add(contactEntity.getIdentifier());
    }
    AbsModel.getInstance(OrganizationModel.class).addEmployeeToPostGroup(orgId, postGroupId,
        employeeIds, new BaseCallback<Organization.AddEmployeeToPostGroupRsp>() {
          @Override
          public void onSucc(Organization.AddEmployeeToPostGroupRsp data) {
            // Appends the picker's entities as given, without reloading the list from the server.
            getAdapter().addAll(contactEntities);
          }
        });
  }
}

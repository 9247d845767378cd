/*
 * Requests fall into a few groups: companies and sub-organizations, admins and masters, members
 * and join applications, external contacts with their labels and fields, post groups, office
 * locations, and security or dismissal settings. Each such request returns void and delivers its
 * response to the BaseCallback passed in. The local current and main company are handled apart
 * from these, either through Observables or through methods named with Syn that return values
 * directly, some taking an open Realm from the caller.
 */
package com.im.vt.model.IModel;

import com.im.vt.db.OrganizationRealm;
import com.im.vt.model.entity.EmployeeInfo;
import com.im.vt.model.entity.ExternalContact;
import com.im.vt.model.entity.OrganizationDetail;
import com.im.vt.model.entity.SecuritySetting;
import com.im.vt.model.entity.SubAdmin;
import com.im.vt.network.BaseCallback;
import com.vt.common.proto.Common;
import com.vt.common.proto.Organization;
import io.reactivex.Observable;
import io.realm.Realm;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Organization (company) requests and the locally stored current/main company. Request results
 * arrive through the given callbacks.
 */
public interface IOrganization {

    void SetCompanyHidden(int orgId, boolean hidden, BaseCallback<Organization.SetCompanyHiddenRsp> callback);

    void addAdmin(int orgid, SubAdmin subAdmin, BaseCallback<Organization.AddAdminRsp> callback);

    void addContactToOrganization(int organizationId, List<String> identifiers, BaseCallback<Organization.AddContactToOrganizationRsp> callback);

    void addEmployeeToPostGroup(int topOrganizationId, int postId, List<String> identifiers, BaseCallback<Organization.AddEmployeeToPostGroupRsp> callback);

    void addExternalContact(int organizationId, List<ExternalContact> contacts, BaseCallback<Organization.AddExternalContactRsp> callback);

    void addExternalContactField(int topOrganizationId, String name, BaseCallback<Organization.AddExternalContactFieldRsp> callback);

    void addExternalContactLabel(int topOrganizationId, String label, BaseCallback<Organization.AddExternalContactLabelRsp> callback);

    /**
     * Takes a list of identifiers and reports through UpdateMasterRsp rather than an add-specific
     * response type.
     */
    void addMaster(int topOrganizationId, List<String> masterList, BaseCallback<Organization.UpdateMasterRsp> callback);

    void addOfficeLocation(int orgid, String officeLocName, BaseCallback<Organization.AddOfficeLocationRsp> callback);

    void addPostGroup(int topOrganizationId, String name, BaseCallback<Organization.AddPostGroupRsp> callback);

    void addUserToOrganization(String phone, int organizationId, String name, BaseCallback<Organization.AddUserToOrganizationRsp> callback);

    /**
     * Applying needs both the invitation code string and the target organization id; the result
     * comes back as UserApplyToOrganizationRsp.
     */
    void applyToOrganizationReq(String invateCode, int organizationId, BaseCallback<Organization.UserApplyToOrganizationRsp> callback);

    /**
     * Dismissal works as three calls. dismissCompany needs a token besides the top organization
     * id, as changeMainAdmin does. getDismissCompanyStatus and cancelDismissCompany use the
     * company id alone.
     */
    void cancelDismissCompany(int companyId, BaseCallback<Organization.CancelDismissCompanyRsp> callback);

    void changeMainAdmin(int orgid, String identify, String token, BaseCallback<Organization.ChangeMainAdminRsp> callback);

    /**
     * Creates an organization under parentId from a name, photo and manager identifiers;
     * autoCreateGroup is sent along with the request.
     */
    void createOrganizationReq(String orgname, String photo, int parentId, List<String> managers, boolean autoCreateGroup, BaseCallback<Organization.CreateOrganizationRsp> callback);

    /**
     * Observable counterpart of delSynCurrentCompany, which instead takes the caller's Realm and
     * returns a boxed Boolean directly.
     */
    Observable<Boolean> delCurrentCompany();

    Boolean delSynCurrentCompany(Realm realm);

    void deleteAdmin(int topOrgId, List<Integer> adminId, BaseCallback<Organization.DeleteAdminRsp> callback);

    void deleteContactFromOrganization(int organizationId, List<String> identifiers, boolean removeFromMaill, BaseCallback<Organization.DeleteContactFromOrganizationRsp> callback);

    void deleteEmployeeFromPostGroup(int topOrganizationId, int postId, List<String> identifiers, BaseCallback<Organization.DeleteEmployeeFromPostGroupRsp> callback);

    /**
     * External contacts are addressed by a long id, unlike organizations, labels, fields and
     * locations, which use int ids.
     */
    void deleteExternalContact(long id, BaseCallback<Organization.DeleteExternalContactRsp> callback);

    void deleteExternalContactField(int topOrganizationId, int id, BaseCallback<Organization.DeleteExternalContactFieldRsp> callback);

    void deleteExternalContactLabel(int topOrganizationId, int labelId, BaseCallback<Organization.DeleteExternalContactLabelRsp> callback);

    void deleteOfficeLocation(int topOrganizationId, int locId, BaseCallback<Organization.DeleteOfficeLocationRsp> callback);

    void deleteOrganization(int orgizationId, BaseCallback<Organization.DeleteOrganizationRsp> callback);

    void deletePostGroup(int topOrganizationId, int postId, BaseCallback<Organization.DeletePostGroupRsp> callback);

    void dismissCompany(int topOrganizationId, String token, BaseCallback<Organization.DismissCompanyRsp> callback);

    void getAdminList(int orgizationId, BaseCallback<Organization.GetAdminListRsp> callback);

    void getAllCompany(String identify, BaseCallback<Organization.GetAllRsp> callback);

    void getAllCompanyICanInvite(String identify, BaseCallback<Organization.GetAllCompanyICanInviteRsp> callback);

    void getAllContact(int orgId, BaseCallback<Organization.GetAllContactRsp> callback);

    /**
     * There are three ways to read the current company. This Observable takes an identity and
     * emits a list of OrganizationRealm. getSynCurrentCompany(Realm, String) returns the same list
     * type directly. getSynCurrentCompany() returns a single OrganizationDetail with no arguments.
     */
    Observable<List<OrganizationRealm>> getCurrentCompany(String identity);

    void getDetail(int organizationId, boolean onlyCanManage, BaseCallback<Organization.GetOrganizationDetailRsp> callback);

    void getDismissCompanyStatus(int topOrganizationId, BaseCallback<Organization.GetDismissCompanyStatusRsp> callback);

    void getEmployeeInfo(int topOrganizationId, String identifier, BaseCallback<Organization.GetEmployeeInfoRsp> callback);

    void getExternalContactDetail(long id, BaseCallback<Organization.GetExternalContactDetailRsp> callback);

    void getExternalContactFieldList(int topOrganizationId, BaseCallback<Organization.GetExternalContactFieldListRsp> callback);

    void getExternalContactLabelList(int topOrganizationId, BaseCallback<Organization.GetExternalContactLabelListRsp> callback);

    void getExternalContactList(int topOrganizationId, int type, BaseCallback<Organization.GetExternalContactListRsp> callback);

    /**
     * Looks an organization up by code together with its id. Compare getDetail, which uses only
     * the id plus an onlyCanManage flag.
     */
    void getInfo(String code, int organizationId, BaseCallback<Organization.GetOrganizationInfoRsp> callback);

    /**
     * The only request here whose callback carries a String instead of a protobuf response
     * message.
     */
    void getMainCompany(BaseCallback<String> userCallback);

    void getMyAuth(int topOrganizationId, BaseCallback<Organization.GetMyAuthRsp> callback);

    void getOfficeLocationList(int topOrganizationId, BaseCallback<Organization.GetOfficeLocationListRsp> callback);

    void getOrganizationAllApply(int organizationId, BaseCallback<Organization.GetOrganizationAllApplyRsp> callback);

    void getOtherExternalContactDetailList(long id, BaseCallback<Organization.GetOtherExternalContactDetailListRsp> callback);

    void getPostGroupEmployeeList(int topOrganizationId, int postId, BaseCallback<Organization.GetPostGroupEmployeeListRsp> callback);

    void getPostGroupList(int topOrganizationId, BaseCallback<Organization.GetPostGroupListRsp> callback);

    void getRecentContact(String identification, int organizationId, BaseCallback<Organization.GetRecentContactRsp> callback);

    void getSecuritySetting(int topOrganizationId, BaseCallback<Organization.GetSecuritySettingRsp> userCallback);

    List<OrganizationRealm> getSynCurrentCompany(Realm realm, String identity);

    /**
     * Returns a plain int id with no Realm or identity argument, so it can be read without
     * subscribing to an Observable.
     */
    int getSynCurrentCompanyID();

    /**
     * Overloaded by getSynMainCompany() without a Realm argument; both return an
     * OrganizationDetail directly.
     */
    OrganizationDetail getSynMainCompany(Realm realm);

    /**
     * Takes ArrayList rather than List, so callers must pass that concrete type for the id and
     * mobile lists.
     */
    void getUniqueEmployeeList(ArrayList<Integer> ids, ArrayList<String> mobiles, BaseCallback<Organization.GetUniqueEmployeeListRsp> callback);

    /**
     * One request covers both moving and copying the listed users from srcOrgId to targetOrgId,
     * told apart by isCopy.
     */
    void moveOrCopyUser(int srcOrgId, int targetOrgId, boolean isCopy, List<String> identifier, BaseCallback<Organization.MoveOrCopyUserRsp> callback);

    void operaOrganizationApply(int applyId, boolean result, BaseCallback<Organization.OperaOrganizationApplyRsp> callback);

    void quit(int organizationId, BaseCallback<Organization.QuitOrganizationRsp> callback);

    /**
     * Stores a whole OrganizationRealm, while upDateCurrentCompany also takes the identity it
     * applies to; both emit a Boolean.
     */
    Observable<Boolean> saveCurrentCompany(OrganizationRealm organizationRealm);

    /**
     * Overloaded at the end of the interface by a version with a search string. The two report
     * different response types: GetAllContactRsp here and SearchColleagueRsp there.
     */
    void searchColleague(int orgid, BaseCallback<Organization.GetAllContactRsp> callback);

    void setCurrent(int orgId, BaseCallback<Common.Rsp> callback);

    void setMainCompany(int orgId, BaseCallback<Organization.SetMainCompanyRsp> callback);

    void setManagerAuth(int topOrganizationId, boolean isPersonnel, BaseCallback<Organization.SetManagerAuthRsp> callback);

    /**
     * Takes the changes as a Map from String to Object and works in the caller's Realm, so neither
     * keys nor value types are checked at compile time.
     */
    Boolean upDateCompanyByID(Realm realm, int id, Map<String, Object> up);

    Observable<Boolean> upDateCurrentCompany(String identity, OrganizationRealm updateCurrent);

    void updateAdmin(int topOrgId, SubAdmin sub, BaseCallback<Organization.UpdateAdminRsp> callback);

    void updateCompanyInfo(OrganizationDetail organizationDetail, BaseCallback<Organization.UpdateOrganizationRsp> callback);

    void updateCompanySubOrganization(int companyId, List<OrganizationDetail> list, BaseCallback<Organization.UpdateCompanySubOrganizationRsp> callback);

    void updateContactLabel(long contactId, List<Integer> contactIds, BaseCallback<Organization.UpdateContactLabelRsp> callback);

    void updateContactMaster(long contactId, List<String> contactIds, BaseCallback<Organization.UpdateContactMasterRsp> callback);

    /**
     * Local update keyed by the main company id, emitting its Boolean result through an Observable
     * instead of a BaseCallback.
     */
    Observable<Boolean> updateCurrentCompanyByMainCompany(int mainCompanyId);

    void updateEmployeeInfo(EmployeeInfo employeeInfo, BaseCallback<Organization.UpdateEmployeeInfoRsp> callback);

    void updateExternalContact(int topOrganizationId, ExternalContact contact, BaseCallback<Organization.UpdateExternalContactRsp> callback);

    void updateExternalContactField(int topOrganizationId, int fieldId, String name, BaseCallback<Organization.UpdateExternalContactFieldRsp> callback);

    void updateExternalContactLabel(int topOrganizationId, int labelId, String name, BaseCallback<Organization.UpdateExternalContactLabelRsp> callback);

    void updateOfficeLocation(int orgid, int locId, String name, BaseCallback<Organization.UpdateOfficeLocationRsp> callback);

    /**
     * Sends name, parent, managers and the hidden and restrictViewOrganization flags in one
     * request; updateCompanyInfo instead takes a whole OrganizationDetail.
     */
    void updateOrganization(String orgName, int parentId, int orgizationId, List<String> managers, boolean hidden, boolean restrictViewOrganization, BaseCallback<Organization.UpdateOrganizationRsp> callback);

    void updatePostGroup(int topOrganizationId, String name, int postId, BaseCallback<Organization.UpdatePostGroupRsp> callback);

    void updateRecentContact(String identification, BaseCallback<Organization.UpdateRecentContactRsp> callback);

    void updateSecuritySetting(int topOrganizationId, SecuritySetting setting, BaseCallback<Organization.UpdateSecuritySettingRsp> callback);

    /**
     * Takes the OrganizationDetail list with no company id, unlike updateCompanySubOrganization,
     * which also takes companyId.
     */
    void updateSubOrganizationManager(List<OrganizationDetail> list, BaseCallback<Organization.UpdateSubOrganizationManagerRsp> callback);

    OrganizationDetail getSynMainCompany();

    OrganizationDetail getSynCurrentCompany();

    void searchColleague(int orgid, String searchInfo, BaseCallback<Organization.SearchColleagueRsp> callback);
}

/*
 * Implements the organization operations as remote calls and as local Realm reads and writes for
 * the stored "current" and main company. Each remote method fills a protobuf request builder,
 * attaches the header from getHeader, and passes the builder to sendTask with a fixed service
 * path; the response arrives on the supplied callback. Two methods wrap the caller's callback so
 * they can reshape the response or raise a UI notification first. The Realm methods share one
 * rule: rows with "current" set to true mark the current company, and the save and update paths
 * delete those rows before inserting a replacement.
 */
package com.im.vt.model;

import android.text.TextUtils;

import com.framework.mvp.model.AbsModel;
import com.google.protobuf.GeneratedMessageLite;
import com.im.imlib.RequestCallback;
import com.im.vt.app.App;
import com.im.vt.db.DbManager;
import com.im.vt.db.OrganizationRealm;
import com.im.vt.db.VtUserCache;
import com.im.vt.db.rxRealm.RealmObservable;
import com.im.vt.model.IModel.IOrganization;
import com.im.vt.model.entity.ContactEntity;
import com.im.vt.model.entity.EmployeeInfo;
import com.im.vt.model.entity.ExternalContact;
import com.im.vt.model.entity.OrganizationDetail;
import com.im.vt.model.entity.OrganizationInfo;
import com.im.vt.model.entity.SecuritySetting;
import com.im.vt.model.entity.SubAdmin;
import com.im.vt.model.helper.VTUIHelper;
import com.im.vt.network.BaseCallback;
import com.im.vt.network.IMClient;
import com.garmedor.multiLanguage.LocalManageUtil;
import com.vt.common.proto.Common;
import com.vt.common.proto.Organization;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Holds no fields, so every call builds fresh request state and instances can be shared freely;
 * all remote results are delivered only through the callbacks passed in.
 */
public class OrganizationModel extends AbsModel implements IOrganization {


    /**
     * Builds the common request header from the cached user session. Fields are set only when a
     * cached user with a non-empty identifier exists; otherwise the builder comes back empty and
     * the request is still sent with it.
     */
    private Common.Header.Builder getHeader() {
        Common.Header.Builder builder = Common.Header.newBuilder();
        VtUserCache vtUserCache = VtUserCache.getInstance();
        if (vtUserCache != null && !TextUtils.isEmpty(vtUserCache.getIdentifier())) {
            String identifier = vtUserCache.getIdentifier();
            builder.setIdentifier(identifier);
            builder.setVersion("1.0.9");
            builder.setPlatform("Android");
            // The language sent is the locale chosen in the app's language setting, not the system
            // default, so an app set to English on a Chinese device sends "en".
            Locale locale = LocalManageUtil.getSetLanguageLocale(App.getContext());
            builder.setLanguage(locale.getLanguage());
            builder.setDeviceId(vtUserCache.getDeviceId());
        }
        return builder;
    }

    /**
     * Sends the builder to IMClient without any extra headers. Callers hand over the builder
     * itself, not a built message.
     */
    private void sendTask(GeneratedMessageLite.Builder msg, RequestCallback callBack
            , final String servicePath) {
        IMClient.sendTask(servicePath, null, msg, callBack);
    }

    /**
     * Used for operations that need an SMS verification token, namely changing the main admin and
     * dismissing a company. The token travels in a side map under the key "smsToken", outside the
     * protobuf body.
     */
    private void sendTask(GeneratedMessageLite.Builder msg, String token, RequestCallback callBack
            , final String servicePath) {
        HashMap<String, String> extendMap = new HashMap<>();
        // An empty or null token leaves the map empty, but the call still goes through the
        // five-argument IMClient overload.
        if (!TextUtils.isEmpty(token)) {
            extendMap.put("smsToken", token);
        }
        IMClient.sendTask(servicePath, null, extendMap, msg, callBack);
    }

    /**
     * Converts the app's external contact entity into its protobuf builder. Each field is copied
     * only when it holds a value, because protobuf-lite setters and addAll methods throw on null.
     * Zero, empty or null values stay at their protobuf defaults. For example, an entity with id
     * 0, name "A" and a null label list yields a builder with only the name set.
     */
    private Organization.ExternalContact.Builder toExternalContactBuilder(ExternalContact entity) {
        Organization.ExternalContact.Builder builder = Organization.ExternalContact.newBuilder();

        // An id of 0 is left unset. That is how a new contact is sent to the add endpoint, while
        // an existing one carries its id for the update endpoint.
        if (entity.getId() != 0L) {
            builder.setId(entity.getId());
        }
        if (!TextUtils.isEmpty(entity.getName())) {
            builder.setName(entity.getName());
        }
        if (!TextUtils.isEmpty(entity.getPhone())) {
            builder.setPhone(entity.getPhone());
        }
        if (!TextUtils.isEmpty(entity.getIdentifier())) {
            builder.setIdentifier(entity.getIdentifier());
        }

        // The master, label and field collections are added whole. Null collections are skipped,
        // and empty ones add nothing.
        if (entity.getMaster() != null)
            builder.addAllMaster(entity.getMaster());

        if (entity.getLabel() != null)
            builder.addAllLabel(entity.getLabel());

        if (entity.getField() != null)
            builder.putAllField(entity.getField());

        return builder;
    }

    /**
     * 设置企业隐藏
     *
     * @param orgId
     * @param hidden
     * @param callback
     */
    @Override
    public void SetCompanyHidden(int orgId, boolean hidden, BaseCallback<Organization.SetCompanyHiddenRsp> callback) {

        // Targets the top-level company id and sets its hidden flag.
        Organization.SetCompanyHiddenReq.Builder builder = Organization.SetCompanyHiddenReq.newBuilder();
        builder.setHeader(getHeader());
        builder.setTopOrganizationId(orgId);
        builder.setHidden(hidden);
        sendTask(builder, callback, "/organization/setCompanyHidden");
    }

    /**
     * 添加管理员接口
     *
     * @param orgid
     * @param subAdmin
     * @param callback
     */
    @Override
    public void addAdmin(int orgid, SubAdmin subAdmin, BaseCallback<Organization.AddAdminRsp> callback) {

        // Builds the request to create a sub-admin from the SubAdmin entity. It copies the
        // permission values, the admins' identifiers and an authority scope.
        Organization.AddAdminReq.Builder builder = Organization.AddAdminReq.newBuilder();

        // Passes getAuthList straight to addAllAuthValue, so a null list here throws before
        // anything is sent.
        builder.addAllAuthValue(subAdmin.getAuthList());

        // The server takes only identifiers, so each selected ContactEntity is reduced to its
        // identifier, in the same order.
        List<String> contactEntities = new ArrayList<>();
        for (ContactEntity acontactEntity : subAdmin.getContactEntities()) {
            contactEntities.add(acontactEntity.getIdentifier());
        }
        builder.addAllIdentifier(contactEntities);

        Organization.AuthScope.Builder authbBuilder = Organization.AuthScope.newBuilder();
        // Scope 1 grants the whole company and scope 2 grants the existing structure. Any other
        // value, for example 3, falls through to an explicit list of organizations.
        if (subAdmin.getScope() == 1) { //allcompany
            authbBuilder.setAllCompany(true);
        } else if (subAdmin.getScope() == 2) { //当前构架
            authbBuilder.setExistOrganization(true);
        } else {
            // Each selected OrganizationInfo becomes a protobuf OrganizationInfo with only its id
            // and name. Two selected departments produce two entries.
            List<Organization.OrganizationInfo> organization = new ArrayList<>();
            for (OrganizationInfo organizationDetail : subAdmin.getOrganizationDetails()) {

                Organization.OrganizationInfo.Builder organizationDetailBuilder = Organization.OrganizationInfo.newBuilder();
                organizationDetailBuilder.setId(organizationDetail.getId());
                organizationDetailBuilder.setName(organizationDetail.getName());
                organization.add(organizationDetailBuilder.build());
            }
            authbBuilder.addAllOrganization(organization);
        }
        // The scope is always attached, even when the explicit list is empty.
        builder.setAuthScope(authbBuilder);

        builder.setHeader(getHeader());

        builder.setTopOrganizationId(orgid);
        sendTask(builder, callback, "/organization/addAdmin");
    }

    /**
     * 添加联系人到企业构架
     *
     * @param organizationId
     * @param identifiers
     * @param callback
     */
    @Override
    public void addContactToOrganization(int organizationId, List<String> identifiers, BaseCallback<Organization.AddContactToOrganizationRsp> callback) {

        // Adds the given user identifiers to a single organization node. The argument here is the
        // node id, not the top-level company id.
        Organization.AddContactToOrganizationReq.Builder builder = Organization.AddContactToOrganizationReq.newBuilder();
        builder.setHeader(getHeader());
        builder.setOrganizationId(organizationId);
        builder.addAllIdentifier(identifiers);
        sendTask(builder, callback, "/organization/addContactToOrganization");
    }

    /**
     * 添加成员
     *
     * @param topOrganizationId
     * @param postId
     * @param identifiers
     * @param callback
     */
    @Override
    public void addEmployeeToPostGroup(int topOrganizationId, int postId, List<String> identifiers, BaseCallback<Organization.AddEmployeeToPostGroupRsp> callback) {

        // Needs both the company id and the post group id, because post group ids are used within
        // a top-level company.
        Organization.AddEmployeeToPostGroupReq.Builder builder = Organization.AddEmployeeToPostGroupReq.newBuilder();
        builder.setHeader(getHeader());
        builder.addAllIdentifier(identifiers);
        builder.setPostGroupId(postId);
        builder.setTopOrganizationId(topOrganizationId);
        sendTask(builder, callback, "/organization/addEmployeeToPostGroup");
    }

    @Override
    public void addExternalContact(int organizationId, List<ExternalContact> contacts, BaseCallback<Organization.AddExternalContactRsp> callback) {

        // Adds several external contacts in one request, converting each one through
        // toExternalContactBuilder.
        Organization.AddExternalContactReq.Builder builder = Organization.AddExternalContactReq.newBuilder();
        builder.setHeader(getHeader());
        builder.setTopOrganizationId(organizationId);

        // Builders are appended in list order. A null list throws here and nothing is sent.
        for (ExternalContact contact : contacts) {
            builder.addExternalContact(toExternalContactBuilder(contact));
        }

        sendTask(builder, callback, "/organization/addExternalContact");
    }

    @Override
    public void addExternalContactField(int topOrganizationId, String name, BaseCallback<Organization.AddExternalContactFieldRsp> callback) {

        // Creates a custom field definition for external contacts, identified by name only.
        Organization.AddExternalContactFieldReq.Builder builder = Organization.AddExternalContactFieldReq.newBuilder();

        builder.setHeader(getHeader());
        builder.setName(name);
        builder.setTopOrganizationId(topOrganizationId);
        sendTask(builder, callback, "/organization/addExternalContactField");
    }

    @Override
    public void addExternalContactLabel(int topOrganizationId, String label, BaseCallback<Organization.AddExternalContactLabelRsp> callback) {

        // The label text is sent in the request's name field.
        Organization.AddExternalContactLabelReq.Builder builder = Organization.AddExternalContactLabelReq.newBuilder();

        builder.setHeader(getHeader());
        builder.setName(label);
        builder.setTopOrganizationId(topOrganizationId);
        sendTask(builder, callback, "/organization/addExternalContactLabel");
    }

    @Override
    public void addMaster(int topOrganizationId, List<String> masterList, BaseCallback<Organization.UpdateMasterRsp> callback) {

        // Adding masters uses the UpdateMasterReq message, but posts to the
        // "/organization/addMaster" path.
        Organization.UpdateMasterReq.Builder builder = Organization.UpdateMasterReq.newBuilder();

        builder.addAllIdentifier(masterList);
        builder.setHeader(getHeader());
        builder.setTopOrganizationId(topOrganizationId);
        sendTask(builder, callback, "/organization/addMaster");
    }

    @Override
    public void addOfficeLocation(int orgid, String officeLocName, BaseCallback<Organization.AddOfficeLocationRsp> callback) {

        // Only the location name is sent; the server assigns the id that the update and delete
        // calls need later.
        Organization.AddOfficeLocationReq.Builder builder = Organization.AddOfficeLocationReq.newBuilder();
        builder.setHeader(getHeader());
        builder.setName(officeLocName);
        builder.setTopOrganizationId(orgid);
        sendTask(builder, callback, "/organization/addOfficeLocation");
    }

    @Override
    public void addPostGroup(int topOrganizationId, String name, BaseCallback<Organization.AddPostGroupRsp> callback) {
        // Creates a post group by name under the top-level company.
        Organization.AddPostGroupReq.Builder builder = Organization.AddPostGroupReq.newBuilder();
        builder.setHeader(getHeader());
        builder.setName(name);
        builder.setTopOrganizationId(topOrganizationId);
        sendTask(builder, callback, "/organization/addPostGroup");
    }

    /**
     * 用户直接加入企业
     *
     * @param phone          phone to added
     * @param organizationId
     * @param name
     * @param callback
     */
    @Override
    public void addUserToOrganization(String phone, int organizationId, String name, BaseCallback<Organization.AddUserToOrganizationRsp> callback) {

        // Adds a user by phone number and display name directly, with no invite code.
        Organization.AddUserToOrganizationReq.Builder builder = Organization.AddUserToOrganizationReq.newBuilder();
        builder.setHeader(getHeader());
        builder.setName(name);
        builder.setPhone(phone);
        builder.setOrganizationId(organizationId);
        sendTask(builder, callback, "/organization/addUserToOrganization");
    }

    /**
     * 申请加入企业接口
     *
     * @param invateCode     邀请码
     * @param organizationId
     * @param callback
     */
    @Override
    public void applyToOrganizationReq(String invateCode, int organizationId, BaseCallback<Organization.UserApplyToOrganizationRsp> callback) {
        // Joining through an invite code. Both the code and the target organization id are sent.
        Organization.UserApplyToOrganizationReq.Builder builder = Organization.UserApplyToOrganizationReq.newBuilder();
        builder.setHeader(getHeader());
        builder.setInviteCode(invateCode);

        builder.setOrganizationId(organizationId);
        sendTask(builder, callback, "/organization/userApplyToOrganization");
    }

    @Override
    public void cancelDismissCompany(int companyId, BaseCallback<Organization.CancelDismissCompanyRsp> callback) {

        // Reverses a pending dismissal of a company. getDismissCompanyStatus reads the state of
        // such a request.
        Organization.CancelDismissCompanyReq.Builder builder = Organization.CancelDismissCompanyReq.newBuilder();
        builder.setHeader(getHeader());
        builder.setTopOrganizationId(companyId);
        sendTask(builder, callback, "/organization/cancelDismissCompany");
    }

    @Override
    public void changeMainAdmin(int orgid, String identify, String token, BaseCallback<Organization.ChangeMainAdminRsp> callback) {

        // The new main admin's identifier goes in the body, and the verification token goes
        // through the token overload of sendTask.
        Organization.ChangeMainAdminReq.Builder builder = Organization.ChangeMainAdminReq.newBuilder();
        builder.setIdentifier(identify);
        builder.setHeader(getHeader());
        builder.setTopOrganizationId(orgid);
        sendTask(builder, token, callback, "/organization/changeMainAdmin");

    }

    @Override
    public void createOrganizationReq(String orgname, String photo, int parentId, List<String> managers, boolean autoCreateGroup, BaseCallback<Organization.CreateOrganizationRsp> callback) {

        // Creates an organization under parentId. The name and parent are always sent, and the
        // avatar and managers only when given.
        Organization.CreateOrganizationReq.Builder builder = Organization.CreateOrganizationReq.newBuilder();
        builder.setHeader(getHeader());
        if (!TextUtils.isEmpty(photo)) {
            builder.setAvatar(photo);
        }

        // An empty or null manager list leaves the field unset instead of sending an empty list.
        if (managers != null && managers.size() > 0) {
            builder.addAllManager(managers);
        }
        builder.setAutoCreateGroup(autoCreateGroup);
        builder.setName(orgname);
        builder.setParentId(parentId);

        sendTask(builder, callback, "/organization/create");
    }

    @Override
    public Observable<Boolean> delCurrentCompany() {
        // Runs delSynCurrentCompany on a new thread with a Realm supplied by RealmObservable. The
        // Boolean result is delivered on the Android main thread.
        return RealmObservable.createObservable(new Function<Realm, Boolean>() {
            @Override
            public Boolean apply(Realm realm) throws Exception {
                return delSynCurrentCompany(realm);
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Boolean delSynCurrentCompany(Realm realm) {

        // Removes every row flagged current. If none match, the result set is empty and nothing is
        // deleted. The method returns true in every case, so the result does not show whether a
        // row existed.
        RealmResults<OrganizationRealm> organizationRealms = realm.where(OrganizationRealm.class).equalTo("current", true).findAll();
        if (organizationRealms != null) {
            organizationRealms.deleteAllFromRealm();
        }
        return true;
    }


    /**
     * 删除管理员
     *
     * @param topOrgId
     * @param adminId
     * @param callback
     */
    @Override
    public void deleteAdmin(int topOrgId, List<Integer> adminId, BaseCallback<Organization.DeleteAdminRsp> callback) {

        // Deletes admins by their numeric admin ids, which are separate from user identifiers.
        Organization.DeleteAdminReq.Builder builder = Organization.DeleteAdminReq.newBuilder();
        builder.setHeader(getHeader());
        builder.addAllAdminId(adminId);
        builder.setTopOrganizationId(topOrgId);
        sendTask(builder, callback, "/organization/deleteAdmin");
    }

    @Override
    public void deleteContactFromOrganization(int organizationId, List<String> identifiers, boolean removeFromMaill, BaseCallback<Organization.DeleteContactFromOrganizationRsp> callback) {

        Organization.DeleteContactFromOrganizationReq.Builder builder = Organization.DeleteContactFromOrganizationReq.newBuilder();
        builder.setHeader(getHeader());
        builder.setOrganizationId(organizationId);
        builder.addAllIdentifier(identifiers);
        // The flag decides whether the contacts are removed from the whole company or only from
        // this organization node.
        builder.setDeleteFromCompany(removeFromMaill);
        sendTask(builder, callback, "/organization/deleteContactFromOrganization");
    }

    /**
     * 从岗位群中删除人员
     *
     * @param topOrganizationId
     * @param postId
     * @param identifiers
     * @param callback
     */
    @Override
    public void deleteEmployeeFromPostGroup(int topOrganizationId, int postId, List<String> identifiers, BaseCallback<Organization.DeleteEmployeeFromPostGroupRsp> callback) {

        // Mirrors addEmployeeToPostGroup, but removes the listed identifiers from the post group.
        Organization.DeleteEmployeeFromPostGroupReq.Builder builder = Organization.DeleteEmployeeFromPostGroupReq.newBuilder();
        builder.setHeader(getHeader());
        builder.setPostGroupId(postId);
        builder.addAllIdentifier(identifiers);
        builder.setTopOrganizationId(topOrganizationId);
        sendTask(builder, callback, "/organization/deleteEmployeeFromPostGroup");
    }

    /**
     * 删除外部联系人
     *
     * @param id       外部联系人id
     * @param callback
     */
    @Override
    public void deleteExternalContact(long id, BaseCallback<Organization.DeleteExternalContactRsp> callback) {

        // External contacts are addressed by a long id alone, with no company id.
        Organization.DeleteExternalContactReq.Builder builder = Organization.DeleteExternalContactReq.newBuilder();
        builder.setHeader(getHeader());
        builder.setExternalContactId(id);
        sendTask(builder, callback, "/organization/deleteExternalContact");

    }

    /**
     * 删除外部联系人字段
     *
     * @param topOrganizationId
     * @param id
     * @param callback
     */
    @Override
    public void deleteExternalContactField(int topOrganizationId, int id, BaseCallback<Organization.DeleteExternalContactFieldRsp> callback) {

        // The field id goes into the request's externalContactField slot, which here holds a plain
        // int.
        Organization.DeleteExternalContactFieldReq.Builder builder = Organization.DeleteExternalContactFieldReq.newBuilder();
        builder.setHeader(getHeader());
        builder.setExternalContactField(id);
        builder.setTopOrganizationId(topOrganizationId);
        sendTask(builder, callback, "/organization/deleteExternalContactField");
    }

    /**
     * 删除外部联系人标签
     *
     * @param topOrganizationId
     * @param labelId
     * @param callback
     */
    @Override
    public void deleteExternalContactLabel(int topOrganizationId, int labelId, BaseCallback<Organization.DeleteExternalContactLabelRsp> callback) {

        // Deletes a label by id within the given company.
        Organization.DeleteExternalContactLabelReq.Builder builder = Organization.DeleteExternalContactLabelReq.newBuilder();
        builder.setHeader(getHeader());
        builder.setExternalContactLabelId(labelId);
        builder.setTopOrganizationId(topOrganizationId);
        sendTask(builder, callback, "/organization/deleteExternalContactLabel");
    }

    @Override
    public void deleteOfficeLocation(int topOrganizationId, int locId, BaseCallback<Organization.DeleteOfficeLocationRsp> callback) {

        // Deletes an office location by the id obtained from getOfficeLocationList.
        Organization.DeleteOfficeLocationReq.Builder builder = Organization.DeleteOfficeLocationReq.newBuilder();
        builder.setHeader(getHeader());
        builder.setOfficeLocationId(locId);
        builder.setTopOrganizationId(topOrganizationId);
        sendTask(builder, callback, "/organization/deleteOfficeLocation");

    }

    @Override
    public void deleteOrganization(int orgizationId, BaseCallback<Organization.DeleteOrganizationRsp> callback) {

        // Deletes one organization node by id.
        Organization.DeleteOrganizationReq.Builder builder = Organization.DeleteOrganizationReq.newBuilder();
        builder.setHeader(getHeader());
        builder.setOrganizationId(orgizationId);
        sendTask(builder, callback, "/organization/delete");
    }

    @Override
    public void deletePostGroup(int topOrganizationId, int postId, BaseCallback<Organization.DeletePostGroupRsp> callback) {

        Organization.DeletePostGroupReq.Builder builder = Organization.DeletePostGroupReq.newBuilder();
        builder.setHeader(getHeader());
        builder.setPostGroupId(postId);
        builder.setTopOrganizationId(topOrganizationId);
        sendTask(builder, callback, "/organization/deletePostGroup");
    }

    @Override
    public void dismissCompany(int topOrganizationId, String token, BaseCallback<Organization.DismissCompanyRsp> callback) {
        // Dismissing a company needs an SMS token, which the token overload of sendTask attaches
        // as "smsToken".
        Organization.DismissCompanyReq.Builder builder = Organization.DismissCompanyReq.newBuilder();
        builder.setHeader(getHeader());
        builder.setTopOrganizationId(topOrganizationId);
        sendTask(builder, token, callback, "/organization/dismissCompany");
    }

    /**
     * 获取管理员列表
     *
     * @param orgizationId
     * @param callback
     */
    @Override
    public void getAdminList(int orgizationId, BaseCallback<Organization.GetAdminListRsp> callback) {
        // Lists the admins of the given top-level company.
        Organization.GetAdminListReq.Builder builder = Organization.GetAdminListReq.newBuilder();
        builder.setHeader(getHeader());
        builder.setTopOrganizationId(orgizationId);
        sendTask(builder, callback, "/organization/getAdminList");
    }

    @Override
    public void getAllCompany(String identify, BaseCallback<Organization.GetAllRsp> callback) {

        // Asks for all companies of the given user identifier, which may differ from the
        // identifier in the header.
        Organization.GetAllReq.Builder builder = Organization.GetAllReq.newBuilder();
        builder.setHeader(getHeader());
        builder.setIdentifier(identify);
        sendTask(builder, callback, "/organization/getAllCompany");
    }

    @Override
    public void getAllCompanyICanInvite(String identify, BaseCallback<Organization.GetAllCompanyICanInviteRsp> callback) {

        // Like getAllCompany, but only returns companies the given user may invite into.
        Organization.GetAllCompanyICanInviteReq.Builder builder = Organization.GetAllCompanyICanInviteReq.newBuilder();
        builder.setHeader(getHeader());
        builder.setIdentifier(identify);
        sendTask(builder, callback, "/organization/getAllCompanyICanInvite");
    }

    @Override
    public void getAllContact(int orgId, BaseCallback<Organization.GetAllContactRsp> callback) {

        // Fetches all contacts of one organization. searchColleague(int, callback) sends the same
        // request to the same path.
        Organization.GetAllContactReq.Builder builder = Organization.GetAllContactReq.newBuilder();
        builder.setHeader(getHeader());
        builder.setOrganizationId(orgId);
        sendTask(builder, callback, "/organization/getAllContact");
    }

    @Override
    public Observable<List<OrganizationRealm>> getCurrentCompany(final String identity) {
        // Reads the current company rows on a new thread and emits a detached list on the main
        // thread. The list is copied out of Realm, so it can be used after that Realm closes.
        return RealmObservable.createObservable(new Function<Realm, List<OrganizationRealm>>() {
            @Override
            public List<OrganizationRealm> apply(Realm realm) throws Exception {
                return getSynCurrentCompany(realm, identity);
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());

    }


    @Override
    public void getDetail(int organizationId, boolean onlyCanManage, BaseCallback<Organization.GetOrganizationDetailRsp> callback) {
        // The onlyCanManage flag asks the server to limit the detail to parts the caller can
        // manage.
        Organization.GetOrganizationDetailReq.Builder builder = Organization.GetOrganizationDetailReq.newBuilder();
        builder.setHeader(getHeader());
        builder.setOrganizationId(organizationId);
        builder.setOnlyCanManage(onlyCanManage);
        sendTask(builder, callback, "/organization/getDetail");

    }

    @Override
    public void getDismissCompanyStatus(int topOrganizationId, BaseCallback<Organization.GetDismissCompanyStatusRsp> callback) {
        // Reports whether a dismissal is pending for the company; cancelDismissCompany undoes it.
        Organization.GetDismissCompanyStatusReq.Builder builder = Organization.GetDismissCompanyStatusReq.newBuilder();
        builder.setHeader(getHeader());
        builder.setTopOrganizationId(topOrganizationId);
        sendTask(builder, callback, "/organization/getDismissCompanyStatus");
    }

    @Override
    public void getEmployeeInfo(int topOrganizationId, String identifier, BaseCallback<Organization.GetEmployeeInfoRsp> callback) {

        // Fetches one employee's record inside a top-level company by user identifier.
        Organization.GetEmployeeInfoReq.Builder builder = Organization.GetEmployeeInfoReq.newBuilder();
        builder.setHeader(getHeader());
        builder.setIdentifier(identifier);
        builder.setTopOrganizationId(topOrganizationId);
        sendTask(builder, callback, "/organization/getEmployeeInfo");
    }

    @Override
    public void getExternalContactDetail(long id, BaseCallback<Organization.GetExternalContactDetailRsp> callback) {
        // Detail for one external contact, by its long id.
        Organization.GetExternalContactDetailReq.Builder builder = Organization.GetExternalContactDetailReq.newBuilder();
        builder.setHeader(getHeader());
        builder.setExternalContactId(id);
        sendTask(builder, callback, "/organization/getExternalContactDetail");
    }

    @Override
    public void getExternalContactFieldList(int topOrganizationId, BaseCallback<Organization.GetExternalContactFieldListRsp> callback) {
        // Lists the custom field definitions that the field add, update and delete calls change.
        Organization.GetExternalContactFieldListReq.Builder builder = Organization.GetExternalContactFieldListReq.newBuilder();
        builder.setHeader(getHeader());
        builder.setTopOrganizationId(topOrganizationId);
        sendTask(builder, callback, "/organization/getExternalContactFieldList");
    }

    @Override
    public void getExternalContactLabelList(int topOrganizationId, BaseCallback<Organization.GetExternalContactLabelListRsp> callback) {
        // Lists labels for the company; these ids are what updateContactLabel sends.
        Organization.GetExternalContactLabelListReq.Builder builder = Organization.GetExternalContactLabelListReq.newBuilder();
        builder.setHeader(getHeader());
        builder.setTopOrganizationId(topOrganizationId);
        sendTask(builder, callback, "/organization/getExternalContactLabelList");
    }

    @Override
    public void getExternalContactList(int topOrganizationId, int type, BaseCallback<Organization.GetExternalContactListRsp> callback) {

        // The type value is passed through unchanged to filter the list on the server.
        Organization.GetExternalContactListReq.Builder builder = Organization.GetExternalContactListReq.newBuilder();
        builder.setHeader(getHeader());
        builder.setTopOrganizationId(topOrganizationId);
        builder.setType(type);
        sendTask(builder, callback, "/organization/getExternalContactList");
    }

    @Override
    public void getInfo(String code, int organizationId, BaseCallback<Organization.GetOrganizationInfoRsp> callback) {
        // Looks up an organization either by id or by invite code. An id of 0 and an empty code
        // are both left unset, so a caller passes whichever one it has.
        Organization.GetOrganizationInfoReq.Builder builder = Organization.GetOrganizationInfoReq.newBuilder();
        builder.setHeader(getHeader());
        if (organizationId != 0) {
            builder.setOrganizationId(organizationId);
        }
        if (!TextUtils.isEmpty(code)) {
            builder.setInviteCode(code);
        }
        sendTask(builder, callback, "/organization/getInfo");
    }

    @Override
    public void getMainCompany(BaseCallback<String> userCallback) {

        // Adapts the protobuf response into a plain String callback that carries only the company
        // name. A null userCallback is tolerated on both paths.
        BaseCallback<Organization.GetMainCompanyRsp> parasCallback = new BaseCallback<Organization.GetMainCompanyRsp>() {
            @Override
            public void onFaild(String message) {

                if (userCallback != null) {
                    userCallback.onFaild(message);
                }
            }

            @Override
            public void onSucc(Organization.GetMainCompanyRsp getMainCompanyRsp) {
                // A null response is still reported as success, with a single-space string rather
                // than null. Callers therefore always get a non-null name on success.
                if (getMainCompanyRsp != null) {

                    if (userCallback != null) {
                        userCallback.onSucc(getMainCompanyRsp.getCompanyName());
                    }
                } else {

                    if (userCallback != null) {
                        userCallback.onSucc(" ");
                    }
                }
            }
        };

        Organization.GetMainCompanyReq.Builder builder = Organization.GetMainCompanyReq.newBuilder();
        builder.setHeader(getHeader());
        // The request body holds only a placeholder string next to the header.
        builder.setEmpty(" ");
        sendTask(builder, parasCallback, "/organization/getMainCompany");
    }

    @Override
    public void getMyAuth(int topOrganizationId, BaseCallback<Organization.GetMyAuthRsp> callback) {
        // Fetches the caller's own permissions within the top-level company.
        Organization.GetMyAuthReq.Builder builder = Organization.GetMyAuthReq.newBuilder();
        builder.setHeader(getHeader());
        builder.setTopOrganizationId(topOrganizationId);

        sendTask(builder, callback, "/organization/getMyAuth");
    }

    @Override
    public void getOfficeLocationList(int topOrganizationId, BaseCallback<Organization.GetOfficeLocationListRsp> callback) {

        // Lists office locations, giving the ids used by updateOfficeLocation and
        // deleteOfficeLocation.
        Organization.GetOfficeLocationListReq.Builder builder = Organization.GetOfficeLocationListReq.newBuilder();
        builder.setHeader(getHeader());
        builder.setTopOrganizationId(topOrganizationId);
        sendTask(builder, callback, "/organization/getOfficeLocationList");
    }

    @Override
    public void getOrganizationAllApply(int organizationId, BaseCallback<Organization.GetOrganizationAllApplyRsp> callback) {

        // Lists pending join applications for an organization; operaOrganizationApply answers one
        // of them by apply id.
        Organization.GetOrganizationAllApplyReq.Builder builder = Organization.GetOrganizationAllApplyReq.newBuilder();
        builder.setHeader(getHeader());
        builder.setOrganizationId(organizationId);

        sendTask(builder, callback, "/organization/getOrganizationAllApply");
    }


    @Override
    public void getOtherExternalContactDetailList(long id, BaseCallback<Organization.GetOtherExternalContactDetailListRsp> callback) {

        // The request type is GetOtherExternalContactListReq, while the callback expects
        // GetOtherExternalContactDetailListRsp.
        Organization.GetOtherExternalContactListReq.Builder builder = Organization.GetOtherExternalContactListReq.newBuilder();
        builder.setHeader(getHeader());
        builder.setExternalContactId(id);
        sendTask(builder, callback, "/organization/getOtherExternalContactList");
    }

    @Override
    public void getPostGroupEmployeeList(int topOrganizationId, int postId, BaseCallback<Organization.GetPostGroupEmployeeListRsp> callback) {

        // Lists the members of one post group within the company.
        Organization.GetPostGroupEmployeeListReq.Builder builder = Organization.GetPostGroupEmployeeListReq.newBuilder();
        builder.setHeader(getHeader());
        builder.setPostGroupId(postId);
        builder.setTopOrganizationId(topOrganizationId);

        sendTask(builder, callback, "/organization/getPostGroupEmployeeList");
    }

    @Override
    public void getPostGroupList(int topOrganizationId, BaseCallback<Organization.GetPostGroupListRsp> callback) {
        // Lists the company's post groups.
        Organization.GetPostGroupListReq.Builder builder = Organization.GetPostGroupListReq.newBuilder();
        builder.setHeader(getHeader());
        builder.setTopOrganizationId(topOrganizationId);
        sendTask(builder, callback, "/organization/getPostGroupList");
    }

    @Override
    public void getRecentContact(String identification, int organizationId, BaseCallback<Organization.GetRecentContactRsp> callback) {

        // The identifier is sent as selfIdentifier, alongside the organization to scope recent
        // contacts to.
        Organization.GetRecentContactReq.Builder builder = Organization.GetRecentContactReq.newBuilder();
        builder.setHeader(getHeader());
        builder.setSelfIdentifier(identification);
        builder.setOrganizationId(organizationId);

        sendTask(builder, callback, "/organization/getRecentContact");

    }

    @Override
    public void getSecuritySetting(int topOrganizationId, BaseCallback<Organization.GetSecuritySettingRsp> userCallback) {

        // Wraps the caller's callback so that a successful response first updates the address-list
        // display settings app-wide, then goes on to the caller.
        BaseCallback<Organization.GetSecuritySettingRsp> resp = new BaseCallback<Organization.GetSecuritySettingRsp>() {
            @Override
            public void onSucc(Organization.GetSecuritySettingRsp rsp) {

                // A notification is sent only when the response carries a security setting. It
                // copies the watermark and screenshot-notification flags and the company id
                // captured from the method argument.
                if (rsp.hasSecuritySetting()) {
                    CompanyAddressListSettingChangeMsg msg =
                            new CompanyAddressListSettingChangeMsg();
                    msg.companyId = topOrganizationId;
                    msg.addressListWaterMark =
                            rsp.getSecuritySetting().getAddressListWaterMark();
                    msg.screenshotNotification =
                            rsp.getSecuritySetting().getScreenshotNotification();
                    VTUIHelper.getInstance().notifySetAddressListSetting(msg);
                }

                // The caller sees the response after VTUIHelper has been notified, so the UI
                // settings are already updated when onSucc runs.
                if (userCallback != null) {
                    userCallback.onSucc(rsp);
                }

            }


            @Override
            public void onFaild(String message) {

                if (userCallback != null) {
                    userCallback.onFaild(message);
                }
            }

        };
        // The request itself carries only the header and the company id.
        Organization.GetSecuritySettingReq.Builder builder = Organization.GetSecuritySettingReq.newBuilder();
        builder.setHeader(getHeader());
        builder.setTopOrganizationId(topOrganizationId);
        sendTask(builder, resp, "/organization/getSecuritySetting");
    }

    @Override
    public List<OrganizationRealm> getSynCurrentCompany(Realm realm, String identity) {
        // The query filters only on the current flag, and the identity argument does not take part
        // in it.
        RealmResults<OrganizationRealm> registerRealms = realm.where(OrganizationRealm.class).equalTo("current", true).findAll();
        if (registerRealms != null && registerRealms.size() != 0) {
            // copyFromRealm detaches the rows, so the returned list stays usable after the Realm
            // closes and can be passed to other threads. With no current rows, a new empty list is
            // returned.
            return realm.copyFromRealm(registerRealms);
        }
        return new ArrayList<>();
    }

    @Override
    public int getSynCurrentCompanyID() {

        // Uses the shared Realm from DbManager on the calling thread instead of one passed in.
        Realm realm = DbManager.getInstance().getRealm();
        RealmResults<OrganizationRealm> registerRealms =
                realm.where(OrganizationRealm.class).equalTo("current", true).findAll();
        if (registerRealms != null && registerRealms.size() != 0) {
            // Returns the id of the first current row. It returns 0 when none exists, so callers
            // must treat 0 as "no current company".
            return registerRealms.get(0).getId();
        }
        return 0;
    }

    @Override
    public OrganizationDetail getSynMainCompany(Realm realm) {

        // The main company is the first row with isMain set to true.
        OrganizationRealm registerRealm = realm.where(OrganizationRealm.class).equalTo("isMain", true).findFirst();
        if (registerRealm != null) {
            // The row is detached before conversion. With no main company, an empty
            // OrganizationDetail is returned instead of null.
            return OrganizationDetail.toOrganizationDetailByRealm(realm.copyFromRealm(registerRealm));
        }
        return new OrganizationDetail();
    }

    @Override
    public void getUniqueEmployeeList(ArrayList<Integer> ids, ArrayList<String> mobiles, BaseCallback<Organization.GetUniqueEmployeeListRsp> callback) {

        // Both filters are optional, and null or empty lists are left unset.
        Organization.GetUniqueEmployeeListReq.Builder builder = Organization.GetUniqueEmployeeListReq.newBuilder();
        builder.setHeader(getHeader());
        // The mobiles list is sent in the identifier field.
        if (mobiles != null && mobiles.size() > 0) {
            builder.addAllIdentifier(mobiles);
        }

        if (ids != null && ids.size() > 0) {
            builder.addAllOrganizationId(ids);
        }
        sendTask(builder, callback, "/organization/getUniqueEmployeeList");
    }


    @Override
    public void moveOrCopyUser(int srcOrgId, int targetOrgId, boolean isCopy, List<String> identifier, BaseCallback<Organization.MoveOrCopyUserRsp> callback) {
        // One request either moves or copies the listed users from the source organization to the
        // target, depending on isCopy.
        Organization.MoveOrCopyUserReq.Builder builder = Organization.MoveOrCopyUserReq.newBuilder();
        builder.setHeader(getHeader());
        builder.setOriginOrganizationId(srcOrgId);
        builder.setTargetOrganizationId(targetOrgId);
        builder.setCopy(isCopy);
        builder.addAllIdentifier(identifier);

        sendTask(builder, callback, "/organization/moveOrCopyUser");
    }

    @Override
    public void operaOrganizationApply(int applyId, boolean result, BaseCallback<Organization.OperaOrganizationApplyRsp> callback) {

        // Accepts or rejects one join application by id.
        Organization.OperaOrganizationApplyReq.Builder builder = Organization.OperaOrganizationApplyReq.newBuilder();
        builder.setHeader(getHeader());
        builder.setApplyId(applyId);
        builder.setAgree(result);

        sendTask(builder, callback, "/organization/operaOrganizationApply");
    }

    @Override
    public void quit(int organizationId, BaseCallback<Organization.QuitOrganizationRsp> callback) {

        // The current user leaves the given organization.
        Organization.QuitOrganizationReq.Builder builder = Organization.QuitOrganizationReq.newBuilder();
        builder.setHeader(getHeader());
        builder.setOrganizationId(organizationId);
        sendTask(builder, callback, "/organization/quit");
    }

    @Override
    public Observable<Boolean> saveCurrentCompany(final OrganizationRealm organizationRealm) {

        // Replaces the stored current company on a new thread and emits true on the main thread.
        return RealmObservable.createObservable(new Function<Realm, Boolean>() {
            @Override
            public Boolean apply(Realm realm) throws Exception {

                // Clearing first removes any row still flagged current. If the insert came first
                // and the new row carried the current flag, this delete would remove it as well.
                delSynCurrentCompany(realm);
                // A null argument makes the call a pure clear of the current company.
                if (organizationRealm != null) {
                    realm.insertOrUpdate(organizationRealm);
                }
                return true;
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void searchColleague(int orgid, BaseCallback<Organization.GetAllContactRsp> callback) {

        // Same request and path as getAllContact, so both methods return the full contact list of
        // the organization.
        Organization.GetAllContactReq.Builder builder = Organization.GetAllContactReq.newBuilder();
        builder.setHeader(getHeader());
        builder.setOrganizationId(orgid);
        sendTask(builder, callback, "/organization/getAllContact");

    }

    @Override
    public void setCurrent(int orgId, BaseCallback<Common.Rsp> callback) {
        // Tells the server which organization to treat as current. The local current row is kept
        // separately through saveCurrentCompany.
        Organization.SetCurrentReq.Builder builder = Organization.SetCurrentReq.newBuilder();
        builder.setHeader(getHeader());
        builder.setOrganizationId(orgId);
        sendTask(builder, callback, "/organization/setCurrent");
    }

    @Override
    public void setMainCompany(int orgId, BaseCallback<Organization.SetMainCompanyRsp> callback) {

        // Sets the main company on the server. updateCurrentCompanyByMainCompany keeps the local
        // isMain flag in line.
        Organization.SetMainCompanyReq.Builder builder = Organization.SetMainCompanyReq.newBuilder();
        builder.setHeader(getHeader());
        builder.setTopOrganizationId(orgId);
        sendTask(builder, callback, "/organization/setMainCompany");
    }

    @Override
    public void setManagerAuth(int topOrganizationId, boolean isPersonnel, BaseCallback<Organization.SetManagerAuthRsp> callback) {

        // Sets whether the manager authority is personnel-type for the company.
        Organization.SetManagerAuthReq.Builder builder = Organization.SetManagerAuthReq.newBuilder();
        builder.setHeader(getHeader());
        builder.setPersonnel(isPersonnel);
        builder.setTopOrganizationId(topOrganizationId);
        sendTask(builder, callback, "/organization/setManagerAuth");
    }

    @Override
    public Boolean upDateCompanyByID(Realm realm, int id, Map<String, Object> up) {

        // Applies each map entry as a field update to every OrganizationRealm with the given id.
        // Realm requires the passed Realm to be inside a write transaction for this.
        RealmResults<OrganizationRealm> organizationRealms =
                realm.where(OrganizationRealm.class)
                        .equalTo("id", id).findAll();
        if (organizationRealms != null) {
            // Each key must be a field name of OrganizationRealm with a value of a matching type.
            // For example, {"name": "Sales"} renames the matching rows. With no matching rows the
            // loop changes nothing, and the method still returns true.
            Iterator<Map.Entry<String, Object>> iterator = up.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, Object> next = iterator.next();
                //值的类型不确定，所以直接按字段名调用setValue设置值
                organizationRealms.setValue(next.getKey(), next.getValue());
            }
        }
        return true;
    }

    @Override
    public Observable<Boolean> upDateCurrentCompany(final String identity,
                                                    final OrganizationRealm updateCurrent) {
        // Replaces the stored current company only if it is the same organization as
        // updateCurrent. Emits true when replaced and false otherwise, on the main thread.
        return RealmObservable.createObservable(new Function<Realm, Boolean>() {
            @Override
            public Boolean apply(Realm realm) throws Exception {

                List<OrganizationRealm> organizationRealms =
                        getSynCurrentCompany(realm, identity);
                // With no stored current row the result is false and nothing is written. When a
                // row exists, updateCurrent must be non-null because its id is read.
                if (organizationRealms != null && organizationRealms.size() > 0
                        && organizationRealms.get(0).getId() ==
                        updateCurrent.getId()) {

                    // The old current rows are deleted before the insert, for the same reason as
                    // in saveCurrentCompany.
                    delSynCurrentCompany(realm);
                    realm.insertOrUpdate(updateCurrent);
                    return true;
                }
                return false;
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void updateAdmin(int topOrgId, SubAdmin sub, BaseCallback<Organization.UpdateAdminRsp> callback) {

        // Builds the same permission, identifier and scope structure as addAdmin, and also sets
        // the admin id that selects which admin to change.
        Organization.UpdateAdminReq.Builder builder = Organization.UpdateAdminReq.newBuilder();
        builder.addAllAuthValue(sub.getAuthList());
        List<String> identifies = new ArrayList<>();

        for (ContactEntity acontactEntity : sub.getContactEntities()) {
            identifies.add(acontactEntity.getIdentifier());
        }

        // The admin id comes from the SubAdmin, so it must be the numeric admin id from
        // getAdminList.
        builder.setAdminId(sub.getAdminId());
        builder.addAllIdentifier(identifies);
        Organization.AuthScope.Builder authbBuilder = Organization.AuthScope.newBuilder();
        // Scope 1 means the whole company, 2 the existing structure, and any other value an
        // explicit list of organization ids and names.
        if (sub.getScope() == 1) { //allcompany
            authbBuilder.setAllCompany(true);
        } else if (sub.getScope() == 2) { //当前构架
            authbBuilder.setExistOrganization(true);
        } else {
            List<Organization.OrganizationInfo> organizationBuilders = new ArrayList<>();
            for (OrganizationInfo anOrganization : sub.getOrganizationDetails()) {
                Organization.OrganizationInfo.Builder organizationDetailBuilder = Organization.OrganizationInfo.newBuilder();
                organizationDetailBuilder.setId(anOrganization.getId());
                organizationDetailBuilder.setName(anOrganization.getName());
                organizationBuilders.add(organizationDetailBuilder.build());
            }
            authbBuilder.addAllOrganization(organizationBuilders);
        }
        builder.setAuthScope(authbBuilder);
        builder.setHeader(getHeader());
        builder.setTopOrganizationId(topOrgId);
        sendTask(builder, callback, "/organization/updateAdmin");
    }

    @Override
    public void updateCompanyInfo(OrganizationDetail organizationDetail, BaseCallback<Organization.UpdateOrganizationRsp> callback) {

        // OrganizationDetail builds the update body. Only the header is added here.
        Organization.UpdateOrganizationReq.Builder builder = OrganizationDetail.toUpdateOrganizationlBuilder(organizationDetail);
        builder.setHeader(getHeader());
        sendTask(builder, callback, "/organization/updateOrganization");
    }

    @Override
    public void updateCompanySubOrganization(int companyId, List<OrganizationDetail> list, BaseCallback<Organization.UpdateCompanySubOrganizationRsp> callback) {
        // Sends the whole sub-organization tree of a company in one request, with one
        // SubOrganization entry per detail.
        Organization.UpdateCompanySubOrganizationReq.Builder builder = Organization.UpdateCompanySubOrganizationReq.newBuilder();
        builder.setHeader(getHeader());
        builder.setOrganizationId(companyId);

        for (OrganizationDetail detail : list) {
            Organization.SubOrganization.Builder sub = Organization.SubOrganization.newBuilder();
            sub.setName(detail.getName());
            // A new node has id 0 and is sent without an organization id. For example, {name "QA",
            // id 0, parentId 12} creates QA under node 12.
            if (detail.getId() > 0) {
                sub.setOrganizationId(detail.getId());
            }
            // A parent id of 0 or less is left unset, which places the node with no explicit
            // parent.
            if (detail.getParentId() > 0) {
                sub.setParentId(detail.getParentId());
            }
            builder.addSub(sub);
        }

        sendTask(builder, callback, "/organization/updateCompanySubOrganization");
    }

    @Override
    public void updateContactLabel(long contactId, List<Integer> contactIds, BaseCallback<Organization.UpdateContactLabelRsp> callback) {

        // Replaces the label ids of an external contact. Despite the parameter name, the list
        // holds label ids.
        Organization.UpdateContactLabelReq.Builder builder = Organization.UpdateContactLabelReq.newBuilder();
        builder.setHeader(getHeader());
        builder.addAllLabel(contactIds);
        builder.setExternalContactId(contactId);
        sendTask(builder, callback, "/organization/updateContactLabel");
    }

    @Override
    public void updateContactMaster(long contactId, List<String> contactIds, BaseCallback<Organization.UpdateContactMasterRsp> callback) {
        // Replaces the master identifiers of an external contact. Despite the parameter name, the
        // list holds user identifiers.
        Organization.UpdateContactMasterReq.Builder builder = Organization.UpdateContactMasterReq.newBuilder();
        builder.setHeader(getHeader());
        builder.addAllMaster(contactIds);
        builder.setExternalContactId(contactId);
        sendTask(builder, callback, "/organization/updateContactMaster");
    }

    @Override
    public Observable<Boolean> updateCurrentCompanyByMainCompany(final int mainCompanyId) {

        // Updates the isMain flag on the locally stored current company so it matches the main
        // company id. Always emits true on the main thread.
        return RealmObservable.createObservable(new Function<Realm, Boolean>() {
            @Override
            public Boolean apply(Realm realm) throws Exception {

                // Works on the managed Realm object rather than a copy, so setMain writes to the
                // stored row.
                OrganizationRealm oldCurrentOrganizationRealm =
                        realm.where(OrganizationRealm.class).equalTo("current", true).findFirst();
                if (oldCurrentOrganizationRealm != null) {
                    // The flag is set to true if the current company is the main one and to false
                    // otherwise. With no current row, nothing changes.
                    if (oldCurrentOrganizationRealm.getId() == mainCompanyId) {
                        oldCurrentOrganizationRealm.setMain(true);
                    } else {

                        oldCurrentOrganizationRealm.setMain(false);
                    }
                }
                return true;
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void updateEmployeeInfo(EmployeeInfo employeeInfo, BaseCallback<Organization.UpdateEmployeeInfoRsp> callback) {
        // EmployeeInfo builds the nested employee message, and the request adds only the header.
        Organization.UpdateEmployeeInfoReq.Builder builder = Organization.UpdateEmployeeInfoReq.newBuilder();
        builder.setHeader(getHeader());
        builder.setEmployeeInfo(EmployeeInfo.toEmployeeInfoBuilder(employeeInfo));
        sendTask(builder, callback, "/organization/updateEmployeeInfo");
    }

    @Override
    public void updateExternalContact(int topOrganizationId, ExternalContact contact, BaseCallback<Organization.UpdateExternalContactRsp> callback) {

        // Uses the same converter as addExternalContact, so the contact id must be non-zero to
        // identify the record being updated.
        Organization.UpdateExternalContactReq.Builder builder = Organization.UpdateExternalContactReq.newBuilder();
        builder.setHeader(getHeader());
        builder.setTopOrganizationId(topOrganizationId);
        builder.setExternalContact(toExternalContactBuilder(contact));

        sendTask(builder, callback, "/organization/updateExternalContact");
    }

    @Override
    public void updateExternalContactField(int topOrganizationId, int fieldId, String name, BaseCallback<Organization.UpdateExternalContactFieldRsp> callback) {

        Organization.UpdateExternalContactFieldReq.Builder builder = Organization.UpdateExternalContactFieldReq.newBuilder();
        builder.setHeader(getHeader());
        builder.setTopOrganizationId(topOrganizationId);
        // The field's id and new name travel together in one nested ExternalContactField.
        Organization.ExternalContactField.Builder fieldBuilder = Organization.ExternalContactField.newBuilder();
        fieldBuilder.setId(fieldId);
        fieldBuilder.setName(name);

        builder.setExternalContactField(fieldBuilder);

        sendTask(builder, callback, "/organization/updateExternalContactField");
    }

    @Override
    public void updateExternalContactLabel(int topOrganizationId, int labelId, String name, BaseCallback<Organization.UpdateExternalContactLabelRsp> callback) {

        Organization.UpdateExternalContactLabelReq.Builder builder = Organization.UpdateExternalContactLabelReq.newBuilder();
        builder.setHeader(getHeader());

        // The label's id and new name travel in a nested ExternalContactLabel.
        Organization.ExternalContactLabel.Builder labelBuilder = Organization.ExternalContactLabel.newBuilder();
        labelBuilder.setId(labelId);
        labelBuilder.setName(name);
        builder.setExternalContactLabel(labelBuilder);
        builder.setTopOrganizationId(topOrganizationId);
        sendTask(builder, callback, "/organization/updateExternalContactLabel");
    }

    @Override
    public void updateOfficeLocation(int orgid, int locId, String name, BaseCallback<Organization.UpdateOfficeLocationRsp> callback) {

        Organization.UpdateOfficeLocationReq.Builder builder = Organization.UpdateOfficeLocationReq.newBuilder();
        // The location's id and new name are wrapped in an OfficeLocation message.
        Organization.OfficeLocation.Builder location = Organization.OfficeLocation.newBuilder();
        location.setId(locId);
        location.setName(name);

        builder.setHeader(getHeader());
        builder.setOfficeLocation(location);
        builder.setTopOrganizationId(orgid);
        sendTask(builder, callback, "/organization/updateOfficeLocation");
    }

    @Override
    public void updateOrganization(String orgName, int parentId, int orgizationId,
                                   List<String> managers, boolean hidden, boolean restrictViewOrganization,
                                   BaseCallback<Organization.UpdateOrganizationRsp> callback) {

        // Rewrites name, parent and settings of an organization node in one request.
        Organization.UpdateOrganizationReq.Builder builder = Organization.UpdateOrganizationReq.newBuilder();
        builder.setHeader(getHeader());
        if (managers != null && managers.size() > 0) {
            builder.addAllManager(managers);
        }

        // Both setting flags are always sent, so leaving them false clears them on the server.
        Organization.OrganizationSetting.Builder setBuilder = Organization.OrganizationSetting.newBuilder();
        setBuilder.setHidden(hidden);
        setBuilder.setRestrictViewOrganization(restrictViewOrganization);

        builder.setName(orgName);
        builder.setParentId(parentId);
        builder.setSetting(setBuilder);
        builder.setOrganizationId(orgizationId);
        sendTask(builder, callback, "/organization/updateOrganization");
    }

    @Override
    public void updatePostGroup(int topOrganizationId, String name, int postId, BaseCallback<Organization.UpdatePostGroupRsp> callback) {

        Organization.UpdatePostGroupReq.Builder builder = Organization.UpdatePostGroupReq.newBuilder();

        // The post group is rebuilt from the id and the new name.
        Organization.PostGroup.Builder postgroup = Organization.PostGroup.newBuilder();
        postgroup.setId(postId);
        postgroup.setName(name);
        // isSystem is always sent as false, so this request cannot mark a group as a system group.
        postgroup.setIsSystem(false);

        builder.setHeader(getHeader());
        builder.setPostGroup(postgroup);
        builder.setTopOrganizationId(topOrganizationId);
        sendTask(builder, callback, "/organization/updatePostGroup");
    }

    @Override
    public void updateRecentContact(String identification, BaseCallback<Organization.UpdateRecentContactRsp> callback) {

        // Records the given identifier as a recent contact.
        Organization.UpdateRecentContactReq.Builder builder = Organization.UpdateRecentContactReq.newBuilder();
        builder.setHeader(getHeader());
        builder.setIdentifier(identification);

        sendTask(builder, callback, "/organization/updateRecentContact");
    }

    @Override
    public void updateSecuritySetting(int topOrganizationId, SecuritySetting setting, BaseCallback<Organization.UpdateSecuritySettingRsp> callback) {

        Organization.UpdateSecuritySettingReq.Builder builder = Organization.UpdateSecuritySettingReq.newBuilder();
        // Copies all five flags from the entity into the protobuf setting, so every flag is sent,
        // including those left false.
        Organization.SecuritySetting.Builder securityBuilder = Organization.SecuritySetting.newBuilder();
        securityBuilder.setAddressListWaterMark(setting.isAddressListWaterMark());
        securityBuilder.setCanNotAnonymous(setting.isCanNotAnonymous());
        securityBuilder.setGroupChatWaterMark(setting.isGroupChatWaterMark());
        securityBuilder.setScreenshotNotification(setting.isScreenshotNotification());
        securityBuilder.setStrongEncrypted(setting.isStrongEncrypted());
        builder.setSecuritySetting(securityBuilder);
        builder.setHeader(getHeader());
        builder.setTopOrganizationId(topOrganizationId);

        sendTask(builder, callback, "/organization/updateSecuritySetting");
    }

    @Override
    public void updateSubOrganizationManager(List<OrganizationDetail> list, BaseCallback<Organization.UpdateSubOrganizationManagerRsp> callback) {
        // Sends one SubOrganizationManagers entry per detail, keyed by organization id.
        Organization.UpdateSubOrganizationManagerReq.Builder builder = Organization.UpdateSubOrganizationManagerReq.newBuilder();
        builder.setHeader(getHeader());
        for (OrganizationDetail detail : list) {
            Organization.SubOrganizationManagers.Builder sub = Organization.SubOrganizationManagers.newBuilder();
            sub.setOrganizationId(detail.getId());
            // A null or empty manager list leaves that entry with no managers.
            List<String> managerlist = detail.getManagerList();
            if (managerlist != null && managerlist.size() > 0) {
                sub.addAllManager(managerlist);
            }
            builder.addManagers(sub);
        }
        sendTask(builder, callback, "/organization/updateSubOrganizationManager");
    }


    @Override
    public OrganizationDetail getSynMainCompany() {

        // Convenience overload that reads the main company through the shared DbManager Realm.
        Realm realm = DbManager.getInstance().getRealm();
        return getSynMainCompany(realm);
    }

    @Override
    public OrganizationDetail getSynCurrentCompany() {
        Realm realm = DbManager.getInstance().getRealm();
        // Takes the first row flagged current, detaches it and converts it. With no current row,
        // an empty OrganizationDetail is returned instead of null.
        OrganizationRealm registerRealms =
                realm.where(OrganizationRealm.class).equalTo("current", true).findFirst();
        if (registerRealms != null) {
            return OrganizationDetail.toOrganizationDetailByRealm(realm.copyFromRealm(registerRealms));
        }
        return new OrganizationDetail();
    }

    @Override
    public void searchColleague(int orgid, String searchInfo, BaseCallback<Organization.SearchColleagueRsp> callback) {

        // The search text is sent as the keyword, together with the organization to search in.
        Organization.SearchColleagueReq.Builder builder = Organization.SearchColleagueReq.newBuilder();
        builder.setHeader(getHeader());
        builder.setKeyWord(searchInfo);
        builder.setOrganizationId(orgid);
        sendTask(builder, callback, "/organization/searchColleague");
    }
}

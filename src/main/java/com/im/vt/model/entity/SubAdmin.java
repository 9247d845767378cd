/*
 * Describes one sub-administrator: an ID, a list of permission codes, the contacts holding the
 * role, a scope code and the organisations that scope covers. Three methods turn these into
 * comma-separated display text using string resources from the app context. getName works from the
 * contacts, getPermissionContent from the codes and getScopeContent from the scope. Instances move
 * between Android components as a Parcelable, so writeToParcel and the Parcel constructor must
 * handle the same fields in the same order.
 */
package com.im.vt.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.im.vt.R;
import com.im.vt.app.App;
import com.im.vt.utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

/***** authList */
//1通讯录管理
//2人力管理
//3外部联络人管理
/** 权限范围 */
//1全部
//2部门以及下属部门
//3指定部门
public class SubAdmin implements Parcelable {
    /**
     * Leaves all lists null and both ints 0, and each text method then returns an empty string.
     */
    public SubAdmin(){}


    int adminId;
    List<Integer> authList;
    List<ContactEntity> contactEntities;
    List<OrganizationInfo> organizationDetails;
    int scope;


    /**
     * Returns 0 because none of the parcelled fields are file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public int getAdminId() {
        return adminId;
    }

    public List<Integer> getAuthList() {
        return authList;
    }

    public List<ContactEntity> getContactEntities() {
        return contactEntities;
    }

    /**
     * @return 姓名
     */
    public String getName(){
        // A null list gives an empty string, and so does an empty list, because the loop never
        // runs.
        if(contactEntities==null){
            return "";
        }
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < contactEntities.size(); i++) {
            ContactEntity contactEntity = contactEntities.get(i);
            String nickName = AppUtil.getNickName(contactEntity.getRemark(), contactEntity.getLastName());
            // Every name except the last is followed by a comma with no space. For example,
            // contacts named A, B and C give "A,B,C" with no trailing comma.
            if(i<(contactEntities.size()-1)){
                stringBuffer.append(nickName);
                stringBuffer.append(",");
            }else{
                stringBuffer.append(nickName);
            }
        }
        return stringBuffer.toString();
    }

    public List<OrganizationInfo> getOrganizationDetails() {
        return organizationDetails;
    }

    /**
     * @return 权限内容
     */
    public String getPermissionContent(){
        if(authList==null){
            return "";
        }
        StringBuffer stringBuffer = new StringBuffer();
        // Codes outside 1 to 4 map to an empty string but still take a slot. For example, [1, 9,
        // 2] gives the first label, an empty entry and the human-management label, joined as
        // "X,,Y".
        for (int i = 0; i < authList.size(); i++) {
            int auth = authList.get(i);
            String permission = "";
            // Code 4 also maps to a label here, along with the three codes listed above the class.
            if(auth==1){
                permission =App.getContext().getString(R.string.company_contact_manager);
            }else if(auth==4){
                permission =App.getContext().getString(R.string.company_manager_title);
            }else if(auth==3){
                permission =App.getContext().getString(R.string.company_external_contact);
            }else if(auth==2){
                permission =App.getContext().getString(R.string.company_human_manager);
            }
            if(i<(authList.size()-1)){
                stringBuffer.append(permission);
                stringBuffer.append(",");
            }else{
                stringBuffer.append(permission);
            }
        }
        return stringBuffer.toString();
    }

    public int getScope() {
        return scope;
    }

    public String getScopeContent(){
        // A scope of 0 returns an empty string before any resource is looked up.
        if(scope==0){
            return "";
        }
        StringBuffer stringBuffer=new StringBuffer();
        if(scope==1){
            stringBuffer.append(App.getContext().getString(R.string.permission_scope_all));
        }
        else if(scope==2){
            stringBuffer.append(App.getContext().getString(R.string.permission_scope_department));
        }
        else{
              if(organizationDetails!=null){
                  for (int i = 0; i < organizationDetails.size(); i++) {
                      OrganizationInfo organizationInfo = organizationDetails.get(i);
                      if(i<(organizationDetails.size()-1)){
                          stringBuffer.append(organizationInfo.getName());
                          stringBuffer.append(",");
                      }else{
                          stringBuffer.append(organizationInfo.getName());
                      }
                  }
              }
        }
        return stringBuffer.toString();
    }

    public void setAdminId(int adminId) {
        this.adminId = adminId;
    }

    public void setAuthList(List<Integer> authList) {
        this.authList = authList;
    }

    public void setContactEntities(List<ContactEntity> contactEntities) {
        this.contactEntities = contactEntities;
    }

    public void setOrganizationDetails(List<OrganizationInfo> organizationDetails) {
        this.organizationDetails = organizationDetails;
    }

    public void setScope(int scope) {
        this.scope = scope;
    }

    /**
     * Writes adminId, authList, contacts, organisations and scope in that order, and the Parcel
     * constructor reads them back in the same order. A mismatch would shift every later value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.adminId);
        dest.writeList(this.authList);
        // Contacts use the typed-list form, so ContactEntity needs its own CREATOR, while the
        // integer codes and the organisations go through the generic list form.
        dest.writeTypedList(this.contactEntities);
        dest.writeList(this.organizationDetails);
        dest.writeInt(this.scope);
    }

    /**
     * authList and organizationDetails are set to new lists before reading, so they are never null
     * after unparcelling, even if they were null when written.
     */
    public SubAdmin(Parcel in) {
        this.adminId = in.readInt();
        this.authList = new ArrayList<>();
        in.readList(this.authList, Integer.class.getClassLoader());
        this.contactEntities = in.createTypedArrayList(ContactEntity.CREATOR);
        this.organizationDetails = new ArrayList<OrganizationInfo>();
        in.readList(this.organizationDetails, OrganizationInfo.class.getClassLoader());
        this.scope = in.readInt();
    }

    /**
     * Android looks up this static CREATOR field to rebuild SubAdmin objects from a Parcel, and
     * newArray supplies typed arrays of them.
     */
    public static final Parcelable.Creator<SubAdmin> CREATOR = new Parcelable.Creator<SubAdmin>() {
        @Override
        public SubAdmin createFromParcel(Parcel source) {
            return new SubAdmin(source);
        }

        @Override
        public SubAdmin[] newArray(int size) {
            return new SubAdmin[size];
        }
    };
}

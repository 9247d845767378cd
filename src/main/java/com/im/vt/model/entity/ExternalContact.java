/*
 * Serializable contact record built by three toExternalContact factories, one each for a
 * CommonListEntity, a protobuf Organization.ExternalContactInfo and a PhoneContactEntity. Each
 * factory fills a different set of fields and leaves the rest at null or zero.
 * searchExternalContact matches a query against the name. Two int status fields describe the
 * contact: phoneContactStatus for the phone-contact link and contactStatus taken from the source
 * record.
 */
package com.im.vt.model.entity;

import com.im.vt.ui.forward.fragment.CommonListEntity;
import com.vt.common.proto.Organization;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ExternalContact implements Serializable {

    private long id;
    private String bmId;
    private String firstName;
    private String lastName;
    private String identifier;
    private String remark;
    private String userStatus;
    private String avatar;
    private String phone;

    private int phoneContactStatus; //0未安装应用 1已安装应用但未添加好友 2已安装应用并已添加好友 3非系统联系人
    /**
     * Set to the fixed value 1 by the CommonListEntity factory, to the numeric value of the proto
     * status by the proto factory, and copied as is from a PhoneContactEntity.
     */
    private int contactStatus;

    private ArrayList<String> labels;

    /**
     * Numeric label IDs, kept apart from the label names in labels. Both getLabel/setLabel and
     * getLabelId/setLabelId read and write this one field.
     */
    private ArrayList<Integer> labelId;

    private Map<Integer, String> field;

    private String name;

    ArrayList<GroupMember> groupMembers;

    private List<ItemOption> tags;

    private ArrayList<String> master; //拥有权限的用户id组

    String ownerIdentifier;



    /**
     * Copies the name, phone and avatar, maps the entity's id to identifier and fixes
     * contactStatus at 1. The id, labels and other fields stay at their defaults, so
     * phoneContactStatus is 0.
     */
    public static ExternalContact toExternalContact(CommonListEntity commonListEntity){
        ExternalContact externalContact = new ExternalContact();
        externalContact.setName(commonListEntity.getName());
        externalContact.setPhone(commonListEntity.getPhone());
        externalContact.setAvatar(commonListEntity.getAvatar());
        externalContact.setIdentifier(commonListEntity.getId());
        externalContact.setContactStatus(1);
        return externalContact;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBmId() {
        return bmId;
    }

    public int getContactStatus() {
        return contactStatus;
    }

    public Map<Integer, String> getField() {
        return field;
    }

    public String getFirstName() {
        return firstName;
    }

    public ArrayList<GroupMember> getGroupMembers() {
        return groupMembers;
    }

    public long getId() {
        return id;
    }

    public String getIdentifier() {
        return identifier;
    }

    public ArrayList<Integer> getLabel() {
        return labelId;
    }

    public ArrayList<Integer> getLabelId() {
        return labelId;
    }

    public ArrayList<String> getLabels() {
        return labels;
    }

    public String getLastName() {
        return lastName;
    }

    public ArrayList<String> getMaster() {
        return master;
    }

    public String getName() {
        return name;
    }

    public String getOwnerIdentifier() {
        return ownerIdentifier;
    }

    public String getPhone() {
        return phone;
    }

    public int getPhoneContactStatus() {
        return phoneContactStatus;
    }

    public String getRemark() {
        return remark;
    }

    public List<ItemOption> getTags() {
        return tags;
    }

    public String getUserStatus() {
        return userStatus;
    }
    /**
     * Case-sensitive substring test on the name: "Sales Team" matches "Team" but not "team", and
     * an empty query matches any name. A null name or a null query throws NullPointerException, so
     * the name must be set first.
     */
    public boolean searchExternalContact(String s){
        if(this.getName().indexOf(s)!=-1){
            return true;
        }
        return false;
    }
    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBmId(String bmId) {
        this.bmId = bmId;
    }

    public void setContactStatus(int contactStatus) {
        this.contactStatus = contactStatus;
    }

    public void setField(Map<Integer, String> field) {
        this.field = field;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setGroupMembers(ArrayList<GroupMember> groupMembers) {
        this.groupMembers = groupMembers;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setLabel(ArrayList<Integer> label) {
        this.labelId = label;
    }

    public void setLabelId(ArrayList<Integer> labelId) {
        this.labelId = labelId;
    }

    public void setLabels(ArrayList<String> labels) {
        this.labels = labels;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setMaster(ArrayList<String> master) {
        this.master = master;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOwnerIdentifier(String ownerIdentifier) {
        this.ownerIdentifier = ownerIdentifier;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPhoneContactStatus(int phoneContactStatus) {
        this.phoneContactStatus = phoneContactStatus;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTags(List<ItemOption> tags) {
        this.tags = tags;
    }

    public void setUserStatus(String userStatus) {
        this.userStatus = userStatus;
    }


    /**
     * Copies contact details only when a phone contact is present and carries contact info. A
     * phone contact without info still sets phoneContactStatus from its status, and with no phone
     * contact the status is set to 3. The name, phone and id always come from info.
     */
    public static ExternalContact toExternalContact(Organization.ExternalContactInfo info) {
        ExternalContact externalContact = new ExternalContact();
        if (info.hasPhoneContact()) {
            //phone链接
            if(info.getPhoneContact().hasContactInfo()){
                externalContact.avatar = info.getPhoneContact().getContactInfo().getAvatar();
                externalContact.bmId = info.getPhoneContact().getContactInfo().getVtId();
                externalContact.firstName = info.getPhoneContact().getContactInfo().getFirstName();
                externalContact.lastName = info.getPhoneContact().getContactInfo().getLastName();
                externalContact.contactStatus = info.getPhoneContact().getContactInfo().getStatusValue();
                externalContact.identifier = info.getPhoneContact().getContactInfo().getIdentifier();
                externalContact.remark = info.getPhoneContact().getContactInfo().getRemark();
                externalContact.userStatus = info.getPhoneContact().getContactInfo().getUserStatus();
            }
            externalContact.phoneContactStatus = info.getPhoneContact().getStatusValue();
        } else {
            externalContact.phoneContactStatus = 3;
        }
        externalContact.setName(info.getName());
        externalContact.setPhone(info.getPhone());
        externalContact.setId(info.getId());
        externalContact.labels = new ArrayList<>();
        // Protobuf repeated getters return an empty list rather than null, so labels ends up as an
        // empty list, never null, when the proto has no labels; otherwise the labels are copied in
        // order.
        if(info.getLabelList() != null && info.getLabelList().size() > 0){
            for(String labelInfo : info.getLabelList()){
                externalContact.labels.add(labelInfo);
            }
        }
        return externalContact;
    }

    /**
     * The avatar is set to an empty string rather than left null, while phoneContactStatus, id and
     * labels stay at their defaults.
     */
    public static ExternalContact toExternalContact(PhoneContactEntity phoneContactEntity) {
        ExternalContact externalContact = new ExternalContact();
        externalContact.setName(phoneContactEntity.getName());
        externalContact.setPhone(phoneContactEntity.getPhone());
        externalContact.setAvatar("");
        externalContact.setIdentifier(phoneContactEntity.getIdentifier());
        externalContact.setContactStatus(phoneContactEntity.getContactStatus());
        return externalContact;
    }
}

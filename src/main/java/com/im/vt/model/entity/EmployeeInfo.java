/*
 * Employee record with converters to and from the protobuf Organization.EmployeeInfo.
 * toEmployeeInfo copies every proto field into a new object and rebuilds the office locations and
 * organization entries as local OfficeLocation and OrganizationInfo lists. toEmployeeInfoBuilder
 * goes the other way, skipping empty strings and null lists, and returns an unbuilt builder.
 * copyEmployeeInfo makes a shallow copy, and equals(EmployeeInfo) compares all declared fields by
 * reflection.
 */
package com.im.vt.model.entity;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.common.util.log.LogUtil;
import com.vt.common.proto.Organization;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Objects;

public class EmployeeInfo implements Serializable {
    int topOrganizationId;

    String identifier;

    String name;

    String email;

    String position;

    String jobNo;

    boolean senior;

    long entryTime;

    /**
     * Both lists can be null on an object built with new EmployeeInfo() and the setters, while
     * toEmployeeInfo always fills them.
     */
    ArrayList<OfficeLocation> officeLocation;

    ArrayList<OrganizationInfo> organizationInfo;

    String phone;

    String remark;


    /**
     * Makes a shallow copy: scalar and string fields are copied, but the officeLocation and
     * organizationInfo lists are the same ArrayList instances as in the source. Adding to or
     * removing from one object's list therefore changes the other's. A null argument throws
     * NullPointerException.
     */
    public static EmployeeInfo copyEmployeeInfo(EmployeeInfo employeeInfo) {
        EmployeeInfo employeeInfo1 = new EmployeeInfo();
        employeeInfo1.setIdentifier(employeeInfo.getIdentifier());
        employeeInfo1.setTopOrganizationId(employeeInfo.getTopOrganizationId());
        employeeInfo1.setName(employeeInfo.getName());
        employeeInfo1.setPhone(employeeInfo.getPhone());
        employeeInfo1.setPosition(employeeInfo.getPosition());
        employeeInfo1.setEmail(employeeInfo.getEmail());
        employeeInfo1.setJobNo(employeeInfo.getJobNo());
        employeeInfo1.setRemark(employeeInfo.getRemark());
        employeeInfo1.setEntryTime(employeeInfo.getEntryTime());
        employeeInfo1.setSenior(employeeInfo.isSenior());
        employeeInfo1.setOfficeLocation(employeeInfo.getOfficeLocation());
        employeeInfo1.setOrganizationInfo(employeeInfo.getOrganizationInfo());
        return employeeInfo1;
    }

    /**
     * 通过反射逐个比较字段值，任一字段不同或出错时返回 false
     * @param employeeInfo 要比较的对象
     * @return 所有字段都相同时返回 true
     */
    public boolean equals(@Nullable EmployeeInfo employeeInfo) {
        // This overloads equals(Object) rather than overriding it, so collections and
        // equals(Object) calls never reach it. A null argument throws inside the try and yields
        // false; a field that is null on both sides counts as equal.
        try {
            Class clazz = employeeInfo.getClass();
            // Reads the fields declared by the argument's runtime class. If the argument is a
            // subclass, it brings fields this object lacks; reading one from this throws
            // IllegalArgumentException, which is caught below and gives false.
            Field[] field1 = clazz.getDeclaredFields();
            for (int i = 0; i < field1.length; i++) {
                field1[i].setAccessible(true);
                Field tempField = field1[i];
                // field1[i] and tempField are the same Field, so each step compares the argument's
                // value with this object's value. List fields compare through ArrayList.equals,
                // element by element with each element's own equals.
                if (!Objects.equals(field1[i].get(employeeInfo), tempField.get(EmployeeInfo.this))) {
                    return false;
                }
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }


    /**
     * Protobuf string getters return an empty string rather than null for unset fields, so every
     * string copied here comes out non-null. Both lists are always new ArrayLists, empty when the
     * proto has no entries.
     */
    public static EmployeeInfo toEmployeeInfo(Organization.EmployeeInfo employeeInfo) {
        EmployeeInfo employeeInfo1 = new EmployeeInfo();
        employeeInfo1.setIdentifier(employeeInfo.getIdentifier());
        employeeInfo1.setTopOrganizationId(employeeInfo.getTopOrganizationId());
        employeeInfo1.setName(employeeInfo.getName());
        employeeInfo1.setPhone(employeeInfo.getPhone());
        employeeInfo1.setPosition(employeeInfo.getPosition());
        employeeInfo1.setEmail(employeeInfo.getEmail());
        employeeInfo1.setJobNo(employeeInfo.getJobNo());
        employeeInfo1.setRemark(employeeInfo.getRemark());
        employeeInfo1.setEntryTime(employeeInfo.getEntryTime());
        employeeInfo1.setSenior(employeeInfo.getSenior());
        // Each proto office location becomes a new OfficeLocation carrying only its id and name,
        // kept in the same order.
        ArrayList<OfficeLocation> officeLocationArrayList = new ArrayList<>();
        if (employeeInfo.getOfficeLocationCount() > 0) {
            for (Organization.OfficeLocation officeLocation : employeeInfo.getOfficeLocationList()) {
                OfficeLocation officeLocation1 = new OfficeLocation();
                officeLocation1.setId(officeLocation.getId());
                officeLocation1.setName(officeLocation.getName());
                officeLocationArrayList.add(officeLocation1);
            }
        }
        employeeInfo1.setOfficeLocation(officeLocationArrayList);

        ArrayList<OrganizationInfo> organizationInfos = new ArrayList<>();
        if (employeeInfo.getOrganizationInfoCount() > 0) {
            for (Organization.OrganizationInfo organizationInfo : employeeInfo.getOrganizationInfoList()) {
                OrganizationInfo organizationInfo1 = new OrganizationInfo();
                organizationInfo1.setId(organizationInfo.getId());
                organizationInfo1.setName(organizationInfo.getName());
                organizationInfos.add(organizationInfo1);
            }
        }
        employeeInfo1.setOrganizationInfo(organizationInfos);
        return employeeInfo1;
    }

    /**
     * The identifier is set without a check, and protobuf builder setters reject null, so callers
     * must pass a non-null identifier. A round trip through this builder and toEmployeeInfo turns
     * null strings into empty ones: a null phone is skipped here, reads back as "", and equals
     * against the original then returns false.
     */
    public static Organization.EmployeeInfo.Builder toEmployeeInfoBuilder(EmployeeInfo employeeInfo) {
        Organization.EmployeeInfo.Builder employeeInfo1 = Organization.EmployeeInfo.newBuilder();
        employeeInfo1.setIdentifier(employeeInfo.getIdentifier());
        employeeInfo1.setTopOrganizationId(employeeInfo.getTopOrganizationId());
        // Optional strings are set only when non-empty, because a null would throw inside the
        // builder. Skipping an empty string leaves the proto default, which is also empty.
        if (!TextUtils.isEmpty(employeeInfo.getName())) {
            LogUtil.d("toEmployeeInfoBuilder", "employeeInfo.getName() : " + employeeInfo.getName());
            employeeInfo1.setName(employeeInfo.getName());
        }
        if (!TextUtils.isEmpty(employeeInfo.getPhone())) {
            employeeInfo1.setPhone(employeeInfo.getPhone());
        }
        if (!TextUtils.isEmpty(employeeInfo.getPosition())) {
            employeeInfo1.setPosition(employeeInfo.getPosition());
        }
        if (!TextUtils.isEmpty(employeeInfo.getEmail())) {
            employeeInfo1.setEmail(employeeInfo.getEmail());
        }
        if (!TextUtils.isEmpty(employeeInfo.getJobNo())) {
            employeeInfo1.setJobNo(employeeInfo.getJobNo());
        }
        if (!TextUtils.isEmpty(employeeInfo.getRemark())) {
            employeeInfo1.setRemark(employeeInfo.getRemark());
        }
        employeeInfo1.setEntryTime(employeeInfo.getEntryTime());
        employeeInfo1.setSenior(employeeInfo.isSenior());
        employeeInfo1.setTopOrganizationId(employeeInfo.getTopOrganizationId());
        LogUtil.d("toEmployeeInfoBuilder", "employeeInfo.getTopOrganizationId() : " + employeeInfo.getTopOrganizationId());
        // A null or empty list adds no entries; otherwise each local entry is rebuilt as a proto
        // message and appended in list order. Each entry's name goes to the builder unchecked, so
        // it must be non-null.
        if (employeeInfo.getOfficeLocation() != null && employeeInfo.getOfficeLocation().size() > 0) {
            for (OfficeLocation officeLocation : employeeInfo.getOfficeLocation()) {
                Organization.OfficeLocation.Builder officeLocationBuilder = Organization.OfficeLocation.newBuilder();
                officeLocationBuilder.setId(officeLocation.getId());
                officeLocationBuilder.setName(officeLocation.getName());
                employeeInfo1.addOfficeLocation(officeLocationBuilder.build());
            }
        }

        if (employeeInfo.getOrganizationInfo() != null && employeeInfo.getOrganizationInfo().size() > 0) {
            for (OrganizationInfo organizationInfo : employeeInfo.getOrganizationInfo()) {
                Organization.OrganizationInfo.Builder organizationInfoBuilder = Organization.OrganizationInfo.newBuilder();
                organizationInfoBuilder.setId(organizationInfo.getId());
                organizationInfoBuilder.setName(organizationInfo.getName());
                employeeInfo1.addOrganizationInfo(organizationInfoBuilder.build());
            }
        }
        // Returns the builder itself; the caller calls build() to get the message.
        return employeeInfo1;
    }


    public String getEmail() {
        return email;
    }

    public long getEntryTime() {
        return entryTime;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getJobNo() {
        return jobNo;
    }

    public String getName() {
        return name;
    }

    public ArrayList<OfficeLocation> getOfficeLocation() {
        return officeLocation;
    }

    public ArrayList<OrganizationInfo> getOrganizationInfo() {
        return organizationInfo;
    }

    public String getPhone() {
        return phone;
    }

    public String getPosition() {
        return position;
    }

    public String getRemark() {
        return remark;
    }

    public int getTopOrganizationId() {
        return topOrganizationId;
    }

    public boolean isSenior() {
        return senior;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEntryTime(long entryTime) {
        this.entryTime = entryTime;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setJobNo(String jobNo) {
        this.jobNo = jobNo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOfficeLocation(ArrayList<OfficeLocation> officeLocation) {
        this.officeLocation = officeLocation;
    }

    public void setOrganizationInfo(ArrayList<OrganizationInfo> organizationInfo) {
        this.organizationInfo = organizationInfo;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSenior(boolean senior) {
        this.senior = senior;
    }

    public void setTopOrganizationId(int topOrganizationId) {
        this.topOrganizationId = topOrganizationId;
    }
}

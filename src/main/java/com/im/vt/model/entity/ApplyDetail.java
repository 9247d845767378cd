/*
 * A plain copy of a join request taken from the protobuf Organization.ApplyDetail through
 * toApplyDetail; there are no setters, so fields stay fixed after creation.
 */
package com.im.vt.model.entity;

import com.vt.common.proto.Organization;

/**
 * A pending request to join an organization.
 */
public class ApplyDetail {

    private int id;
    private String name;
    private String avatar;
    private String organizationName;

    /**
     * Copies the four fields one by one into a new object; a field added to the proto does not
     * appear here until it is copied too.
     */
    public static ApplyDetail toApplyDetail(Organization.ApplyDetail applyDetail) {
        ApplyDetail detail = new ApplyDetail();
        detail.id = applyDetail.getId();
        detail.name = applyDetail.getName();
        detail.avatar = applyDetail.getAvatar();
        detail.organizationName = applyDetail.getOrganizationName();
        return detail;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getOrganizationName() {
        return organizationName;
    }
}

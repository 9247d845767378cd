package com.im.vt.utils;

import com.im.vt.model.entity.ContactEntity;
import com.im.vt.model.entity.OrganizationInfo;
import com.vt.common.proto.Contact;
import com.vt.common.proto.Organization;

import java.util.ArrayList;
import java.util.List;

/** Converts organization protobuf messages into the app's entities. */
public class PbToEntityUtils {

    /** Auth values (1 contacts, 2 staff, 3 external contacts) as a mutable list. */
    public static List<Integer> getAuthList(List<Integer> authValues) {
        return authValues == null ? new ArrayList<>() : new ArrayList<>(authValues);
    }

    /**
     * Scope of an admin: 1 the whole company, 2 the current structure, 3 the listed departments
     * (the inverse of what OrganizationModel sends).
     */
    public static int getScope(Organization.AdminInfo adminInfo) {
        Organization.AuthScope scope = adminInfo.getAuthScope();
        if (scope.getAllCompany()) {
            return 1;
        }
        if (scope.getExistOrganization()) {
            return 2;
        }
        return 3;
    }

    public static List<OrganizationInfo> getOrganizationDetails(List<Organization.OrganizationInfo> organizations) {
        List<OrganizationInfo> result = new ArrayList<>();
        if (organizations != null) {
            for (Organization.OrganizationInfo info : organizations) {
                OrganizationInfo entity = new OrganizationInfo();
                entity.setId(info.getId());
                entity.setName(info.getName());
                result.add(entity);
            }
        }
        return result;
    }

    public static List<ContactEntity> getContactEntityList(List<Contact.ContactInfo> contactInfos) {
        List<ContactEntity> result = new ArrayList<>();
        if (contactInfos != null) {
            for (Contact.ContactInfo info : contactInfos) {
                result.add(ContactEntity.toContactEntityBy(info));
            }
        }
        return result;
    }
}

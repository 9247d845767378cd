/*
 * Checks which changes PowerUtil allows, using its one shared instance loaded for two companies. A
 * company whose role list holds the main-admin role passes every check, including member edits in
 * any department. A manager is checked department by department against the grant lists keyed by
 * department, and a company id never loaded passes none.
 */
package com.im.vt.ui.organization.power;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.vt.common.proto.Organization;

import org.junit.Test;

/** What an organization's members may change, from the roles and per-department grants the server returns. */
public class PowerUtilTest {

    /**
     * Builds one department's grant list from the numeric values of the given statuses, in the
     * order given; with no statuses the list is empty.
     */
    private static Organization.AuthList grants(AuthStatus... statuses) {
        Organization.AuthList.Builder list = Organization.AuthList.newBuilder();
        for (AuthStatus status : statuses) list.addAuthValue(status.getValue());
        return list.build();
    }

    @Test
    public void mainAdminMayChangeEverythingAndAManagerOnlyWithinTheGrantedDepartment() {
        PowerUtil power = PowerUtil.getInstance();
        power.setPermissons(101, Organization.GetMyAuthRsp.newBuilder().addRoleValue(Role.mainAdmin.getValue()).build());
        assertTrue(power.isHaveMainAdmin(101));
        assertTrue(power.isHavePermission(101));
        assertTrue(power.isHaveEditMember(101, 7));

        // Department 7 gets only the personnel grant and department 8 only the external-contact
        // grant, so member edits pass for 7 but not for 8.
        power.setPermissons(102, Organization.GetMyAuthRsp.newBuilder().addRoleValue(Role.manager.getValue())
                .putAuth(7, grants(AuthStatus.personnel)).putAuth(8, grants(AuthStatus.externalContact)).build());
        assertFalse(power.isHaveMainAdmin(102));
        assertTrue(power.isHaveEditMember(102, 7));
        assertFalse(power.isHaveEditMember(102, 8));
        assertTrue(power.isHaveInviteMember(102));
        assertFalse(power.isHavePermission(102));
        // The external-contact grant on department 8 is enough for this edit type there, even
        // though member edits in 8 were refused.
        assertTrue(power.isHavePower(102, 8, AuthType.AUTH_TYPE_EDIT_EXTERNAL_CONTACTS));

        // a company never loaded grants nothing
        assertFalse(power.isHaveMangerCompany(103));
    }
}

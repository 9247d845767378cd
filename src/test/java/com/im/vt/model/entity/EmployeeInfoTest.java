/*
 * Checks that copyEmployeeInfo gives an equal object for a record with only name and phone set.
 */
package com.im.vt.model.entity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** An organization member's record compares field by field. */
public class EmployeeInfoTest {

    @Test
    public void aCopyWithoutARemarkEqualsItsSourceAndAnEditDoesNot() {
        EmployeeInfo member = new EmployeeInfo();
        member.setName("Ann");
        member.setPhone("13800000000");
        EmployeeInfo copy = EmployeeInfo.copyEmployeeInfo(member);
        assertTrue(member.equals(copy));
        // Renaming only the copy must break equality, so equals compares the name.
        copy.setName("Bo");
        assertFalse(member.equals(copy));
    }
}

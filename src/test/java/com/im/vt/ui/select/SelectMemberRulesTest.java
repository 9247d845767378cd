/*
 * Opens the common select screen under Robolectric with three members wrapped as MemberSection and
 * passed in the sessions extra. It picks and unpicks members through setSelect, taps the confirm
 * button, and reads the GroupMember list the screen returns in its result intent under
 * SELECTED_MEMBER.
 */
package com.im.vt.ui.select;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.im.vt.Finger;
import com.im.vt.model.entity.GroupMember;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

/** The common select screen hands the picked members back on confirm; unpicking goes by identifier. */
@RunWith(RobolectricTestRunner.class)
public class SelectMemberRulesTest {

    @Test
    @SuppressWarnings("unchecked")
    public void theChoiceIsHandedBack() {
        ArrayList<MemberSection> sessions = new ArrayList<>();
        for (String id : new String[]{"u1", "u2", "u3"}) {
            GroupMember m = new GroupMember(id);
            m.setLastName("name " + id);
            sessions.add(new MemberSection(m));
        }
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CommonSelectMemberActivity.class)
                .putExtra("title", "Pick").putExtra("confirm", "OK").putExtra("sessions", sessions);
        CommonSelectMemberActivity a = Robolectric.buildActivity(CommonSelectMemberActivity.class, open).setup().get();
        // Members are picked out of list order (u1, u3, then u2), yet the result lists u1 before
        // u2.
        a.setSelect(sessions.get(0).t, true);
        a.setSelect(sessions.get(2).t, true);
        a.setSelect(sessions.get(1).t, true);
        // The new GroupMember is a separate object from the one picked. Its removal shows that
        // unpicking matches on the identifier, not on object identity.
        a.setSelect(new GroupMember("u3"), false); // another object for the same person
        // The right view of the navigation bar is the confirm button. Tapping it sets RESULT_OK
        // and finishes the screen.
        Finger.tap(a.getRightView());

        ShadowActivity shadow = Shadows.shadowOf(a);
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        List<GroupMember> back = (List<GroupMember>) shadow.getResultIntent().getSerializableExtra(CommonSelectMemberActivity.SELECTED_MEMBER);
        // Two are left: u3 was dropped even though the object used to unpick it is not the one
        // that was picked.
        assertEquals(2, back.size());
        assertEquals("u1", back.get(0).getIdentifier());
        assertEquals("u2", back.get(1).getIdentifier());
    }
}

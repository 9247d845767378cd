package com.im.vt.model.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.vt.common.proto.User;

import org.junit.Test;

/** Privacy and notification settings: what the server returns is kept and sent back unchanged, and an edit counts as a change. */
public class VTUserSettingsTest {

    @Test
    public void serverSettingsRoundTripToTheUpdateRequestAndEditsAreNoticed() {
        User.GetUserSettingRsp rsp = User.GetUserSettingRsp.newBuilder().setShowPhoneValue(1).setShowLastOnlineTimeValue(3)
                .setHidePhoneNumber(true).setAddFriendByPhone(false).setAddFriendByVtId(true).setAddFriendByQRCode(false)
                .setNotifyNewMessage(true).setNewMessageShock(false).setCanScreenShot(true).setStatusId(7).build();
        VTUserSettings stored = new VTUserSettings(VTUserSettings.toUserSettingsRealm(rsp));

        User.UpdateUserSettingReq req = stored.toUpdateUserSettingReq().build();
        assertEquals(1, req.getShowPhoneValue());
        assertEquals(3, req.getShowLastOnlineTimeValue());
        assertTrue(req.getHidePhoneNumber());
        assertFalse(req.getAddFriendByPhone());
        assertTrue(req.getAddFriendByVtId());
        assertFalse(req.getAddFriendByQRCode());
        assertTrue(req.getNotifyNewMessage());
        assertFalse(req.getNewMessageShock());
        assertTrue(req.getCanScreenShot());
        assertEquals(7, req.getStatusId());

        VTUserSettings edited = new VTUserSettings(stored);
        assertTrue(stored.equals(edited));
        edited.setShowPhone(2);
        assertFalse(stored.equals(edited));
    }

    /** A visibility the server knows and this client's enums do not is sent back as it came when another setting is edited. */
    @Test
    public void anUnknownVisibilityIsSentBackWithAnEdit() {
        User.GetUserSettingRsp rsp = User.GetUserSettingRsp.newBuilder().setShowPhoneValue(3).setShowLastOnlineTimeValue(4).build();
        VTUserSettings edited = new VTUserSettings(VTUserSettings.toUserSettingsRealm(rsp));
        edited.setNotifyNewMessage(false);
        User.UpdateUserSettingReq req = edited.toUpdateUserSettingReq().build();
        assertEquals(3, req.getShowPhoneValue());
        assertEquals(4, req.getShowLastOnlineTimeValue());
    }

    /** Settings not yet fetched (no status) equal a copy of themselves, so opening and leaving a settings screen sends nothing. */
    @Test
    public void settingsWithoutAStatusEqualTheirCopy() {
        VTUserSettings defaults = new VTUserSettings();
        assertTrue(defaults.equals(new VTUserSettings(defaults)));
    }
}

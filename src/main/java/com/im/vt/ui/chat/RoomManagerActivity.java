package com.im.vt.ui.chat;

import android.app.Activity;

import com.blankj.utilcode.util.ActivityUtils;
import com.im.vt.model.entity.ChatInfo;
import com.im.vt.ui.group.SettingGroupManagerActivity;

/**
 * Entry to the manager settings of one room, opened from the room menu of the chat screen. The
 * room's managers are edited on the group manager screen in its room mode, the same screen the
 * space's room manager list opens for each room.
 */
public final class RoomManagerActivity {
    /** uiType of SettingGroupManagerActivity for a room of a space. */
    private static final int UI_TYPE_ROOM = 2;

    private RoomManagerActivity() {
    }

    /** Opens the screen over the activity on top; spaceId is the space the room belongs to. */
    public static void start(String spaceId, ChatInfo chatInfo) {
        Activity top = ActivityUtils.getTopActivity();
        if (top != null && chatInfo != null) {
            SettingGroupManagerActivity.startSettingGroupManagerActivity(top, chatInfo.getConversionId(), UI_TYPE_ROOM);
        }
    }
}

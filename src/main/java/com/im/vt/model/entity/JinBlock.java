/*
 * A room reference that the keyboard's rich-text editor can insert as a tag. It shows as "#" plus
 * the room name, and its converter puts the whole object as JSON into the formatted text while
 * keeping the room id as the plain value. Equality and hash both use only roomId, so two blocks
 * for the same room with different names or spaces count as equal.
 */
package com.im.vt.model.entity;

import android.graphics.Color;

import com.common.util.GsonUtil;

import java.io.Serializable;
import java.util.Objects;

import sj.keyboard.widget.edit.listener.InsertData;
import sj.keyboard.widget.model.FormatRange;

public class JinBlock implements Serializable, InsertData {
    String roomId;
    String spaceId;
    String name;

    public JinBlock(String roomId, String name) {
        this.roomId = roomId;
        this.name = name;
    }

    public JinBlock(String spaceId, String roomId, String name) {
        this.spaceId = spaceId;
        this.roomId = roomId;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getSpaceId() {
        return spaceId;
    }


    @Override
    public CharSequence charSequence() {
        // The trailing U+2005 space separates the tag from any text typed after it.
        return "#" + name + "\u2005";
    }

    @Override
    public int color() {
        return Color.parseColor("#FF7F93A7");
    }

    @Override
    public FormatRange.FormatData formatData() {
        return new JinBlockConvert(this);
    }


    public class JinBlockConvert implements FormatRange.FormatData {
        private final JinBlock user;

        public JinBlockConvert(JinBlock user) {
            this.user = user;
        }

        @Override
        public CharSequence formatCharSequence() {
            // Embeds the whole block serialised by GsonUtil, so spaceId, roomId and name all
            // appear in the formatted text.
            return "#" + GsonUtil.toJson(user) + "\u2005";
        }

        @Override
        public CharSequence oriCharSequence() {
            return user.getRoomId();
        }
    }

    @Override
    public int hashCode() {
        return Objects.hash(getRoomId());
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        JinBlock JinBlock = (JinBlock) obj;
        return Objects.equals(getRoomId(), JinBlock.getRoomId());
    }
}

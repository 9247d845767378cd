/*
 * Carries a change of one group setting, named by groupChatSetting, with a boolean value or an
 * integer intValue, plus a show flag and the operator. valueIsInt tells which of the two fields
 * holds the setting's value. isRiskChangeShouldTip decides whether a monitor change needs a
 * notice. Both methods compare against the name of the monitor constant in the protobuf
 * GroupChatSetting enum.
 */
package com.im.vt.model.entity;

import com.vt.common.proto.Conversation;

public class GroupSettingChangeMsg {
    public String conversationId;
    public OperatorInfo operatorInfo;
    String groupChatSetting;
    boolean value;
    int intValue;
    boolean show;

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }


    public OperatorInfo getOperatorInfo() {
        return operatorInfo;
    }

    public void setOperatorInfo(OperatorInfo operatorInfo) {
        this.operatorInfo = operatorInfo;
    }

    public String getGroupChatSetting() {
        return groupChatSetting;
    }

    public void setGroupChatSetting(String groupChatSetting) {
        this.groupChatSetting = groupChatSetting;
    }

    public boolean isValue() {
        return value;
    }

    public void setValue(boolean value) {
        this.value = value;
    }

    public int getIntValue() {
        return intValue;
    }

    public void setIntValue(int valueInt) {
        this.intValue = valueInt;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    /**
     * True only for the monitor setting, whose value is in intValue; any other setting uses value.
     * groupChatSetting must be set first, since equals is called on it.
     */
    public boolean valueIsInt() {
        if (groupChatSetting.equals(Conversation.GroupChatSetting.monitor.name()))
            return true;
        else
            return false;
    }

    /**
     * Monitor with intValue 3 gives true, monitor with 0 gives false, and any other setting gives
     * false whatever its number.
     */
    public boolean isRiskChangeShouldTip() {
        if (groupChatSetting.equals(Conversation.GroupChatSetting.monitor.name()) && getIntValue() > 0) {
            return true;
        } else
            return false;
    }

    /**
     * Labels intValue as valueInt in the text.
     */
    @Override
    public String toString() {
        return "GroupSettingChangeMsg{" +
                "conversationId='" + conversationId + '\'' +
                ", operatorInfo=" + operatorInfo +
                ", groupChatSetting='" + groupChatSetting + '\'' +
                ", value=" + value +
                ", valueInt=" + intValue +
                ", show=" + show +
                '}';
    }
}

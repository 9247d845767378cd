/*
 * Conversation kinds mapped to int codes; the codes are not contiguous and jump from 8 to 100.
 */
package com.im.vt.ui.chat.msg;

public enum ConversationType {
    PRIVATE(1),
    GROUP(2),
    SYSTEM(3),
    DEF(4),
    PRIVATEMSG(5),
    ROBOT(6),
    NEW_FRIENDS_NOTICE(7), //新的朋友 通知
    VDAO_JOB_ASSISTANT_NOTICE(8), //VDao 群聊天 Job消息提醒
    INTERACT_MSG(100); // 动态互动消息

    private final int value;

    ConversationType(int type) {
        value = type;
    }

    public final int getValue() {
        return value;
    }

    /**
     * Linear scan matching getValue(); an unmatched code such as 0 or 9 yields PRIVATE, not DEF
     * and not null.
     */
    public static ConversationType directionOfValue(int keyCode) {
        for (ConversationType type : ConversationType.values()) {
            if (type.getValue() == keyCode) {
                return type;
            }
        }

        return ConversationType.PRIVATE;
    }
}

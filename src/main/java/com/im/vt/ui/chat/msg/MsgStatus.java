package com.im.vt.ui.chat.msg;

/**
 * Message status. The value is stored in MessageRealm.msgStatus, so statusOfValue must keep
 * decoding the stored ints.
 */
public enum MsgStatus {
    sending(0), // 发送中
    success(1), // 发送成功
    fail(2), // 发送失败
    unread(3), // 未读
    read(4), // 已读
    withdrawing(5), // 已撤回
    draft(6), // 草稿
    forward(7), // 转发
    repleySend(8), // 回复发送
    repleyNumChange(9); // 回复数变化

    MsgStatus(int value) {
        this.value = value;
    }

    private final int value;

    public final int getValue() {
        return value;
    }

    /**
     * Unknown values yield success, never null.
     */
    public static MsgStatus statusOfValue(int key) {
        for (MsgStatus status : values()) {
            if (status.getValue() == key) {
                return status;
            }
        }
        return success;
    }
}

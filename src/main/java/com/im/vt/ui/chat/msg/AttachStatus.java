/*
 * Attachment transfer states, each carrying a fixed int code with reverse lookup.
 */
package com.im.vt.ui.chat.msg;

public enum AttachStatus {
    def(0), // 默认
    transferring(1), // 传输中
    transferred(2), // 传输完成
    fail(3), // 传输失败
    cancel(4); // 取消传输

    AttachStatus(int value) {
        this.value = value;
    }

    private int value;

    public final int getValue() {
        return value;
    }

    /**
     * Linear scan over values(); an unknown code such as 9 falls back to def rather than null.
     */
    public static AttachStatus statusOfValue(int key) {
        for (AttachStatus type : values()) {
            if (type.getValue() == key) {
                return type;
            }
        }
        return def;
    }
}

/*
 * Defines the two message directions, Out for sent (0) and In for received (1), with a lookup from
 * the stored int that falls back to Out for any unknown value.
 */
package com.im.vt.ui.chat.msg;

public enum MsgDirect {
    /**
     * 发送
     */
    Out(0),
    /**
     * 接收
     */
    In(1);

    public final int getValue() {
        return value;
    }

    private int value;

    MsgDirect(int value) {
        this.value = value;
    }

    public static MsgDirect directionOfValue(int value) {
        MsgDirect[] values = values();
        for (MsgDirect anEnum : values) {
            if (anEnum.getValue() == value) {
                return anEnum;
            }
        }
        return Out;
    }
}

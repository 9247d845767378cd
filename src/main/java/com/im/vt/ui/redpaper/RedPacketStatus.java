/*
 * Red packet states, each with a fixed int code; statusOfValue maps a stored code back, so 3 gives
 * LUCK_MONEY_STATUS_EXPIRE.
 */
package com.im.vt.ui.redpaper;

public enum RedPacketStatus {

    LUCK_MONEY_STATUS_NOT_USE(0), // 未使用
    LUCK_MONEY_STATUS_SUCCESS(1), // 发送成功
    LUCK_MONEY_STATUS_FAIL(2),    // 发送失败
    LUCK_MONEY_STATUS_EXPIRE(3),  // 已经超时
    LUCK_MONEY_STATUS_RECEIVED(4), // 已经被领取
    LUCK_MONEY_STATUS_ALL_RECEIVED(5), // 已经全部领取完
    ;

    private int value;

    RedPacketStatus(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }

    /**
     * Scans values in order; any code not listed, such as 9 or -1, falls back to
     * LUCK_MONEY_STATUS_NOT_USE instead of null.
     */
    public static RedPacketStatus statusOfValue(int statusValue) {
        for (RedPacketStatus status : RedPacketStatus.values()) {
            if (status.getValue() == statusValue) {
                return status;
            }
        }
        return LUCK_MONEY_STATUS_NOT_USE;
    }
}

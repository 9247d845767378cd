package com.im.vt.ui.redpaper;

/**
 * statusOfValue maps any code without a constant to UNKNOWN_LM_STATUS, never to null.
 */
public enum RedpaperStatus {

     UNKNOWN_LM_STATUS(0) //UnKnown LuckMoney Status 未知
    , LM_UN_RECEIVED(1) //UnReceived LuckMoney Status 未领取
    , LM_RECEIVED(2) //Received LuckMoney Status 已领取
    , LM_RECEIVE_FAILED(3) //ReceiveFailed LuckMoney Status 领取失败
    , LM_RECEIVED_COMPLETE(4) //Received Complete 全部领完
    , LM_EXPIRED(5) //LM_Expire  过期
    , LM_CAN_NOT_RECEIVED(6) //LM_CanNotReceive  不能领取

    ;

    private int value;

    private RedpaperStatus(int value) {
        this.value = value;
    }

    public static RedpaperStatus statusOfValue(int value){
        for(RedpaperStatus status : RedpaperStatus.values()){
            if(status.getValue() == value)
                return status;
        }
        return RedpaperStatus.UNKNOWN_LM_STATUS;
    }

    public final int getValue() {
        return value;
    }

}

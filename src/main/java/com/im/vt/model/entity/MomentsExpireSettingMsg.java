/*
 * A Serializable notice pairing an operator with an int showType; both are only stored and
 * returned, with defaults of null and 0.
 */
package com.im.vt.model.entity;

import java.io.Serializable;

public class MomentsExpireSettingMsg implements Serializable {

    OperatorInfo operatorInfo;

    int showType;


    public OperatorInfo getOperatorInfo() {
        return operatorInfo;
    }

    public int getShowType() {
        return showType;
    }

    public void setOperatorInfo(OperatorInfo operatorInfo) {
        this.operatorInfo = operatorInfo;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }
}

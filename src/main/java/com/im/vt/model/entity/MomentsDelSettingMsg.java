/*
 * A Serializable notice pairing the operator who acted with a moment id; the id stays 0 and the
 * operator null until set.
 */
package com.im.vt.model.entity;

import java.io.Serializable;

public class MomentsDelSettingMsg implements Serializable {

    OperatorInfo operatorInfo;

    long momentId;


    public long getMomentId() {
        return momentId;
    }

    public OperatorInfo getOperatorInfo() {
        return operatorInfo;
    }

    public void setMomentId(long momentId) {
        this.momentId = momentId;
    }

    public void setOperatorInfo(OperatorInfo operatorInfo) {
        this.operatorInfo = operatorInfo;
    }
}

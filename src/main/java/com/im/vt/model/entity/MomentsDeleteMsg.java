/*
 * A Serializable notice holding an operator and the moment id it concerns; nothing is validated,
 * and unset values stay null and 0.
 */
package com.im.vt.model.entity;

import java.io.Serializable;

public class MomentsDeleteMsg implements Serializable {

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

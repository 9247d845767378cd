package com.im.vt.model.entity;

/**
 * Notice: a user changed the status tag shown to others.
 */
public class UserStatusChange {

    private OperatorInfo operatorInfo;
    private long statusId;
    private String statusName;

    public OperatorInfo getOperatorInfo() {
        return operatorInfo;
    }

    public long getStatusId() {
        return statusId;
    }

    public String getStatusName() {
        return statusName;
    }
}

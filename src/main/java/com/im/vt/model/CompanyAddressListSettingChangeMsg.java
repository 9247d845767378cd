/*
 * Holds a company id, two boolean flags and an OperatorInfo as public fields, with a getter and
 * setter for each; nothing is validated, and unset fields keep the Java defaults of 0, false and
 * null.
 */
package com.im.vt.model;

import com.im.vt.model.entity.OperatorInfo;

public class CompanyAddressListSettingChangeMsg {
    public int companyId;
    public boolean screenshotNotification;
    /**
     * Null until set; getOperatorInfo returns it unchanged.
     */
    public OperatorInfo operatorInfo;
    public boolean addressListWaterMark;

    public int getCompanyId() {
        return companyId;
    }

    public OperatorInfo getOperatorInfo() {
        return operatorInfo;
    }

    public boolean isAddressListWaterMark() {
        return addressListWaterMark;
    }

    public boolean isScreenshotNotification() {
        return screenshotNotification;
    }

    public void setAddressListWaterMark(boolean addressListWaterMark) {
        this.addressListWaterMark = addressListWaterMark;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public void setOperatorInfo(OperatorInfo operatorInfo) {
        this.operatorInfo = operatorInfo;
    }

    public void setScreenshotNotification(boolean screenshotNotification) {
        this.screenshotNotification = screenshotNotification;
    }
}

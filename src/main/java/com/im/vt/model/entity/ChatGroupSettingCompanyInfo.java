/*
 * Serializable holder of three independent group-setting flags, each false in a new instance until
 * its setter runs.
 */
package com.im.vt.model.entity;

import java.io.Serializable;

public class ChatGroupSettingCompanyInfo  implements Serializable {
    boolean canNotAnonymous;
    boolean groupChatWaterMark;
    boolean strongEncrypted;

    /**
     * The getter prefixes the field name with "is", giving isCanNotAnonymous; no flag is derived
     * from another.
     */
    public boolean isCanNotAnonymous() {
        return canNotAnonymous;
    }

    public boolean isGroupChatWaterMark() {
        return groupChatWaterMark;
    }

    public boolean isStrongEncrypted() {
        return strongEncrypted;
    }

    public void setCanNotAnonymous(boolean canNotAnonymous) {
        this.canNotAnonymous = canNotAnonymous;
    }

    public void setGroupChatWaterMark(boolean groupChatWaterMark) {
        this.groupChatWaterMark = groupChatWaterMark;
    }

    public void setStrongEncrypted(boolean strongEncrypted) {
        this.strongEncrypted = strongEncrypted;
    }
}

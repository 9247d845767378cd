/*
 * Holds one verification record: an identifier, a code, a scannable string, a conversation id and
 * a verified flag. It is copied either from a stored VerifyInfoRealm or from another instance.
 * Both copy paths accept null and then give an unverified instance with all strings null.
 */
package com.im.vt.model.entity;

import com.im.vt.db.VerifyInfoRealm;

public class VerifyCodeInfo  {
    private String identifier;
    private String verifyCode;
    private String scannable;
    private String conversationId;
    private boolean verify;

    /**
     * verify is set to false explicitly, and the realm getters are read only when the argument is
     * non-null, so a null argument simply yields an unverified record.
     */
    public VerifyCodeInfo(VerifyInfoRealm verifyInfoRealm){
        verify = false;
        if(verifyInfoRealm!=null){
            verify = verifyInfoRealm.getVerify();
            identifier = verifyInfoRealm.getIdentifier();
            verifyCode = verifyInfoRealm.getVerifyCode();
            scannable = verifyInfoRealm.getScannable();
            conversationId = verifyInfoRealm.getConversationId();
        }
    }

    /**
     * Always returns a new instance, never the argument itself, so later setter calls on one do
     * not affect the other. The copied strings are shared, but they are immutable.
     */
    public static VerifyCodeInfo toVerifyCodeInfo(VerifyCodeInfo verifyCodeInfo){
        VerifyCodeInfo codeInfo = new VerifyCodeInfo();
        codeInfo.setVerify(false);
        if(verifyCodeInfo != null){
            codeInfo.setVerify(verifyCodeInfo.isVerify());
            codeInfo.setIdentifier(verifyCodeInfo.getIdentifier());
            codeInfo.setVerifyCode(verifyCodeInfo.getVerifyCode());
            codeInfo.setScannable(verifyCodeInfo.getScannable());
            codeInfo.setConversationId(verifyCodeInfo.getConversationId());
        }
        return codeInfo;
    }

    public VerifyCodeInfo(){}

    public String getConversationId() {
        return conversationId;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getScannable() {
        return scannable;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public boolean isVerify() {
        return verify;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setScannable(String scannable) {
        this.scannable = scannable;
    }

    public void setVerify(boolean verify) {
        this.verify = verify;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }
}

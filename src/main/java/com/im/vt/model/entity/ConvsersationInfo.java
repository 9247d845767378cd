package com.im.vt.model.entity;

import java.util.List;

/**
 * A private conversation created by the server (organization friend or private letter), from the
 * notice JSON.
 */
public class ConvsersationInfo {

    private String conversionId;
    private String name;
    private String avatar;
    private List<UserInfo> userInfo;

    public String getAvatar() {
        return avatar;
    }

    public String getConversionId() {
        return conversionId;
    }

    public String getName() {
        return name;
    }

    public List<UserInfo> getUserInfo() {
        return userInfo;
    }

    public static class UserInfo {
        private String identifier;

        public String getIdentifier() {
            return identifier;
        }
    }
}

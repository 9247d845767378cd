package com.im.vt.model.entity;

/**
 * A member named in a group notice (e.g. the new owner when the owner quits).
 */
public class GroupMessageUserInfo {

    private String identifier;
    private String lastName;

    public String getIdentifier() {
        return identifier;
    }

    public String getLastName() {
        return lastName;
    }
}

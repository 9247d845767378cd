package com.im.vt;

/**
 * Server environment the app talks to.
 */
public enum ServerEnum {
    OFFICIAL,
    UAT,
    BETA,
    DEVELOP
}

/*
 * Gives each authority level a fixed int code from 0 to 5. authStatusOfValue scans the constants
 * for a matching code and returns def for any other value, such as 9 or -1.
 */
package com.im.vt.ui.organization.power;

public enum AuthStatus {

    def(0),
    addressList(1),
    personnel(2),
    externalContact(3),
    company(4),
    admin(5);

    private int value;

    AuthStatus(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

    public static AuthStatus authStatusOfValue(int value) {

        AuthStatus authStatuss[] = AuthStatus.values();
        for (int i = 0, len = authStatuss.length; i < len; i++) {
            if (authStatuss[i].getValue() == value) {
                return authStatuss[i];

            }
        }
        return def;
    }
}

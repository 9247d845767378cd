/*
 * Maps the integer role numbers sent by the server to enum constants; roleOfValue scans values()
 * and falls back to def for any number not listed, so it never returns null.
 */
package com.im.vt.ui.organization.power;

// 默认0 企业创建者（管理员）mainAdmin = 1）、系统管理员(admin = 2)、二级管理员(master = 3)、三级管理员 (manager = 4）、普通成员（employee = 5）。
public enum Role {
    def(0),
    mainAdmin(1),
    admin(2),
    master(3),
    manager(4),
    employee(5),
    ;

    private int value = 0;

    private Role(int value) {
        this.value = value;
    }

    /**
     * @return value
     */
    public final int getValue() {
        return value;
    }
    public static Role roleOfValue(int value) {
        for(Role item : values()){
            if(item.getValue() == value)
                return item;
        }
        return def;
    }
}

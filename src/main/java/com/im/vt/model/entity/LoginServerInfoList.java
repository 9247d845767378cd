/*
 * Wraps a list of login server entries; the list stays null until setList is called.
 */
package com.im.vt.model.entity;

import java.util.List;

public class LoginServerInfoList {
    List<LoginServerInfo> list;

    public List<LoginServerInfo> getList() {
        return list;
    }

    public void setList(List<LoginServerInfo> list) {
        this.list = list;
    }
}

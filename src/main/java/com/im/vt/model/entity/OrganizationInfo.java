package com.im.vt.model.entity;

import java.io.Serializable;

/**
 * A department (id and name) an employee belongs to.
 */
public class OrganizationInfo implements Serializable {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}

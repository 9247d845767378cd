/*
 * A Serializable pair of id and name for one office address, both set and read through plain
 * accessors with no checks.
 */
package com.im.vt.model.entity;

import java.io.Serializable;

/**
 * An office address of an organization.
 */
public class OfficeLocation implements Serializable {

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

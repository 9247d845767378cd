package com.im.vt.model.entity;

/**
 * A status tag the user can show (e.g. busy). System tags cannot be deleted.
 */
public class UserWorkStatus {

    private long id;
    private String name;
    private boolean system;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSystem() {
        return system;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSystem(boolean system) {
        this.system = system;
    }
}

package com.im.vt.model.entity;

/**
 * A custom field of an external contact (defined by the organization) and the value typed in.
 */
public class ExternalContactField {

    private final int id;
    private final String name;
    private final boolean system;
    private String info;

    public ExternalContactField(int id, String name, boolean system) {
        this.id = id;
        this.name = name;
        this.system = system;
    }

    public int getId() {
        return id;
    }

    public String getInfo() {
        return info;
    }

    public String getName() {
        return name;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}

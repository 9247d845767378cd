package com.im.vt.model.entity;

import java.io.Serializable;

/**
 * One selectable option of an organization list (label, office location, post group, external
 * contact field). system options cannot be removed; required ones are shown as mandatory.
 */
public class ItemOption implements Serializable {

    private int id;
    private String name;
    private boolean system;
    private boolean required;
    private boolean needShowOption;

    public ItemOption(int id, String name, boolean system, boolean required) {
        this.id = id;
        this.name = name;
        this.system = system;
        this.required = required;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isNeedShowOption() {
        return needShowOption;
    }

    public boolean isRequired() {
        return required;
    }

    public boolean isSystem() {
        return system;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNeedShowOption(boolean needShowOption) {
        this.needShowOption = needShowOption;
    }
}

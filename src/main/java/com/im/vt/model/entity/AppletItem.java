/*
 * Public-field holder for an applet's id, icon, description, name and url.
 */
package com.im.vt.model.entity;

public class AppletItem {
    public String appletId;
    public String icon;
    public String desc;
    public String name;
    public String url;
}

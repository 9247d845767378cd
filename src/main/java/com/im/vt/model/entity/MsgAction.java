/*
 * Describes one action entry: an int icon, a function name, a numeric id, and flags for icon
 * wrapping and a red dot. Only showRedDot can change after construction.
 */
package com.im.vt.model.entity;

public class MsgAction {
    private int icon;
    private String funcName;
    private int id;
    private boolean isWrapIcon;
    private boolean showRedDot;

    /**
     * Delegates to the four-argument form, so isWrapIcon becomes false and showRedDot keeps its
     * default of false.
     */
    public MsgAction(int icon, String funcName, int id) {
        this(icon, funcName, id, false);
    }

    public String getFuncName() {
        return funcName;
    }

    public int getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public boolean isShowRedDot() {
        return showRedDot;
    }

    public boolean isWrapIcon() {
        return isWrapIcon;
    }

    public void setShowRedDot(boolean showRedDot) {
        this.showRedDot = showRedDot;
    }

    /**
     * Leaves showRedDot false; setShowRedDot or the five-argument form turns it on.
     */
    public MsgAction(int icon, String funcName, int id, boolean isWrapIcon) {
        this.icon = icon;
        this.funcName = funcName;
        this.id = id;
        this.isWrapIcon = isWrapIcon;
    }

    public MsgAction(int icon, String funcName, int id, boolean isWrapIcon, boolean showRedDot) {
        this.icon = icon;
        this.funcName = funcName;
        this.id = id;
        this.isWrapIcon = isWrapIcon;
        this.showRedDot = showRedDot;
    }
}

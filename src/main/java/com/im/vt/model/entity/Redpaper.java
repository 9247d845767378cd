/*
 * Plain record for one Redpaper entry, with avatar, identifier, name, amount, a best-entry flag
 * and a time. money is held as a String, so any numeric parsing or arithmetic happens outside this
 * class.
 */
package com.im.vt.model.entity;

public class Redpaper {

    String avatar;
    String identifier;
    String money;
    String name;
    /**
     * Read through isBest and written through setBest; the flag defaults to false until set.
     */
    boolean isBest;
    /**
     * A raw long with no unit stated here; it defaults to 0 until setTime is called.
     */
    long time;

    public String getAvatar() {
        return avatar;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getMoney() {
        return money;
    }

    public String getName() {
        return name;
    }

    public long getTime() {
        return time;
    }

    public boolean isBest() {
        return isBest;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBest(boolean best) {
        isBest = best;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTime(long time) {
        this.time = time;
    }
}

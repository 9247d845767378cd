/*
 * Serializable record for one overall-search result. It carries display text, an avatar, a
 * keyword, a numeric key, a time, type codes, and three string lists (urls, names and ids).
 * copyOverallSearchInfo fills this instance from another one, and the rest is plain getters and
 * setters.
 */
package com.im.vt.model.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class OverallSearchInfo implements Serializable {
   String id;
   String avatar;
   String info;
   String title;
   String remark;
   String keyWord;
   /**
    * A numeric key kept apart from the string id; copyOverallSearchInfo carries both.
    */
   long keyID;

   String lastName;
   String firstName;

   long time;

   int type;
   int chatType;

    /**
     * These lists start as null and are only ever replaced whole by their setters, never created
     * here.
     */
    ArrayList<String> urls;
    ArrayList<String> names;
    ArrayList<String> ids;

    /**
     * Copies into this object instead of returning a new one. remark is not copied, so this object
     * keeps its own remark. The urls, names and ids lists are stored by reference, so both objects
     * then share the same list instances, and a change through one shows in the other.
     */
    public void copyOverallSearchInfo(OverallSearchInfo overallSearchInfo) {
        setId(overallSearchInfo.getId());
        setAvatar(overallSearchInfo.getAvatar());
        setInfo(overallSearchInfo.getInfo());
        setKeyID(overallSearchInfo.getKeyID());
        setType(overallSearchInfo.getType());
        setTime(overallSearchInfo.getTime());
        setTitle(overallSearchInfo.getTitle());
        setKeyWord(overallSearchInfo.getKeyWord());
        setChatType(overallSearchInfo.getChatType());
        setLastName(overallSearchInfo.getLastName());
        setFirstName(overallSearchInfo.getFirstName());
        setUrls(overallSearchInfo.getUrls());
        setNames(overallSearchInfo.getNames());
        setIds(overallSearchInfo.getIds());
    }

    public String getAvatar() {
        return avatar;
    }

    public int getChatType() {
        return chatType;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns the stored list itself rather than a copy, and null until setIds has been called;
     * getUrls and getNames behave the same way.
     */
    public ArrayList<String> getIds() {
        return ids;
    }

    public String getInfo() {
        return info;
    }

    public long getKeyID() {
        return keyID;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public String getLastName() {
        return lastName;
    }

    public ArrayList<String> getNames() {
        return names;
    }

    public String getRemark() {
        return remark;
    }

    public long getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public ArrayList<String> getUrls() {
        return urls;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIds(ArrayList<String> ids) {
        this.ids = ids;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setKeyID(long keyID) {
        this.keyID = keyID;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setNames(ArrayList<String> names) {
        this.names = names;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrls(ArrayList<String> urls) {
        this.urls = urls;
    }

}

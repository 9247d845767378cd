/*
 * Plain data holder for a message search hit. It holds a title, the message text, the keyword to
 * highlight in it, an avatar reference and a sequence value, exposed as public fields and through
 * getters and setters.
 */
package com.im.vt.ui.search;

public class SearchMsgInfo {
    public String title;
    public String info;
    public String keyWord;
    public String avatar;
    public long sequence;

    public String getAvatar() {
        return avatar;
    }

    public String getInfo() {
        return info;
    }

    public String getKeyWord() {
        return keyWord;
    }

    /**
     * getSequenc and setSequenc read and write the sequence field.
     */
    public long getSequenc() {
        return sequence;
    }

    public String getTitle() {
        return title;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public void setSequenc(long sequenc) {
        this.sequence = sequenc;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

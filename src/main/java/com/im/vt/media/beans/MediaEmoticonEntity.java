/*
 * Holds data for one emoticon: an icon URI, an optional GIF URL and size, text content, an event
 * type, and ids for the emoticon and its package. Each constructor fills a different subset of
 * fields, and any field it skips keeps its Java default (null, 0 or false). Setters can fill the
 * remaining fields later. The only behaviour beyond storage is the int overload of setIconUri.
 */
package com.im.vt.media.beans;

public class MediaEmoticonEntity {

    /**
     * The url of big picture
     */
    private String mGifUrl;

    /**
     * The uri of icon
     */
    private String mIconUri;

    /**
     * The content of the emoticon
     */
    private String mContent;

    /**
     * The event type of the emoticon
     */
    private long mEventType;

    private long id; //emoticon的id
    private long packageId;
    private String name;
    private int width;
    private int height;
    /**
     * Only setGif changes this; no constructor sets it, so it starts false.
     */
    private boolean isGif;

    /**
     * Leaves mContent null and mEventType 0; isGif stays false even when a GIF URL is given.
     */
    public MediaEmoticonEntity(String gifurl, String iconuri, long id,
                               long packageId, String name, int width, int height) {
        mGifUrl = gifurl;
        mIconUri = iconuri;
        this.id = id;
        this.packageId = packageId;
        this.name = name;
        this.width = width;
        this.height = height;
    }

    /**
     * Every field keeps its default here: strings null, numbers 0, isGif false.
     */
    public MediaEmoticonEntity() {

    }

    public MediaEmoticonEntity(String iconUri, String content) {
        this.mIconUri = iconUri;
        this.mContent = content;
    }

    public MediaEmoticonEntity(String content) {
        this.mContent = content;
    }

    /**
     * Constructor
     *
     * @param eventType The type of the event
     * @param iconUri   The uri of icon
     * @param content   The content of the emoticon
     */
    public MediaEmoticonEntity(long eventType, String iconUri, String content) {
        this.mEventType = eventType;
        this.mIconUri = iconUri;
        this.mContent = content;
    }

    public String getContent() {
        return mContent;
    }

    public void setContent(String mContent) {
        this.mContent = mContent;
    }

    public long getEventType() {
        return mEventType;
    }

    public void setEventType(long mEventType) {
        this.mEventType = mEventType;
    }

    public void setGif(boolean gif) {
        isGif = gif;
    }

    public String getGifUrl() {
        return mGifUrl;
    }

    public void setGifUrl(String mGifUrl) {
        this.mGifUrl = mGifUrl;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getIconUri() {
        return mIconUri;
    }

    public void setIconUri(String mIconUri) {
        this.mIconUri = mIconUri;
    }

    /**
     * Overload resolution sends an int argument here instead of the String version, and the id is
     * stored as its decimal text, e.g. 42 becomes "42".
     */
    public void setIconUri(int emotionId) {
        this.mIconUri = "" + emotionId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getPackageId() {
        return packageId;
    }

    public void setPackageId(long packageId) {
        this.packageId = packageId;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public boolean isGif() {
        return isGif;
    }
}

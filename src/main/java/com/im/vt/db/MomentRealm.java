/*
 * Persists one moments post as a Realm row keyed by a numeric id. Images, likes, comments,
 * mentions and location are each stored as a single string, so the code that fills them must
 * encode and decode the list content itself. The flags and timestamps are plain columns that are
 * written only through the setters.
 */
package com.im.vt.db;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class MomentRealm extends RealmObject {

    /**
     * Because the id is a primitive long it defaults to 0, so every object saved without calling
     * setId shares the key 0 and those objects collide.
     */
    @PrimaryKey
    private long id;

    /**
     * the identify of visitor. if visitor is current user, identify is empty.
     */
    private String identify;

    private boolean isFriend;

    private String sender;//attenderId

    private String content;

    /**
     * A single string column holds all the media of the post, and isVideo says how that string
     * should be read.
     */
    private String images;

    private String likeList;

    private String comments;

    private long time;

    private String geo;

    private String atList;

    /**
     * expireAt stays 0 unless it is set, and this class does nothing to remove expired rows.
     */
    private long expireAt;

    private boolean isVideo;

    private boolean isLike;

    public String getIdentify() {
        return identify;
    }

    public void setIdentify(String identify) {
        this.identify = identify;
    }

    public boolean isFriend() {
        return isFriend;
    }

    public void setFriend(boolean friend) {
        isFriend = friend;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLikeList() {
        return likeList;
    }

    public void setLikeList(String likeList) {
        this.likeList = likeList;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public boolean isLike() {
        return isLike;
    }

    public void setLike(boolean like) {
        isLike = like;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getGeo() {
        return geo;
    }

    public void setGeo(String geo) {
        this.geo = geo;
    }

    public String getAtList() {
        return atList;
    }

    public void setAtList(String atList) {
        this.atList = atList;
    }

    public boolean isVideo() {
        return isVideo;
    }

    public void setVideo(boolean video) {
        isVideo = video;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public long getExpireAt() {
        return expireAt;
    }

    public void setExpireAt(long expireAt) {
        this.expireAt = expireAt;
    }
}

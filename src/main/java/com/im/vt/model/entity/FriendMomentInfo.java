/*
 * Models one friend moment post: its text, images, mentioned contacts, liking contacts, comments,
 * author, times, like and video flags, and location. toFriendMomentInfo builds it from a protobuf
 * Moment.MomentInfo by converting each nested contact, comment, image and geo message into the
 * app's own entity types. Like and comment counts come from the list sizes. The object is passed
 * between components as a Parcelable, and the Parcel constructor must read fields in the same
 * order writeToParcel writes them.
 */
package com.im.vt.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.vt.common.proto.Contact;
import com.vt.common.proto.Moment;

import java.util.ArrayList;
import java.util.List;

public class FriendMomentInfo implements Parcelable {
    /**
     * Lists are held as ArrayList so they match what the setters take and what
     * createTypedArrayList returns when unparceling.
     */
    ArrayList<CommentEntity> commentEntities;
    ArrayList<FileInfo> imgUrl;
    ArrayList<ContactEntity> at, likeContact;
    long id, publishTime, expireAt;
    ContactEntity contactInfo;
    String content;
    Geo geo;
    boolean like, video;

    /**
     * Converts the message in passes: mentioned contacts, liking contacts and comments are each
     * mapped item by item in their original order, then images, and finally the scalar fields are
     * copied.
     */
    public static FriendMomentInfo toFriendMomentInfo(Moment.MomentInfo momentInfo) {
        FriendMomentInfo info = new FriendMomentInfo();
        List<Contact.ContactInfo> atList = momentInfo.getAtList();
        ArrayList<ContactEntity> atInfo = new ArrayList<>();
        for (Contact.ContactInfo item : atList) {
            atInfo.add(ContactEntity.toContactEntityBy(item));
        }
        List<Contact.ContactInfo> likeContactList = momentInfo.getLikeContactList();
        ArrayList<ContactEntity> likeContact = new ArrayList<>();
        for (Contact.ContactInfo item : likeContactList) {
            likeContact.add(ContactEntity.toContactEntityBy(item));
        }
        List<Moment.CommentInfo> commentList = momentInfo.getCommentList();
        ArrayList<CommentEntity> entities = new ArrayList<>();
        for (Moment.CommentInfo item : commentList) {
            entities.add(CommentEntity.toCommentEntity(item));
        }
        // Only width, height and url are taken from each image message; other FileInfo fields stay
        // at defaults. Those three are exactly what FileInfo writes to a Parcel, so the images
        // come through parceling whole.
        ArrayList<FileInfo> fileInfos = new ArrayList<>();
        for (Moment.ImgInfo imgInfo : momentInfo.getImgInfoList()) {
            FileInfo fileInfo = new FileInfo();
            fileInfo.setWidth(imgInfo.getWidth());
            fileInfo.setHeight(imgInfo.getHeight());
            fileInfo.setUri(imgInfo.getUrl());
            fileInfos.add(fileInfo);
        }
        info.setImgUrl(fileInfos);
        info.setCommentEntities(entities);
        info.setContactInfo(ContactEntity.toContactEntityBy(momentInfo.getContactInfo()));
        info.setAt(atInfo);
        info.setLikeContact(likeContact);
        info.setLike(momentInfo.getLike());
        info.setContent(momentInfo.getContent());
        info.setId(momentInfo.getId());
        info.setPublishTime(momentInfo.getPublishTime());
        info.setExpireAt(momentInfo.getExpireAt());
        info.setVideo(momentInfo.getVideo());
        // Geo.toGeo returns null for a null argument and otherwise a Geo copy of all nine location
        // strings.
        info.setGeo(Geo.toGeo(momentInfo.getGeo()));
        return info;
    }

    public FriendMomentInfo() {
    }


    public List<ContactEntity> getAt() {
        return at;
    }

    /**
     * A null comment list counts as zero comments, so callers need no null check.
     */
    public int getCommentCount() {
        return commentEntities == null ? 0 : commentEntities.size();
    }

    public List<CommentEntity> getCommentEntities() {
        return commentEntities;
    }

    public ContactEntity getContactInfo() {
        return contactInfo;
    }

    public String getContent() {
        return content;
    }

    public long getExpireAt() {
        return expireAt;
    }

    public Geo getGeo() {
        return geo;
    }

    public long getId() {
        return id;
    }

    public List<FileInfo> getImgUrl() {
        return imgUrl;
    }

    public ArrayList<ContactEntity> getLikeContact() {
        return likeContact;
    }

    /**
     * A null list of liking contacts counts as zero likes.
     */
    public int getLikeCount() {
        return likeContact == null ? 0 : likeContact.size();
    }

    public long getPublishTime() {
        return publishTime;
    }

    public boolean isLike() {
        return like;
    }

    public boolean isVideo() {
        return video;
    }

    public void setAt(ArrayList<ContactEntity> at) {
        this.at = at;
    }

    public void setCommentEntities(ArrayList<CommentEntity> commentEntities) {
        this.commentEntities = commentEntities;
    }

    public void setContactInfo(ContactEntity contactInfo) {
        this.contactInfo = contactInfo;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setExpireAt(long expireAt) {
        this.expireAt = expireAt;
    }

    public void setGeo(Geo geo) {
        this.geo = geo;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImgUrl(ArrayList<FileInfo> imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    public void setLikeContact(ArrayList<ContactEntity> likeContact) {
        this.likeContact = likeContact;
    }

    public void setPublishTime(long publishTime) {
        this.publishTime = publishTime;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }

    /**
     * Covers most fields but leaves out geo.
     */
    @Override
    public String toString() {
        return "FriendMomentInfo{" +
                "content='" + content + '\'' +
                ", imgUrl=" + imgUrl +
                ", at=" + at +
                ", id=" + id +
                ", contactInfo=" + contactInfo +
                ", likeContact=" + likeContact +
                ", commentEntities=" + commentEntities +
                ", publishTime=" + publishTime +
                ", like=" + like +
                ", expireAt=" + expireAt +
                ", video=" + video +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here (content, images, mentions, id, author, likers, comments, publish time, like,
     * expiry, video, geo) differs from field declaration order; the constructor below follows this
     * order exactly. Booleans go out as bytes 1 or 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.content);
        dest.writeTypedList(this.imgUrl);
        dest.writeTypedList(this.at);
        dest.writeLong(this.id);
        // writeParcelable records the class with the value, so the reader passes a class loader to
        // rebuild the author and, later, the geo.
        dest.writeParcelable(this.contactInfo, 0);
        dest.writeTypedList(this.likeContact);
        dest.writeTypedList(this.commentEntities);
        dest.writeLong(this.publishTime);
        dest.writeByte(this.like ? (byte) 1 : (byte) 0);
        dest.writeLong(this.expireAt);
        dest.writeByte(this.video ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.geo, 0);
    }

    /**
     * Reads fields in the exact order writeToParcel writes them; any nonzero byte reads as true
     * for like and video.
     */
    public FriendMomentInfo(Parcel in) {
        this.content = in.readString();
        this.imgUrl = in.createTypedArrayList(FileInfo.CREATOR);
        this.at = in.createTypedArrayList(ContactEntity.CREATOR);
        this.id = in.readLong();
        this.contactInfo = in.readParcelable(ContactEntity.class.getClassLoader());
        this.likeContact = in.createTypedArrayList(ContactEntity.CREATOR);
        this.commentEntities = in.createTypedArrayList(CommentEntity.CREATOR);
        this.publishTime = in.readLong();
        this.like = in.readByte() != 0;
        this.expireAt = in.readLong();
        this.video = in.readByte() != 0;
        this.geo = in.readParcelable(Geo.class.getClassLoader());
    }

    public static final Creator<FriendMomentInfo> CREATOR = new Creator<FriendMomentInfo>() {
        @Override
        public FriendMomentInfo createFromParcel(Parcel source) {
            return new FriendMomentInfo(source);
        }

        @Override
        public FriendMomentInfo[] newArray(int size) {
            return new FriendMomentInfo[size];
        }
    };
}

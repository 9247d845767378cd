/*
 * Turns Circle.Blog protobuf messages into feed items and lets those items travel between Android
 * components as Parcelables. toBlogVideoItem copies the author fields from the blog's contact
 * info, the post counters, geo, video flag and @-mentions into a new item, and picks a cover url.
 * toBlogVideoItemList maps a whole list the same way. writeToParcel and the Parcel constructor
 * must keep the same field order; CREATOR ties them to the Parcelable machinery. videoUrl, width,
 * height and blogStatus are not filled from the blog, so they keep their defaults unless set.
 */
package com.im.vt.model.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.vt.common.proto.Circle;
import com.vt.common.proto.Contact;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BlogVideoItem extends BaseVideoItem implements Parcelable, Serializable {
    /**
     * This private TAG hides BaseVideoItem's private TAG of the same name; each class sees only
     * its own.
     */
    private static final String TAG = BlogVideoItem.class.getSimpleName();

    /**
     * createFromParcel delegates to the Parcel constructor; newArray returns an array of the
     * requested size whose slots are all null.
     */
    public static final Parcelable.Creator<BlogVideoItem> CREATOR = new Parcelable.Creator<BlogVideoItem>() {
        @Override
        public BlogVideoItem createFromParcel(Parcel source) {
            return new BlogVideoItem(source);
        }

        @Override
        public BlogVideoItem[] newArray(int size) {
            return new BlogVideoItem[size];
        }
    };

    String videoUrl;
    String content;
    String coverUrl;

    int width;
    int height;

    long id;
    long publishTime;
    long likeQuantity;

    int blogStatus;

    boolean like;

    String avatar;
    String firstName;
    String lastName;
    String identifier;
    String remark;


    long collectQuantity;
    boolean collect;
    long commentQuantity;

    /**
     * Written with writeParcelable and read with Geo's class loader, so Geo must stay Parcelable
     * for the round trip to work.
     */
    Geo geo;

    /**
     * Filled by toBlogVideoItem from the blog's mention list; at and vtId are not written by
     * writeToParcel, so an item rebuilt from a Parcel has both null.
     */
    List<ContactEntity> at;

    String vtId;

    /**
     * 区分视频或图片
     */
    boolean video;

    public BlogVideoItem() {
    }

    /**
     * blog.getContactInfo() supplies the avatar, first and last name, remark, identifier and vtId;
     * the counters, like and collect flags, geo and video flag come from the blog itself.
     */
    public static BlogVideoItem toBlogVideoItem(Circle.Blog blog) {
        BlogVideoItem item = new BlogVideoItem();
        item.setAvatar(blog.getContactInfo().getAvatar());
        item.setContent(blog.getContent());
        // The cover url comes from the cover info if its url is non-empty, then from the first
        // image, and otherwise is ""; for example, an empty cover url with two images gives image
        // 0's url.
        if (blog.getCoverInfo() != null
                && !TextUtils.isEmpty(blog.getCoverInfo().getUrl())) {
            item.setCoverUrl(blog.getCoverInfo().getUrl());
        } else if (blog.getImgInfoCount() > 0) {
            item.setCoverUrl(blog.getImgInfo(0).getUrl());
        } else {
            item.setCoverUrl("");
        }
        item.setFirstName(blog.getContactInfo().getFirstName());
        item.setLastName(blog.getContactInfo().getLastName());
        item.setRemark(blog.getContactInfo().getRemark());
        item.setId(blog.getId());
        item.setIdentifier(blog.getContactInfo().getIdentifier());
        item.setLike(blog.getLike());
        item.setGeo(Geo.toGeo(blog.getGeo()));
        item.setPublishTime(blog.getPublishTime());
        item.setLikeQuantity(blog.getLikeQuantity());
        item.setCollectQuantity(blog.getCollectQuantity());
        item.setCollect(blog.getCollect());
        item.setCommentQuantity(blog.getCommentQuantity());
        item.setVtId(blog.getContactInfo().getVtId());
        item.setVideo(blog.getVideo());
        // Each mention is converted by ContactEntity.toContactEntityBy; a blog with no mentions
        // yields an empty, non-null list.
        List<ContactEntity> list = new ArrayList<>();
        for (Contact.ContactInfo info : blog.getAtList()) {
            list.add(ContactEntity.toContactEntityBy(info));
        }
        item.setAt(list);

        return item;
    }

    /**
     * Keeps input order and converts each blog with toBlogVideoItem; an empty input gives an empty
     * list.
     */
    public static List<BlogVideoItem> toBlogVideoItemList(List<Circle.Blog> blogs) {
        List<BlogVideoItem> list = new ArrayList<>();
        for (Circle.Blog blog : blogs) {
            list.add(toBlogVideoItem(blog));
        }
        return list;
    }


    @Override
    public int describeContents() {
        // 0 declares that the parcel holds no special objects such as file descriptors.
        return 0;
    }

    public List<ContactEntity> getAt() {
        return at;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getBlogStatus() {
        return blogStatus;
    }

    public long getCollectQuantity() {
        return collectQuantity;
    }

    public long getCommentQuantity() {
        return commentQuantity;
    }

    public String getContent() {
        return content;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getFirstName() {
        return firstName;
    }

    public Geo getGeo() {
        return geo;
    }

    public int getHeight() {
        return height;
    }

    public long getId() {
        return id;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getLastName() {
        return lastName;
    }

    public long getLikeQuantity() {
        return likeQuantity;
    }

    public long getPublishTime() {
        return publishTime;
    }

    public String getRemark() {
        return remark;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVtId() {
        return vtId;
    }

    public int getWidth() {
        return width;
    }

    public boolean isCollect() {
        return collect;
    }

    public boolean isLike() {
        return like;
    }

    public boolean isVideo() {
        return video;
    }

    public void setAt(List<ContactEntity> at) {
        this.at = at;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBlogStatus(int blogStatus) {
        this.blogStatus = blogStatus;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }

    public void setCollectQuantity(long collectQuantity) {
        this.collectQuantity = collectQuantity;
    }

    public void setCommentQuantity(long commentQuantity) {
        this.commentQuantity = commentQuantity;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setGeo(Geo geo) {
        this.geo = geo;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    public void setLikeQuantity(long likeQuantity) {
        this.likeQuantity = likeQuantity;
    }

    public void setPublishTime(long publishTime) {
        this.publishTime = publishTime;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setVtId(String vtId) {
        this.vtId = vtId;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public String toString() {
        // Prints only the runtime class and videoUrl; before a url is set this is "class
        // com.im.vt.model.entity.BlogVideoItem, videoUrl[null]".
        return getClass() + ", videoUrl[" + videoUrl + "]";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.content);
        dest.writeString(this.videoUrl);
        dest.writeString(this.coverUrl);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeLong(this.id);
        dest.writeLong(this.publishTime);
        dest.writeLong(this.likeQuantity);
        dest.writeInt(this.blogStatus);
        dest.writeByte(this.like ? (byte) 1 : (byte) 0);
        dest.writeString(this.avatar);
        dest.writeString(this.firstName);
        dest.writeString(this.lastName);
        dest.writeString(this.identifier);
        dest.writeString(this.remark);
        dest.writeLong(this.collectQuantity);
        dest.writeByte(this.collect ? (byte) 1 : (byte) 0);
        dest.writeLong(this.commentQuantity);
        dest.writeParcelable(this.geo, flags);
        dest.writeByte(this.video ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads in exactly the order writeToParcel writes. Any non-zero byte reads as true, and fields
     * not in the parcel stay at their defaults.
     */
    public BlogVideoItem(Parcel in) {
        this.content = in.readString();
        this.videoUrl = in.readString();
        this.coverUrl = in.readString();
        this.width = in.readInt();
        this.height = in.readInt();
        this.id = in.readLong();
        this.publishTime = in.readLong();
        this.likeQuantity = in.readLong();
        this.blogStatus = in.readInt();
        this.like = in.readByte() != 0;
        this.avatar = in.readString();
        this.firstName = in.readString();
        this.lastName = in.readString();
        this.identifier = in.readString();
        this.remark = in.readString();
        this.collectQuantity = in.readLong();
        this.collect = in.readByte() != 0;
        this.commentQuantity = in.readLong();
        this.geo = in.readParcelable(Geo.class.getClassLoader());
        this.video = in.readByte() != 0;
    }
}

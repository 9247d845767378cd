/*
 * Turns a server moment notification for @-mentions, likes, comments and replies into a model
 * object, and carries it between Android components as a Parcelable. toMomentNotice parses the
 * notification's content bytes as the protobuf message that matches its notify type. It then fills
 * time, contact, the related moment and, for comments and replies, the comment. The parcel
 * constructor and writeToParcel must handle the same fields in the same order.
 */
package com.im.vt.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.vt.common.proto.Moment;

public class MomentNotice implements Parcelable {

    /**
     * Android uses this factory to recreate notices from a parcel and to allocate arrays of them.
     */
    public static final Creator<MomentNotice> CREATOR = new Creator<MomentNotice>() {
        @Override
        public MomentNotice createFromParcel(Parcel source) {
            return new MomentNotice(source);
        }

        @Override
        public MomentNotice[] newArray(int size) {
            return new MomentNotice[size];
        }
    };
    ContactEntity contactEntity;
    int noticeType;
    CommentEntity childComment;
    CommentEntity parentComment;
    FriendMomentInfo blog;
    long time;

    long id;

    /**
     * Unknown notify types are not rejected: no branch runs, so the result keeps time 0 and null
     * contact, blog and comment but still records the type and id.
     */
    public static MomentNotice toMomentNotice(Moment.MomentNotify circleNotify) {
        MomentNotice momentNotice = new MomentNotice();
        // A parse failure of the content bytes lands in the catch below and makes the whole method
        // return null, so callers must handle a null result.
        try {
            long time = 0;
            CommentEntity commentEntity = null;
            ContactEntity contactEntity = null;
            FriendMomentInfo blog = null;

            // Each branch parses the same content bytes as a different protobuf type, so each
            // notify code must stay paired with its message type.
            if (circleNotify.getNotifyType() == 10801) {
                //@提醒
                Moment.MomentAtMeMsg ref = Moment.MomentAtMeMsg.parseFrom(circleNotify.getContent());
                time = ref.getTime();
                contactEntity = ContactEntity.toContactEntityBy(ref.getContactInfo());
                blog = FriendMomentInfo.toFriendMomentInfo(ref.getMomentInfo());
            } else if (circleNotify.getNotifyType() == 10802) {
                //点赞提醒
                Moment.LikeMomentMsg ref = Moment.LikeMomentMsg.parseFrom(circleNotify.getContent());
                time = ref.getTime();
                contactEntity = ContactEntity.toContactEntityBy(ref.getContactInfo());
                blog = FriendMomentInfo.toFriendMomentInfo(ref.getMomentInfo());
            } else if (circleNotify.getNotifyType() == 10803) {
                //评论提醒
                Moment.CommentOnMomentMsg ref = Moment.CommentOnMomentMsg.parseFrom(circleNotify.getContent());
                time = ref.getTime();
                commentEntity = CommentEntity.toCommentEntity(ref.getCommentInfo());
                contactEntity = ContactEntity.toContactEntityBy(ref.getContactInfo());
                blog = FriendMomentInfo.toFriendMomentInfo(ref.getMomentInfo());
            } else if (circleNotify.getNotifyType() == 10804) {
                //回复评论提醒
                Moment.ReplayToCommentMsg ref = Moment.ReplayToCommentMsg.parseFrom(circleNotify.getContent());
                time = ref.getTime();
                // For a reply notice, the stored comment is taken from the message's reply field.
                commentEntity = CommentEntity.toCommentEntity(ref.getReplay());
                contactEntity = ContactEntity.toContactEntityBy(ref.getContactInfo());
                blog = FriendMomentInfo.toFriendMomentInfo(ref.getMomentInfo());
            }

            momentNotice.setTime(time);
            // childComment is always cleared here; the comment from a comment or reply notice goes
            // into parentComment instead.
            momentNotice.setChildComment(null);
            momentNotice.setParentComment(commentEntity);
            momentNotice.setBlog(blog);
            momentNotice.setNoticeType(circleNotify.getNotifyType());
            momentNotice.setContactEntity(contactEntity);
            momentNotice.setId(circleNotify.getId());
            return momentNotice;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public MomentNotice() {
    }

    /**
     * Reads in the order writeToParcel wrote: notice type, child comment, parent comment, blog.
     * contact, time and id are not in the parcel and come back as null and 0.
     */
    public MomentNotice(Parcel source) {
        this.noticeType = source.readInt();
        this.childComment = source.readParcelable(CommentEntity.class.getClassLoader());
        this.parentComment = source.readParcelable(CommentEntity.class.getClassLoader());
        this.blog = source.readParcelable(BlogVideoItem.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public FriendMomentInfo getBlog() {
        return blog;
    }

    public CommentEntity getChildComment() {
        return childComment;
    }

    public ContactEntity getContactEntity() {
        return contactEntity;
    }

    public long getId() {
        return id;
    }

    public int getNoticeType() {
        return noticeType;
    }

    public CommentEntity getParentComment() {
        return parentComment;
    }

    public long getTime() {
        return time;
    }

    public void setBlog(FriendMomentInfo blog) {
        this.blog = blog;
    }

    public void setChildComment(CommentEntity childComment) {
        this.childComment = childComment;
    }

    public void setContactEntity(ContactEntity contactEntity) {
        this.contactEntity = contactEntity;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setNoticeType(int noticeType) {
        this.noticeType = noticeType;
    }

    public void setParentComment(CommentEntity parentComment) {
        this.parentComment = parentComment;
    }

    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the contract with the parcel constructor; a new field must be written here
        // and read at the same position there.
        dest.writeInt(this.noticeType);
        dest.writeParcelable(this.childComment, flags);
        dest.writeParcelable(this.parentComment, flags);
        dest.writeParcelable(this.blog, flags);
    }

}

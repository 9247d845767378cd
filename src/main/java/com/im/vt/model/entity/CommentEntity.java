/*
 * Models a circle or moment comment with its sender, reply target, like state, counts and a list
 * of child replies, built from Circle.Comment or Moment.CommentInfo messages and made Parcelable
 * for passing between Android components. toCommentList turns a list of Circle comments into
 * entities, attaching each comment's recent reply as its only child and setting childHasMore when
 * sonComment exceeds the one child held. The flags isError, childHasMore and childHasRefresh are
 * not read from either message; they live in this object and its parcel. writeToParcel and the
 * Parcel constructor must handle the fields in the same order.
 */
package com.im.vt.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.vt.common.proto.Circle;
import com.vt.common.proto.Moment;

import java.util.ArrayList;
import java.util.List;

public class CommentEntity implements Parcelable {

   long blogId;
   List<CommentEntity> childComments;
   ContactEntity replyTo;
   ContactEntity sender;
   /**
    * Set only by its setter and the Parcel constructor; toCommentList puts the recent reply into
    * childComments, not here.
    */
   CommentEntity recentComment;
   String content;
   long id;
   long likeComment;
   boolean like;
   long publishTime;
   long replyToCommentId;
   long sonComment;
   boolean isError;
   boolean childHasMore;//获取子评论 是否还有更多
   boolean childHasRefresh; //子列表是否要刷新

   public CommentEntity() {
   }

   /**
    * Returns null for a null message or one whose blogId is 0 or below, which toCommentList relies
    * on to tell whether the recent-reply field holds a real comment. Sender and replyTo are
    * converted through ContactEntity.toContactEntityBy, while childComments, recentComment and the
    * three flags keep their defaults.
    */
   public static CommentEntity toCommentEntity(Circle.Comment comment) {
      if (comment == null || comment.getBlogId() <= 0) {
         return null;
      }
      CommentEntity commentEntity = new CommentEntity();
      commentEntity.setBlogId(comment.getBlogId());
      commentEntity.setContent(comment.getContent());
      commentEntity.setId(comment.getId());
      commentEntity.setLike(comment.getLike());
      commentEntity.setLikeComment(comment.getLikeComment());
      commentEntity.setPublishTime(comment.getPublishTime());
      commentEntity.setReplyTo(ContactEntity.toContactEntityBy(comment.getReplyTo()));
      commentEntity.setSender(ContactEntity.toContactEntityBy(comment.getSender()));
      commentEntity.setReplyToCommentId(comment.getReplyToCommentId());
      commentEntity.setSonComment(comment.getSonComment());
      return commentEntity;
   }

   /**
    * Converts each comment in input order into one output entry; an empty input gives an empty
    * list.
    */
   public static List<CommentEntity> toCommentList(List<Circle.Comment> commentList) {
      List<CommentEntity> commentEntityList = new ArrayList<>();
      for (Circle.Comment comment : commentList) {
         CommentEntity commentEntity = toCommentEntity(comment);
         // Each comment carries at most one recent reply, so the child list built below always has
         // size 1.
         CommentEntity recent = toCommentEntity(comment.getRecentComment());
         if (recent != null) {
            List<CommentEntity> childList = new ArrayList<>();
            childList.add(recent);
            // Example: sonComment 5 with one child held gives 5 > 1, so childHasMore becomes true
            // and more replies remain to fetch; sonComment 1 leaves it false.
            if (commentEntity.getSonComment() > childList.size()) {
               commentEntity.setChildHasMore(true);
            }
            commentEntity.setChildComments(childList);
         }
         commentEntityList.add(commentEntity);
      }

      return commentEntityList;
   }

   /**
    * Copies only content, id, publish time, reply target, sender and reply-to id; blogId, like
    * state, counts and children stay at 0, false or null. Unlike the Circle overload it checks
    * only for null, not blogId.
    */
   public static CommentEntity toCommentEntity(Moment.CommentInfo commentInfo) {
      if (commentInfo == null) {
         return null;
      }
      CommentEntity commentEntity = new CommentEntity();
      commentEntity.setContent(commentInfo.getContent());
      commentEntity.setId(commentInfo.getId());
      commentEntity.setPublishTime(commentInfo.getPublishTime());
      commentEntity.setReplyTo(ContactEntity.toContactEntityBy(commentInfo.getReplyTo()));
      commentEntity.setSender(ContactEntity.toContactEntityBy(commentInfo.getSender()));
      commentEntity.setReplyToCommentId(commentInfo.getReplyToCommentId());
      return commentEntity;
   }

   public long getBlogId() {
      return blogId;
   }

   /**
    * Creates and stores an empty list on first use, so callers can add to the result directly and
    * never receive null, even after a parcel round trip that restored a null list.
    */
   public List<CommentEntity> getChildComments() {
      if (childComments == null) {
         childComments = new ArrayList<>();
      }
      return childComments;
   }

   public String getContent() {
      return content;
   }

   public long getId() {
      return id;
   }

   public long getLikeComment() {
      return likeComment;
   }

   public long getPublishTime() {
      return publishTime;
   }

   public CommentEntity getRecentComment() {
      return recentComment;
   }

   public ContactEntity getReplyTo() {
      return replyTo;
   }

   public long getReplyToCommentId() {
      return replyToCommentId;
   }

   public ContactEntity getSender() {
      return sender;
   }

   public long getSonComment() {
      return sonComment;
   }

   public boolean isChildHasMore() {
      return childHasMore;
   }

   public boolean isChildHasRefresh() {
      return childHasRefresh;
   }

   public boolean isError() {
      return isError;
   }

   public boolean isLike() {
      return like;
   }

   public void setBlogId(long blogId) {
      this.blogId = blogId;
   }

   public void setChildComments(List<CommentEntity> childComments) {
      this.childComments = childComments;
   }

   public void setChildHasMore(boolean childHasMore) {
      this.childHasMore = childHasMore;
   }

   public void setChildHasRefresh(boolean childHasRefresh) {
      this.childHasRefresh = childHasRefresh;
   }

   public void setContent(String content) {
      this.content = content;
   }

   public void setError(boolean error) {
      isError = error;
   }

   public void setId(long id) {
      this.id = id;
   }

   public void setLike(boolean like) {
      this.like = like;
   }

   public void setLikeComment(long likeComment) {
      this.likeComment = likeComment;
   }

   public void setPublishTime(long publishTime) {
      this.publishTime = publishTime;
   }

   public void setRecentComment(CommentEntity recentComment) {
      this.recentComment = recentComment;
   }

   public void setReplyTo(ContactEntity replyTo) {
      this.replyTo = replyTo;
   }

   public void setReplyToCommentId(long replyToCommentId) {
      this.replyToCommentId = replyToCommentId;
   }

   public void setSender(ContactEntity sender) {
      this.sender = sender;
   }

   public void setSonComment(long sonComment) {
      this.sonComment = sonComment;
   }

   @Override
   public String toString() {
      return "{";
   }

   /**
    * Reads fields in exactly the order writeToParcel writes them; moving, adding or removing a
    * field on one side without the other misaligns every later read. Booleans travel as single
    * bytes, and any non-zero byte means true.
    */
   public CommentEntity(Parcel in) {
      this.id = in.readLong();
      this.publishTime = in.readLong();
      this.recentComment = in.readParcelable(CommentEntity.class.getClassLoader());
      this.sonComment = in.readLong();
      this.likeComment = in.readLong();
      this.blogId = in.readLong();
      this.replyToCommentId = in.readLong();
      this.replyTo = in.readParcelable(ContactEntity.class.getClassLoader());
      this.sender = in.readParcelable(ContactEntity.class.getClassLoader());
      this.like = in.readByte() != 0;
      this.content = in.readString();
      // Rebuilds the child comments recursively through CREATOR; a list written as null comes back
      // as null.
      this.childComments = in.createTypedArrayList(CommentEntity.CREATOR);
      this.isError = in.readByte() != 0;
      this.childHasMore = in.readByte() != 0;
      this.childHasRefresh = in.readByte() != 0;
   }

   /**
    * Android requires this exact name to recreate instances; the Parcel constructor also uses it
    * to rebuild the nested child list.
    */
   public static final Creator<CommentEntity> CREATOR = new Creator<CommentEntity>() {
      @Override
      public CommentEntity createFromParcel(Parcel source) {
         return new CommentEntity(source);
      }

      @Override
      public CommentEntity[] newArray(int size) {
         return new CommentEntity[size];
      }
   };

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel dest, int flags) {
      dest.writeLong(this.id);
      dest.writeLong(this.publishTime);
      dest.writeParcelable(this.recentComment, 0);
      dest.writeLong(this.sonComment);
      dest.writeLong(this.likeComment);
      dest.writeLong(this.blogId);
      dest.writeLong(this.replyToCommentId);
      dest.writeParcelable(this.replyTo, 0);
      dest.writeParcelable(this.sender, 0);
      dest.writeByte(this.like ? (byte) 1 : (byte) 0);
      dest.writeString(this.content);
      // writeTypedList writes each child through its own writeToParcel, so a nested reply chain
      // recurses once per level.
      dest.writeTypedList(this.childComments);
      dest.writeByte(this.isError ? (byte) 1 : (byte) 0);
      dest.writeByte(this.childHasMore ? (byte) 1 : (byte) 0);
      dest.writeByte(this.childHasRefresh ? (byte) 1 : (byte) 0);
   }
}

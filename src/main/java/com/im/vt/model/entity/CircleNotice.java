/*
 * Describes one circle notice (its type, time, related contact, blog item, and the parent and
 * child comments) and makes it Parcelable so it can pass between Android components. writeToParcel
 * and the Parcel constructor must stay in step: both handle noticeType, childComment,
 * parentComment and blog, in that order, and only these four fields travel through a parcel.
 */
package com.im.vt.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CircleNotice implements Parcelable {


   BlogVideoItem blog;
   CommentEntity childComment;
   ContactEntity contactEntity;
   int noticeType;
   CommentEntity parentComment;
   long time;

   public CircleNotice() {
   }

   @Override
   public int describeContents() {
      return 0;
   }

   public BlogVideoItem getBlog() {
      return blog;
   }

   public CommentEntity getChildComment() {
      return childComment;
   }

   public ContactEntity getContactEntity() {
      return contactEntity;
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

   public void setBlog(BlogVideoItem blog) {
      this.blog = blog;
   }

   public void setChildComment(CommentEntity childComment) {
      this.childComment = childComment;
   }

   public void setContactEntity(ContactEntity contactEntity) {
      this.contactEntity = contactEntity;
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

   /**
    * Reads in exactly the order writeToParcel writes; each nested object is read with its own
    * class loader so readParcelable can find its CREATOR, and a null written by writeParcelable
    * reads back as null.
    */
   public CircleNotice(Parcel in) {
      noticeType = in.readInt();
      childComment = in.readParcelable(CommentEntity.class.getClassLoader());
      parentComment = in.readParcelable(CommentEntity.class.getClassLoader());
      blog = in.readParcelable(BlogVideoItem.class.getClassLoader());
   }

   @Override
   public void writeToParcel(Parcel dest, int flags) {
      dest.writeInt(this.noticeType);
      dest.writeParcelable(this.childComment, flags);
      dest.writeParcelable(this.parentComment, flags);
      dest.writeParcelable(this.blog, flags);
   }

   /**
    * Android looks up this static field by name when unparceling, so it must stay public, static
    * and named CREATOR.
    */
   public static final Creator<CircleNotice> CREATOR = new Creator<CircleNotice>() {
      @Override
      public CircleNotice createFromParcel(Parcel source) {
         return new CircleNotice(source);
      }

      @Override
      public CircleNotice[] newArray(int size) {
         return new CircleNotice[size];
      }
   };
}

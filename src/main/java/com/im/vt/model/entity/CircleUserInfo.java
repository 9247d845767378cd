/*
 * Holds a user's circle profile: names, avatar, area, autograph, remark, the two follow flags, and
 * the fan, follow and like counts. toCircleUserInfo fills it from a Circle.CircleUserInfo message;
 * after that it is a plain mutable bean with direct getters and setters, and unlike the chat
 * entities it is neither Serializable nor Parcelable.
 */
package com.im.vt.model.entity;

import com.vt.common.proto.Circle;

public class CircleUserInfo {

   String area;
   String autograph;
   String avatar;
   /**
    * Counts are ints stored as given; nothing here ties them to the follow flags, so changing
    * follow leaves fansQuantity as it was.
    */
   int fansQuantity;
   String firstName;
   int followQuantity;
   /**
    * follow and followed are separate flags, each copied from the message's own value; neither is
    * derived from the other.
    */
   boolean follow;
   boolean followed;
   String identifier;
   String lastName;
   int likeQuantity;
   String remark;

   /**
    * Builds a new instance and copies all twelve fields from the message one by one; a null
    * message throws NullPointerException at the first getter.
    */
   public static CircleUserInfo toCircleUserInfo(Circle.CircleUserInfo userInfo) {
      CircleUserInfo circleUserInfo = new CircleUserInfo();
      circleUserInfo.setAutograph(userInfo.getAutograph());
      circleUserInfo.setAvatar(userInfo.getAvatar());
      circleUserInfo.setFirstName(userInfo.getFirstName());
      circleUserInfo.setRemark(userInfo.getRemark());
      circleUserInfo.setLastName(userInfo.getLastName());
      circleUserInfo.setFollow(userInfo.getFollow());
      circleUserInfo.setFollowed(userInfo.getFollowed());
      circleUserInfo.setIdentifier(userInfo.getIdentifier());
      circleUserInfo.setFansQuantity(userInfo.getFansQuantity());
      circleUserInfo.setFollowQuantity(userInfo.getFollowQuantity());
      circleUserInfo.setLikeQuantity(userInfo.getLikeQuantity());
      circleUserInfo.setArea(userInfo.getArea());
      return circleUserInfo;
   }

   public String getArea() {
      return area;
   }

   public String getAutograph() {
      return autograph;
   }

   public String getAvatar() {
      return avatar;
   }

   public int getFansQuantity() {
      return fansQuantity;
   }

   public String getFirstName() {
      return firstName;
   }

   public int getFollowQuantity() {
      return followQuantity;
   }

   public String getIdentifier() {
      return identifier;
   }

   public String getLastName() {
      return lastName;
   }

   public int getLikeQuantity() {
      return likeQuantity;
   }

   public String getRemark() {
      return remark;
   }

   public boolean isFollow() {
      return follow;
   }

   public boolean isFollowed() {
      return followed;
   }

   public void setArea(String area) {
      this.area = area;
   }

   public void setAutograph(String autograph) {
      this.autograph = autograph;
   }

   public void setAvatar(String avatar) {
      this.avatar = avatar;
   }

   public void setFansQuantity(int fansQuantity) {
      this.fansQuantity = fansQuantity;
   }

   public void setFirstName(String firstName) {
      this.firstName = firstName;
   }

   public void setFollow(boolean follow) {
      this.follow = follow;
   }

   public void setFollowQuantity(int followQuantity) {
      this.followQuantity = followQuantity;
   }

   public void setFollowed(boolean followed) {
      this.followed = followed;
   }

   public void setIdentifier(String identifier) {
      this.identifier = identifier;
   }

   public void setLastName(String lastName) {
      this.lastName = lastName;
   }

   public void setLikeQuantity(int likeQuantity) {
      this.likeQuantity = likeQuantity;
   }

   public void setRemark(String remark) {
      this.remark = remark;
   }
}

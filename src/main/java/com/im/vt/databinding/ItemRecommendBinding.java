/*
 * Holds typed, final references to the views of the item_recommend layout, so callers reach each
 * view without repeated id lookups. Either inflate overload builds the tree from
 * R.layout.item_recommend and passes its root to bind. bind resolves 33 child ids in a fixed order
 * and hands every view, plus the root twice, to the private constructor. If any child is absent,
 * bind throws instead of returning, so a returned binding never holds a missing child. Each
 * binding describes exactly one inflated tree, because every field is assigned once.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.component.view.ExpandableCharaTextView;
import com.im.vt.R;
import com.im.vt.widget.PendantImageView;
import com.im.vt.widget.likeanim.LikeButtonView;
import com.im.vt.widget.ninegrid.NineGridImageView;
import com.im.vt.widget.vlogvideo.VlogListPrepareVideoView;

public final class ItemRecommendBinding implements ViewBinding {
  /**
   * The inflated root returned by getRoot; it refers to the same object as the public rootView
   * field.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  /**
   * After a successful bind, every public field is non-null and final, so callers can read any of
   * them repeatedly without checks.
   */
  @NonNull
  public final LikeButtonView btnLike;

  @NonNull
  public final LinearLayout btnPay;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final FrameLayout flAction;

  @NonNull
  public final PendantImageView ivAvatar;

  @NonNull
  public final ImageView ivFeedback;

  @NonNull
  public final ImageView ivImgCover;

  @NonNull
  public final NineGridImageView ivImgs;

  @NonNull
  public final ImageView ivSignalImg;

  @NonNull
  public final LinearLayout llMenu;

  @NonNull
  public final LinearLayout llReward;

  @NonNull
  public final VlogListPrepareVideoView prepareView;

  /**
   * Set to the root itself rather than to a looked-up child, so bind can never fail on this field;
   * it is the same view as rootView_.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final ExpandableCharaTextView tvContent;

  @NonNull
  public final TextView tvCycle;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvImgLockDesc;

  @NonNull
  public final TextView tvLikeNum;

  @NonNull
  public final TextView tvPay;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvReward;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvVideoLockDesc;

  @NonNull
  public final View vStrut;

  @NonNull
  public final LinearLayout vgComment;

  @NonNull
  public final FrameLayout vgImgContainer;

  @NonNull
  public final ConstraintLayout vgImgLock;

  @NonNull
  public final LinearLayout vgLike;

  @NonNull
  public final FrameLayout vgPlayVideo;

  @NonNull
  public final LinearLayout vgShare;

  @NonNull
  public final FrameLayout vgVideoContainer;

  @NonNull
  public final FrameLayout vgVideoLock;

  /**
   * Private, so bind is the only caller. Arguments are stored unchanged, and their order must
   * match the call in bind: many neighbouring parameters share a type such as TextView, so a
   * swapped pair would still compile and silently bind the wrong views.
   */
  private ItemRecommendBinding(@NonNull ConstraintLayout rootView_, @NonNull LikeButtonView btnLike,
      @NonNull LinearLayout btnPay, @NonNull ConstraintLayout contentContainer,
      @NonNull FrameLayout flAction, @NonNull PendantImageView ivAvatar,
      @NonNull ImageView ivFeedback, @NonNull ImageView ivImgCover, @NonNull NineGridImageView ivImgs,
      @NonNull ImageView ivSignalImg, @NonNull LinearLayout llMenu, @NonNull LinearLayout llReward,
      @NonNull VlogListPrepareVideoView prepareView, @NonNull ConstraintLayout rootView,
      @NonNull TextView tvAuthor, @NonNull TextView tvComment,
      @NonNull ExpandableCharaTextView tvContent, @NonNull TextView tvCycle,
      @NonNull TextView tvFollow, @NonNull TextView tvImgLockDesc, @NonNull TextView tvLikeNum,
      @NonNull TextView tvPay, @NonNull TextView tvPrice, @NonNull TextView tvReward,
      @NonNull TextView tvTime, @NonNull TextView tvVideoLockDesc, @NonNull View vStrut,
      @NonNull LinearLayout vgComment, @NonNull FrameLayout vgImgContainer,
      @NonNull ConstraintLayout vgImgLock, @NonNull LinearLayout vgLike,
      @NonNull FrameLayout vgPlayVideo, @NonNull LinearLayout vgShare,
      @NonNull FrameLayout vgVideoContainer, @NonNull FrameLayout vgVideoLock) {
    this.rootView_ = rootView_;
    this.btnLike = btnLike;
    this.btnPay = btnPay;
    this.contentContainer = contentContainer;
    this.flAction = flAction;
    this.ivAvatar = ivAvatar;
    this.ivFeedback = ivFeedback;
    this.ivImgCover = ivImgCover;
    this.ivImgs = ivImgs;
    this.ivSignalImg = ivSignalImg;
    this.llMenu = llMenu;
    this.llReward = llReward;
    this.prepareView = prepareView;
    this.rootView = rootView;
    this.tvAuthor = tvAuthor;
    this.tvComment = tvComment;
    this.tvContent = tvContent;
    this.tvCycle = tvCycle;
    this.tvFollow = tvFollow;
    this.tvImgLockDesc = tvImgLockDesc;
    this.tvLikeNum = tvLikeNum;
    this.tvPay = tvPay;
    this.tvPrice = tvPrice;
    this.tvReward = tvReward;
    this.tvTime = tvTime;
    this.tvVideoLockDesc = tvVideoLockDesc;
    this.vStrut = vStrut;
    this.vgComment = vgComment;
    this.vgImgContainer = vgImgContainer;
    this.vgImgLock = vgImgLock;
    this.vgLike = vgLike;
    this.vgPlayVideo = vgPlayVideo;
    this.vgShare = vgShare;
    this.vgVideoContainer = vgVideoContainer;
    this.vgVideoLock = vgVideoLock;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that the public rootView field holds.
    return rootView_;
  }

  @NonNull
  public static ItemRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout attributes are not resolved into
    // LayoutParams for any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attachToRoot as false even when a parent is given. The parent then only supplies
    // LayoutParams for the root, and bind receives the layout's own root rather than the parent,
    // which the root cast in bind depends on.
    View root = inflater.inflate(R.layout.item_recommend, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is then reported.
    int id;
    // Lookups run top to bottom, so when several children are absent, only the first in this order
    // is reported. Only a fully successful pass reaches the constructor call at the block's end.
    missingId: {
      id = R.id.btn_like;
      // The generic result takes its type from the declared variable, so a view with this id but
      // of another class fails with ClassCastException here, not with the missing-view error.
      LikeButtonView btnLike = ViewBindings.findChildViewById(rootView, id);
      if (btnLike == null) {
        break missingId;
      }

      id = R.id.btn_pay;
      LinearLayout btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.content_container;
      ConstraintLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.fl_action;
      FrameLayout flAction = ViewBindings.findChildViewById(rootView, id);
      if (flAction == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      PendantImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_feedback;
      ImageView ivFeedback = ViewBindings.findChildViewById(rootView, id);
      if (ivFeedback == null) {
        break missingId;
      }

      id = R.id.iv_img_cover;
      ImageView ivImgCover = ViewBindings.findChildViewById(rootView, id);
      if (ivImgCover == null) {
        break missingId;
      }

      id = R.id.iv_imgs;
      NineGridImageView ivImgs = ViewBindings.findChildViewById(rootView, id);
      if (ivImgs == null) {
        break missingId;
      }

      id = R.id.iv_signal_img;
      ImageView ivSignalImg = ViewBindings.findChildViewById(rootView, id);
      if (ivSignalImg == null) {
        break missingId;
      }

      id = R.id.ll_menu;
      LinearLayout llMenu = ViewBindings.findChildViewById(rootView, id);
      if (llMenu == null) {
        break missingId;
      }

      id = R.id.ll_reward;
      LinearLayout llReward = ViewBindings.findChildViewById(rootView, id);
      if (llReward == null) {
        break missingId;
      }

      id = R.id.prepare_view;
      VlogListPrepareVideoView prepareView = ViewBindings.findChildViewById(rootView, id);
      if (prepareView == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so it cannot be missing. A root that is not a
      // ConstraintLayout throws ClassCastException here, before the remaining lookups run.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.tv_author;
      TextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_content;
      ExpandableCharaTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_cycle;
      TextView tvCycle = ViewBindings.findChildViewById(rootView, id);
      if (tvCycle == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tv_img_lock_desc;
      TextView tvImgLockDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvImgLockDesc == null) {
        break missingId;
      }

      id = R.id.tv_like_num;
      TextView tvLikeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeNum == null) {
        break missingId;
      }

      id = R.id.tv_pay;
      TextView tvPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_reward;
      TextView tvReward = ViewBindings.findChildViewById(rootView, id);
      if (tvReward == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_video_lock_desc;
      TextView tvVideoLockDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoLockDesc == null) {
        break missingId;
      }

      id = R.id.v_strut;
      View vStrut = ViewBindings.findChildViewById(rootView, id);
      if (vStrut == null) {
        break missingId;
      }

      id = R.id.vg_comment;
      LinearLayout vgComment = ViewBindings.findChildViewById(rootView, id);
      if (vgComment == null) {
        break missingId;
      }

      id = R.id.vg_img_container;
      FrameLayout vgImgContainer = ViewBindings.findChildViewById(rootView, id);
      if (vgImgContainer == null) {
        break missingId;
      }

      id = R.id.vg_img_lock;
      ConstraintLayout vgImgLock = ViewBindings.findChildViewById(rootView, id);
      if (vgImgLock == null) {
        break missingId;
      }

      id = R.id.vg_like;
      LinearLayout vgLike = ViewBindings.findChildViewById(rootView, id);
      if (vgLike == null) {
        break missingId;
      }

      id = R.id.vg_play_video;
      FrameLayout vgPlayVideo = ViewBindings.findChildViewById(rootView, id);
      if (vgPlayVideo == null) {
        break missingId;
      }

      id = R.id.vg_share;
      LinearLayout vgShare = ViewBindings.findChildViewById(rootView, id);
      if (vgShare == null) {
        break missingId;
      }

      id = R.id.vg_video_container;
      FrameLayout vgVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (vgVideoContainer == null) {
        break missingId;
      }

      id = R.id.vg_video_lock;
      FrameLayout vgVideoLock = ViewBindings.findChildViewById(rootView, id);
      if (vgVideoLock == null) {
        break missingId;
      }

      // Reached only when all 33 lookups succeeded. The root is passed twice: once cast for
      // getRoot, and once as the local rootView_ for the public rootView field.
      return new ItemRecommendBinding((ConstraintLayout) rootView, btnLike, btnPay,
          contentContainer, flAction, ivAvatar, ivFeedback, ivImgCover, ivImgs, ivSignalImg, llMenu,
          llReward, prepareView, rootView_, tvAuthor, tvComment, tvContent, tvCycle, tvFollow,
          tvImgLockDesc, tvLikeNum, tvPay, tvPrice, tvReward, tvTime, tvVideoLockDesc, vStrut,
          vgComment, vgImgContainer, vgImgLock, vgLike, vgPlayVideo, vgShare, vgVideoContainer,
          vgVideoLock);
    }
    // Turns the failing id back into its full resource name. For example, if tv_time alone were
    // absent, the text would end in the package-qualified id/tv_time entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown at bind time so that a layout which no longer matches this binding fails immediately,
    // rather than when a view is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

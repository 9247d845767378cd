/*
 * Binds the views of the fragment_vlog_item layout to typed fields. inflate loads the layout, and
 * bind looks up twenty-seven child views by id and hands them to the private constructor. bind is
 * the only path that builds an instance. It fails fast with a NullPointerException naming the
 * first id it cannot find. Once built, the object holds fixed references for the caller to read,
 * keeps no other state and does nothing to the views itself.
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
import com.im.vt.widget.vlogimg.VlogImgView;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * The class is final and built only through bind, so every public field is set exactly once and is
 * non-null for the life of the instance. Callers reach the layout root through getRoot, not a
 * public field.
 */
public final class FragmentVlogItemBinding implements ViewBinding {
  /**
   * Typed as FrameLayout because bind casts the inflated root to that type, so a layout whose root
   * is any other kind fails at that cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LikeButtonView btnCollect;

  @NonNull
  public final LikeButtonView btnLike;

  @NonNull
  public final FrameLayout btnPay;

  @NonNull
  public final LinearLayout clContent;

  @NonNull
  public final FrameLayout flError;

  @NonNull
  public final ConstraintLayout flPay;

  @NonNull
  public final PendantImageView ivAvatar;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivFollow;

  @NonNull
  public final LinearLayout llAuthor;

  @NonNull
  public final LinearLayout llMenu;

  @NonNull
  public final LinearLayout llMySett;

  /**
   * Player widget from the doikki videoplayer library. This class only holds the reference and
   * starts, stops or releases nothing, so playback is left entirely to whoever owns the binding.
   */
  @NonNull
  public final VideoView player;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvCollectNum;

  @NonNull
  public final TextView tvCommentNum;

  @NonNull
  public final ExpandableCharaTextView tvContent;

  @NonNull
  public final TextView tvLikeNum;

  @NonNull
  public final TextView tvPay;

  @NonNull
  public final TextView tvPaySett;

  @NonNull
  public final TextView tvPermSett;

  @NonNull
  public final TextView tvResourceDesc;

  @NonNull
  public final TextView tvReward;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvVlogDeleted;

  @NonNull
  public final VlogImgView vlogImgView;

  /**
   * Parameters must follow the argument order used in bind exactly. Many of them share a type,
   * such as the eleven plain TextViews, so two swapped arguments would still compile and bind the
   * wrong view to a field.
   */
  private FragmentVlogItemBinding(@NonNull FrameLayout rootView, @NonNull LikeButtonView btnCollect,
      @NonNull LikeButtonView btnLike, @NonNull FrameLayout btnPay, @NonNull LinearLayout clContent,
      @NonNull FrameLayout flError, @NonNull ConstraintLayout flPay,
      @NonNull PendantImageView ivAvatar, @NonNull ImageView ivCover, @NonNull ImageView ivFollow,
      @NonNull LinearLayout llAuthor, @NonNull LinearLayout llMenu, @NonNull LinearLayout llMySett,
      @NonNull VideoView player, @NonNull TextView tvAuthor, @NonNull TextView tvCollectNum,
      @NonNull TextView tvCommentNum, @NonNull ExpandableCharaTextView tvContent,
      @NonNull TextView tvLikeNum, @NonNull TextView tvPay, @NonNull TextView tvPaySett,
      @NonNull TextView tvPermSett, @NonNull TextView tvResourceDesc, @NonNull TextView tvReward,
      @NonNull TextView tvShare, @NonNull TextView tvTime, @NonNull TextView tvVlogDeleted,
      @NonNull VlogImgView vlogImgView) {
    this.rootView = rootView;
    this.btnCollect = btnCollect;
    this.btnLike = btnLike;
    this.btnPay = btnPay;
    this.clContent = clContent;
    this.flError = flError;
    this.flPay = flPay;
    this.ivAvatar = ivAvatar;
    this.ivCover = ivCover;
    this.ivFollow = ivFollow;
    this.llAuthor = llAuthor;
    this.llMenu = llMenu;
    this.llMySett = llMySett;
    this.player = player;
    this.tvAuthor = tvAuthor;
    this.tvCollectNum = tvCollectNum;
    this.tvCommentNum = tvCommentNum;
    this.tvContent = tvContent;
    this.tvLikeNum = tvLikeNum;
    this.tvPay = tvPay;
    this.tvPaySett = tvPaySett;
    this.tvPermSett = tvPermSett;
    this.tvResourceDesc = tvResourceDesc;
    this.tvReward = tvReward;
    this.tvShare = tvShare;
    this.tvTime = tvTime;
    this.tvVlogDeleted = tvVlogDeleted;
    this.vlogImgView = vlogImgView;
  }

  /**
   * Returns the same FrameLayout passed to bind, typed narrower than ViewBinding asks for, so
   * callers can use FrameLayout methods without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVlogItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not resolved against any container and the
    // view is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVlogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attachToParent as false so the parent only supplies layout params. Attaching is done
    // by hand below, because inflating with true would return the parent and bind would then
    // receive the wrong root.
    View root = inflater.inflate(R.layout.fragment_vlog_item, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Uses ViewBindings.findChildViewById, which searches below rootView, so the root itself is
   * never matched by an id. A view found under the right id but of another class fails with
   * ClassCastException at its typed assignment, not with the missing-id message.
   */
  @NonNull
  public static FragmentVlogItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // The block's last statement returns, so leaving the block by break is the only way to reach
    // the error code after it. Each id is assigned before its lookup, so after a break, id still
    // holds the view that was absent.
    missingId: {
      id = R.id.btn_collect;
      LikeButtonView btnCollect = ViewBindings.findChildViewById(rootView, id);
      if (btnCollect == null) {
        break missingId;
      }

      id = R.id.btn_like;
      LikeButtonView btnLike = ViewBindings.findChildViewById(rootView, id);
      if (btnLike == null) {
        break missingId;
      }

      id = R.id.btn_pay;
      FrameLayout btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.cl_content;
      LinearLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.fl_error;
      FrameLayout flError = ViewBindings.findChildViewById(rootView, id);
      if (flError == null) {
        break missingId;
      }

      id = R.id.fl_pay;
      ConstraintLayout flPay = ViewBindings.findChildViewById(rootView, id);
      if (flPay == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      PendantImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_follow;
      ImageView ivFollow = ViewBindings.findChildViewById(rootView, id);
      if (ivFollow == null) {
        break missingId;
      }

      id = R.id.ll_author;
      LinearLayout llAuthor = ViewBindings.findChildViewById(rootView, id);
      if (llAuthor == null) {
        break missingId;
      }

      id = R.id.ll_menu;
      LinearLayout llMenu = ViewBindings.findChildViewById(rootView, id);
      if (llMenu == null) {
        break missingId;
      }

      id = R.id.ll_my_sett;
      LinearLayout llMySett = ViewBindings.findChildViewById(rootView, id);
      if (llMySett == null) {
        break missingId;
      }

      id = R.id.player;
      VideoView player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      id = R.id.tv_author;
      TextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tv_collect_num;
      TextView tvCollectNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectNum == null) {
        break missingId;
      }

      id = R.id.tv_comment_num;
      TextView tvCommentNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentNum == null) {
        break missingId;
      }

      id = R.id.tv_content;
      ExpandableCharaTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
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

      id = R.id.tv_pay_sett;
      TextView tvPaySett = ViewBindings.findChildViewById(rootView, id);
      if (tvPaySett == null) {
        break missingId;
      }

      id = R.id.tv_perm_sett;
      TextView tvPermSett = ViewBindings.findChildViewById(rootView, id);
      if (tvPermSett == null) {
        break missingId;
      }

      id = R.id.tv_resource_desc;
      TextView tvResourceDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvResourceDesc == null) {
        break missingId;
      }

      id = R.id.tv_reward;
      TextView tvReward = ViewBindings.findChildViewById(rootView, id);
      if (tvReward == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_vlog_deleted;
      TextView tvVlogDeleted = ViewBindings.findChildViewById(rootView, id);
      if (tvVlogDeleted == null) {
        break missingId;
      }

      id = R.id.vlog_img_view;
      VlogImgView vlogImgView = ViewBindings.findChildViewById(rootView, id);
      if (vlogImgView == null) {
        break missingId;
      }

      // Reached only when all twenty-seven lookups succeed. The root cast throws
      // ClassCastException if the layout's root is not a FrameLayout.
      return new FragmentVlogItemBinding((FrameLayout) rootView, btnCollect, btnLike, btnPay,
          clContent, flError, flPay, ivAvatar, ivCover, ivFollow, llAuthor, llMenu, llMySett,
          player, tvAuthor, tvCollectNum, tvCommentNum, tvContent, tvLikeNum, tvPay, tvPaySett,
          tvPermSett, tvResourceDesc, tvReward, tvShare, tvTime, tvVlogDeleted, vlogImgView);
    }
    // Turns the numeric id into its resource name, of the form package:id/tv_time for the tv_time
    // lookup. The message therefore names the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

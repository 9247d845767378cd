/*
 * Wraps the item_friends_circle layout, exposing its ConstraintLayout root and 17 children as
 * typed fields. The children include ivHeader, ivVideoCover, llPicture, llPraise, llComment,
 * srlPraiseComment and the TextViews for name, time, location and likes. The inflate overloads
 * create the tree and hand it to bind. bind looks up all 17 ids in field order and passes them to
 * the private constructor. If any lookup returns null, the remaining ones are skipped and bind
 * throws with that id's resource name. An instance therefore either holds every view or is never
 * created.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.component.shape.ShapeRelativeLayout;
import com.common.component.view.ExpandableCharaTextView;
import com.im.vt.R;
import com.im.vt.ui.discovery.widget.FriendsVerticalComment;
import com.im.vt.ui.discovery.widget.MessagePicturesLayout;
import com.im.vt.ui.discovery.widget.PraiseListView;
import com.im.vt.ui.view.HeadImageView;

/**
 * Each field is final and assigned once in the constructor, so a binding keeps pointing at the
 * views of the tree it was bound to.
 */
public final class ItemFriendsCircleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HeadImageView ivHeader;

  @NonNull
  public final ImageView ivStart;

  @NonNull
  public final ImageView ivVideoCover;

  /**
   * Typed as FriendsVerticalComment, so callers use that class's API directly without casting.
   */
  @NonNull
  public final FriendsVerticalComment llComment;

  @NonNull
  public final LinearLayout llLike;

  @NonNull
  public final MessagePicturesLayout llPicture;

  @NonNull
  public final PraiseListView llPraise;

  @NonNull
  public final RelativeLayout rlPicture;

  @NonNull
  public final ShapeRelativeLayout srlPraiseComment;

  @NonNull
  public final TextView tvComment;

  /**
   * Typed as ExpandableCharaTextView rather than a plain TextView; the layout must declare that
   * class under tv_content for bind to succeed.
   */
  @NonNull
  public final ExpandableCharaTextView tvContent;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvLikeNum;

  @NonNull
  public final TextView tvLocation;

  /**
   * Bound from R.id.tv_metion; the field and id names must stay in step with the layout for the
   * lookup to match.
   */
  @NonNull
  public final TextView tvMetion;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  private ItemFriendsCircleBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeadImageView ivHeader, @NonNull ImageView ivStart, @NonNull ImageView ivVideoCover,
      @NonNull FriendsVerticalComment llComment, @NonNull LinearLayout llLike,
      @NonNull MessagePicturesLayout llPicture, @NonNull PraiseListView llPraise,
      @NonNull RelativeLayout rlPicture, @NonNull ShapeRelativeLayout srlPraiseComment,
      @NonNull TextView tvComment, @NonNull ExpandableCharaTextView tvContent,
      @NonNull TextView tvLike, @NonNull TextView tvLikeNum, @NonNull TextView tvLocation,
      @NonNull TextView tvMetion, @NonNull TextView tvName, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivHeader = ivHeader;
    this.ivStart = ivStart;
    this.ivVideoCover = ivVideoCover;
    this.llComment = llComment;
    this.llLike = llLike;
    this.llPicture = llPicture;
    this.llPraise = llPraise;
    this.rlPicture = rlPicture;
    this.srlPraiseComment = srlPraiseComment;
    this.tvComment = tvComment;
    this.tvContent = tvContent;
    this.tvLike = tvLike;
    this.tvLikeNum = tvLikeNum;
    this.tvLocation = tvLocation;
    this.tvMetion = tvMetion;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFriendsCircleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes produce no parent-specific LayoutParams until
    // the caller places the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFriendsCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, so the returned view is the item root, and attaches manually when
    // asked; parent must then be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_friends_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFriendsCircleBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Worked case: if ll_praise and tv_time are both absent, the first six lookups succeed and id
    // becomes R.id.ll_praise. The break then skips everything after it, so tv_time is never
    // checked or reported.
    missingId: {
      id = R.id.iv_header;
      HeadImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.iv_start;
      ImageView ivStart = ViewBindings.findChildViewById(rootView, id);
      if (ivStart == null) {
        break missingId;
      }

      id = R.id.iv_video_cover;
      ImageView ivVideoCover = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoCover == null) {
        break missingId;
      }

      id = R.id.ll_comment;
      // findChildViewById is generic, so the target type here sets an implicit cast; a view with
      // this id of another class throws ClassCastException at this assignment.
      FriendsVerticalComment llComment = ViewBindings.findChildViewById(rootView, id);
      if (llComment == null) {
        break missingId;
      }

      id = R.id.ll_like;
      LinearLayout llLike = ViewBindings.findChildViewById(rootView, id);
      if (llLike == null) {
        break missingId;
      }

      id = R.id.ll_picture;
      MessagePicturesLayout llPicture = ViewBindings.findChildViewById(rootView, id);
      if (llPicture == null) {
        break missingId;
      }

      id = R.id.ll_praise;
      PraiseListView llPraise = ViewBindings.findChildViewById(rootView, id);
      if (llPraise == null) {
        break missingId;
      }

      id = R.id.rl_picture;
      RelativeLayout rlPicture = ViewBindings.findChildViewById(rootView, id);
      if (rlPicture == null) {
        break missingId;
      }

      id = R.id.srl_praise_comment;
      ShapeRelativeLayout srlPraiseComment = ViewBindings.findChildViewById(rootView, id);
      if (srlPraiseComment == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_content;
      // Same implicit cast: the view found under tv_content must be an ExpandableCharaTextView.
      ExpandableCharaTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_like;
      TextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.tv_like_num;
      TextView tvLikeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeNum == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_metion;
      TextView tvMetion = ViewBindings.findChildViewById(rootView, id);
      if (tvMetion == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter list exactly. Several
      // neighbouring parameters share the type TextView, so a swap would still compile and bind
      // the wrong views.
      return new ItemFriendsCircleBinding((ConstraintLayout) rootView, ivHeader, ivStart,
          ivVideoCover, llComment, llLike, llPicture, llPraise, rlPicture, srlPraiseComment,
          tvComment, tvContent, tvLike, tvLikeNum, tvLocation, tvMetion, tvName, tvTime);
    }
    // Reached only through a break, when id holds the first missing view's id; its resource name
    // makes the failure point at that one entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the children of the header_moment_detail layout, whose root is a ConstraintLayout, to
 * typed final fields. The inflate overloads create the tree and pass its root to bind, which also
 * accepts a root inflated elsewhere. Each required child is resolved by id in a fixed order; the
 * first one not found ends the search with a NullPointerException naming that id, otherwise every
 * field is set once in the constructor and never changes.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.component.shape.ShapeRelativeLayout;
import com.common.component.view.ExpandableCharaTextView;
import com.im.vt.R;
import com.im.vt.ui.discovery.widget.MessagePicturesLayout;
import com.im.vt.ui.view.HeadImageView;

public final class HeaderMomentDetailBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout; bind casts the root only at its return, after every child has been
   * found.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HeadImageView ivHeader;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivStart;

  @NonNull
  public final ImageView ivVideoCover;

  /**
   * bind requires a MessagePicturesLayout, or a subclass, under id ll_picture; a plain layout with
   * that id fails with ClassCastException.
   */
  @NonNull
  public final MessagePicturesLayout llPicture;

  /**
   * Must be a RecyclerView under id ll_praise for the same reason; the binding sets no adapter or
   * layout manager on it.
   */
  @NonNull
  public final RecyclerView llPraise;

  @NonNull
  public final RelativeLayout rlIcon;

  @NonNull
  public final RelativeLayout rlPicture;

  @NonNull
  public final ShapeRelativeLayout srlPraiseComment;

  /**
   * Needs an ExpandableCharaTextView in the layout; a plain TextView with id tv_content would pass
   * the null check but fail the type check in bind.
   */
  @NonNull
  public final ExpandableCharaTextView tvContent;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvMetion;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  private HeaderMomentDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeadImageView ivHeader, @NonNull ImageView ivIcon, @NonNull ImageView ivStart,
      @NonNull ImageView ivVideoCover, @NonNull MessagePicturesLayout llPicture,
      @NonNull RecyclerView llPraise, @NonNull RelativeLayout rlIcon,
      @NonNull RelativeLayout rlPicture, @NonNull ShapeRelativeLayout srlPraiseComment,
      @NonNull ExpandableCharaTextView tvContent, @NonNull TextView tvLocation,
      @NonNull TextView tvMetion, @NonNull TextView tvName, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivHeader = ivHeader;
    this.ivIcon = ivIcon;
    this.ivStart = ivStart;
    this.ivVideoCover = ivVideoCover;
    this.llPicture = llPicture;
    this.llPraise = llPraise;
    this.rlIcon = rlIcon;
    this.rlPicture = rlPicture;
    this.srlPraiseComment = srlPraiseComment;
    this.tvContent = tvContent;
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

  /**
   * With no parent, the root's layout_ attributes give no LayoutParams and the view stays detached
   * until the caller adds getRoot().
   */
  @NonNull
  public static HeaderMomentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true.
   */
  @NonNull
  public static HeaderMomentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the new root, not parent, while parent still
    // supplies LayoutParams; bind needs that root.
    View root = inflater.inflate(R.layout.header_moment_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Usable on any root inflated from header_moment_detail; returns only when every required child
   * is present.
   */
  @NonNull
  public static HeaderMomentDetailBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A break at any check skips the return and reaches the throw with id holding the failed id.
    missingId: {
      id = R.id.iv_header;
      // Null means no view under rootView has this id; with ivHeader missing the search stops here
      // and none of the later ids are checked.
      HeadImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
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

      id = R.id.ll_picture;
      MessagePicturesLayout llPicture = ViewBindings.findChildViewById(rootView, id);
      if (llPicture == null) {
        break missingId;
      }

      id = R.id.ll_praise;
      RecyclerView llPraise = ViewBindings.findChildViewById(rootView, id);
      if (llPraise == null) {
        break missingId;
      }

      id = R.id.rl_icon;
      RelativeLayout rlIcon = ViewBindings.findChildViewById(rootView, id);
      if (rlIcon == null) {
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

      id = R.id.tv_content;
      ExpandableCharaTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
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

      // All references are known non-null here; a root that is not a ConstraintLayout fails at
      // this cast with ClassCastException.
      return new HeaderMomentDetailBinding((ConstraintLayout) rootView, ivHeader, ivIcon, ivStart,
          ivVideoCover, llPicture, llPraise, rlIcon, rlPicture, srlPraiseComment, tvContent,
          tvLocation, tvMetion, tvName, tvTime);
    }
    // Maps the numeric id to its package:type/entry name, for example ending in id/tv_time, for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

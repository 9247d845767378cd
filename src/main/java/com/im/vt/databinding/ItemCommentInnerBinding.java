/*
 * Wraps the item_comment_inner layout in an object whose final fields hold its ConstraintLayout
 * root and eleven required descendant views, so callers reach each view without repeated lookups.
 * A caller either calls inflate, which builds the view tree from the layout resource and hands it
 * to bind, or calls bind directly on an existing tree. bind resolves each id in a fixed order and
 * constructs the binding only when every view is present. The first absent id ends the search with
 * an exception that names it. Instances do not change after construction.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;
import com.im.vt.ui.view.CircleImageView;

public final class ItemCommentInnerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnLike;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final LinearLayout llUserInfo;

  @NonNull
  public final TextView tvAuthorTag;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvLikeNum;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUserName;

  /**
   * Private, so the only way to build an instance is through bind, which has already checked that
   * every argument was found.
   */
  private ItemCommentInnerBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout btnLike,
      @NonNull CircleImageView ivAvatar, @NonNull ImageView ivLike, @NonNull LinearLayout llTime,
      @NonNull LinearLayout llUserInfo, @NonNull TextView tvAuthorTag, @NonNull TextView tvContent,
      @NonNull TextView tvError, @NonNull TextView tvLikeNum, @NonNull TextView tvTime,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.btnLike = btnLike;
    this.ivAvatar = ivAvatar;
    this.ivLike = ivLike;
    this.llTime = llTime;
    this.llUserInfo = llUserInfo;
    this.tvAuthorTag = tvAuthorTag;
    this.tvContent = tvContent;
    this.tvError = tvError;
    this.tvLikeNum = tvLikeNum;
    this.tvTime = tvTime;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentInnerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentInnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches below instead. With attachToRoot true, LayoutInflater
    // returns the parent rather than the new root, and bind needs the layout's own root. Passing
    // the parent still lets it supply layout params.
    View root = inflater.inflate(R.layout.item_comment_inner, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentInnerBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // For example, if btn_like and iv_avatar are found but iv_like is not, the block exits with id
    // equal to R.id.iv_like, and the later views are never looked up.
    missingId: {
      id = R.id.btn_like;
      // findChildViewById searches only below rootView, not rootView itself. A null result means
      // the tree has no view with this id.
      LinearLayout btnLike = ViewBindings.findChildViewById(rootView, id);
      if (btnLike == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_like;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.ll_time;
      LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.ll_user_info;
      LinearLayout llUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (llUserInfo == null) {
        break missingId;
      }

      id = R.id.tv_author_tag;
      TextView tvAuthorTag = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorTag == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_like_num;
      TextView tvLikeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeNum == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Casting rootView throws ClassCastException if bind is given a root that is not a
      // ConstraintLayout, even when every child was found.
      return new ItemCommentInnerBinding((ConstraintLayout) rootView, btnLike, ivAvatar, ivLike,
          llTime, llUserInfo, tvAuthorTag, tvContent, tvError, tvLikeNum, tvTime, tvUserName);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

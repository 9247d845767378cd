/*
 * Binds the item_comment layout: two ImageViews, a nested RecyclerView and six TextViews become
 * final fields on one object. Inflation passes through bind, which searches the nine ids in the
 * order of the fields and throws on the first absent one, so a returned binding has every view
 * set.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;

/**
 * Holds the views of the item_comment layout.
 */
public final class ItemCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivLike;

  /**
   * A RecyclerView inside the item's layout; this binding only finds it and configures nothing on
   * it.
   */
  @NonNull
  public final RecyclerView recyclerViewInner;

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
   * Parameter order matches the lookup order in bind; callers cannot reach this constructor
   * directly.
   */
  private ItemCommentBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAvatar, @NonNull ImageView ivLike, @NonNull RecyclerView recyclerViewInner, @NonNull TextView tvAuthorTag, @NonNull TextView tvContent, @NonNull TextView tvError, @NonNull TextView tvLikeNum, @NonNull TextView tvTime, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivLike = ivLike;
    this.recyclerViewInner = recyclerViewInner;
    this.tvAuthorTag = tvAuthorTag;
    this.tvContent = tvContent;
    this.tvError = tvError;
    this.tvLikeNum = tvLikeNum;
    this.tvTime = tvTime;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null as parent means the root's XML layout params are dropped; the three-argument
    // overload keeps them by inflating against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView rather than by the inflater, and when true it requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.item_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a break leaves id naming the missing view.
    int id;
    missingId: {
      // The search runs from iv_avatar to tv_user_name; when several ids are missing, only the
      // earliest is reported.
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_like;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.recycler_view_inner;
      RecyclerView recyclerViewInner = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewInner == null) {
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

      // Reached only when all nine views were found; the root cast expects a LinearLayout.
      return new ItemCommentBinding((LinearLayout) rootView, ivAvatar, ivLike, recyclerViewInner, tvAuthorTag, tvContent, tvError, tvLikeNum, tvTime, tvUserName);
    }
    // Example: if the first six ids resolve but tv_like_num does not, id holds R.id.tv_like_num,
    // the message names it, and tv_time and tv_user_name are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

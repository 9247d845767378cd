/*
 * Binds the item_room_blog_comment layout: inflate builds the tree, bind finds each required child
 * by id in a fixed order, and the private constructor stores them in final public fields. Here
 * rlGroup is a separate child found by id, not the root, so getRoot and rlGroup refer to different
 * views. The first absent id stops binding with a NullPointerException that names it, so callers
 * never see a partly filled binding.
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
import com.im.vt.ui.discovery.widget.RoomBlogCommentLayout;
import com.im.vt.widget.PendantImageView;

public final class ItemRoomBlogCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PendantImageView ivHeader;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final LinearLayout llLike;

  /**
   * Found as a descendant by id, so it is distinct from the root ConstraintLayout returned by
   * getRoot.
   */
  @NonNull
  public final ConstraintLayout rlGroup;

  @NonNull
  public final TextView tvAuthorTag;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvReply;

  @NonNull
  public final TextView tvTime;

  /**
   * Required like every other field, so a layout without this container under the
   * verticalCommentLayout id cannot be bound at all.
   */
  @NonNull
  public final RoomBlogCommentLayout verticalCommentLayout;

  private ItemRoomBlogCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull PendantImageView ivHeader, @NonNull ImageView ivLike, @NonNull LinearLayout llLike,
      @NonNull ConstraintLayout rlGroup, @NonNull TextView tvAuthorTag, @NonNull TextView tvContent,
      @NonNull TextView tvError, @NonNull TextView tvLike, @NonNull TextView tvName,
      @NonNull TextView tvReply, @NonNull TextView tvTime,
      @NonNull RoomBlogCommentLayout verticalCommentLayout) {
    this.rootView = rootView;
    this.ivHeader = ivHeader;
    this.ivLike = ivLike;
    this.llLike = llLike;
    this.rlGroup = rlGroup;
    this.tvAuthorTag = tvAuthorTag;
    this.tvContent = tvContent;
    this.tvError = tvError;
    this.tvLike = tvLike;
    this.tvName = tvName;
    this.tvReply = tvReply;
    this.tvTime = tvTime;
    this.verticalCommentLayout = verticalCommentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomBlogCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomBlogCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached: parent only supplies layout params, and attaching, if asked, happens
    // through addView below, so bind always gets the layout's own root.
    View root = inflater.inflate(R.layout.item_room_blog_comment, parent, false);
    // Throws a NullPointerException when attachToParent is true but parent is null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomBlogCommentBinding bind(@NonNull View rootView) {
    // Tracks the id currently sought, so after a break it still identifies the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.iv_header;
      // Lookups run in a fixed order and the first null ends the block; for example, with
      // iv_header present but iv_like missing, id stays R.id.iv_like.
      PendantImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.iv_like;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.ll_like;
      LinearLayout llLike = ViewBindings.findChildViewById(rootView, id);
      if (llLike == null) {
        break missingId;
      }

      id = R.id.rl_group;
      ConstraintLayout rlGroup = ViewBindings.findChildViewById(rootView, id);
      if (rlGroup == null) {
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

      id = R.id.tv_like;
      TextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_reply;
      TextView tvReply = ViewBindings.findChildViewById(rootView, id);
      if (tvReply == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.verticalCommentLayout;
      // The generic lookup casts to RoomBlogCommentLayout at this assignment, so a view of another
      // type under this id throws ClassCastException instead of the missing-view error.
      RoomBlogCommentLayout verticalCommentLayout = ViewBindings.findChildViewById(rootView, id);
      if (verticalCommentLayout == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a root that is not a ConstraintLayout
      // fails only once every child has been found.
      return new ItemRoomBlogCommentBinding((ConstraintLayout) rootView, ivHeader, ivLike, llLike,
          rlGroup, tvAuthorTag, tvContent, tvError, tvLike, tvName, tvReply, tvTime,
          verticalCommentLayout);
    }
    // Turns the stored id into its resource name for the message before throwing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));  }
}

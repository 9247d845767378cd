/*
 * Builds typed handles for the item_video_comment layout: twelve children under a ConstraintLayout
 * root. Three of the children have custom types: a PendantImageView, a RoomBlogCommentLayout, and
 * a nested ConstraintLayout named rlGroup. inflate creates the layout and calls bind. bind
 * searches for each child by id in the order the fields are declared and ends at the first absent
 * one with a NullPointerException that names it. After construction, all references are final and
 * non-null, and instances come only from bind.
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

public final class ItemVideoCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PendantImageView ivHeader;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final LinearLayout llLike;

  /**
   * A ConstraintLayout found as a child by id, so it is a different view from the root returned by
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

  @NonNull
  public final RoomBlogCommentLayout verticalCommentLayout;

  private ItemVideoCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull PendantImageView ivHeader, @NonNull ImageView ivLike, @NonNull LinearLayout llLike,
      @NonNull ConstraintLayout rlGroup, @NonNull TextView tvAuthorTag,
      @NonNull TextView tvContent, @NonNull TextView tvError, @NonNull TextView tvLike,
      @NonNull TextView tvName, @NonNull TextView tvReply, @NonNull TextView tvTime,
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
  public static ItemVideoCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent params and no attach, for callers that place the root
    // themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent passed here only supplies layout params, since attachToParent is handled by the
    // explicit addView; true with a null parent fails there.
    View root = inflater.inflate(R.layout.item_video_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoCommentBinding bind(@NonNull View rootView) {
    // The id of the current lookup is kept outside the block so the failure path can name the view
    // that was not found.
    int id;
    missingId: {
      id = R.id.iv_header;
      // Assigned to the app's PendantImageView, so iv_header must be declared with that class; a
      // different view class throws ClassCastException rather than the missing-id error.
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
      // This lookup must resolve to a ConstraintLayout child, separate from the root cast that
      // happens later.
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
      // The custom RoomBlogCommentLayout lookup is the last of the twelve; if only this id is
      // absent, all eleven earlier lookups have already succeeded before the failure.
      RoomBlogCommentLayout verticalCommentLayout = ViewBindings.findChildViewById(rootView, id);
      if (verticalCommentLayout == null) {
        break missingId;
      }

      // Every child was found; the cast additionally requires the layout's root to be a
      // ConstraintLayout.
      return new ItemVideoCommentBinding((ConstraintLayout) rootView, ivHeader, ivLike, llLike,
          rlGroup, tvAuthorTag, tvContent, tvError, tvLike, tvName, tvReply, tvTime,
          verticalCommentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports only the first missing id: with both tv_error and tv_time absent, the message names
    // tv_error, because lookups stop at the first break.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

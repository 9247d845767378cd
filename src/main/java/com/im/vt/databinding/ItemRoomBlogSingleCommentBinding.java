/*
 * Binds the item_room_blog_single_comment layout, which carries the same view fields as the
 * comment item binding except verticalCommentLayout. inflate produces the tree and hands it to
 * bind, which resolves each child by id in a fixed order and passes them all to the private
 * constructor. Here rlGroup is the root ConstraintLayout itself, so getRoot and rlGroup refer to
 * one object. A missing id aborts bind with a NullPointerException that names the resource.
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
import com.im.vt.widget.PendantImageView;

public final class ItemRoomBlogSingleCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PendantImageView ivHeader;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final LinearLayout llLike;

  /**
   * Alias of the root, taken from the cast in bind, so changing rlGroup's padding or background
   * changes the whole item.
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
   * Only bind calls this, and the argument order must match the parameter list; rlGroup and
   * rootView arrive as the same object.
   */
  private ItemRoomBlogSingleCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull PendantImageView ivHeader, @NonNull ImageView ivLike, @NonNull LinearLayout llLike,
      @NonNull ConstraintLayout rlGroup, @NonNull TextView tvAuthorTag, @NonNull TextView tvContent,
      @NonNull TextView tvError, @NonNull TextView tvLike, @NonNull TextView tvName,
      @NonNull TextView tvReply, @NonNull TextView tvTime) {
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
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomBlogSingleCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomBlogSingleCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so bind always receives the layout's own root rather than
    // parent.
    View root = inflater.inflate(R.layout.item_room_blog_single_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomBlogSingleCommentBinding bind(@NonNull View rootView) {
    int id;
    // Any break jumps past the return to the throw, with id naming the view that was not found.
    missingId: {
      id = R.id.iv_header;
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

      // Assigned without an id lookup, so no rl_group id is needed in the layout; a root that is
      // not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout rlGroup = (ConstraintLayout) rootView;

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

      // Casts the root once more for the private field, duplicating the reference already held in
      // rlGroup.
      return new ItemRoomBlogSingleCommentBinding((ConstraintLayout) rootView, ivHeader, ivLike,
          llLike, rlGroup, tvAuthorTag, tvContent, tvError, tvLike, tvName, tvReply, tvTime);
    }
    // Looks up the resource name of the failed id, so the message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));  }
}

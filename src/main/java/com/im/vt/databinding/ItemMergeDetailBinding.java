/*
 * Binds the views of the item_merge_detail layout to typed final fields so callers can reach them
 * without repeated lookups. Both inflate overloads build the view tree from that layout resource
 * and hand its root to bind. bind can also be called directly on a tree inflated elsewhere. It
 * looks up each required child by id and passes the results to the private constructor. A binding
 * exists only when all thirteen child views are found, and it holds no state beyond these
 * references.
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

import com.im.vt.R;
import com.im.vt.ui.view.MsgThumbImageView;
import com.im.vt.widget.PendantImageView;

public final class ItemMergeDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PendantImageView avatarIv;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final LinearLayout contentLl;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final TextView msgDescTv;

  @NonNull
  public final ImageView msgPicIv;

  @NonNull
  public final TextView msgTitleTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final ConstraintLayout otherCl;

  /**
   * Typed as the project's MsgThumbImageView, so the view with id thumbnail must be that class or
   * a subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final MsgThumbImageView thumbnail;

  @NonNull
  public final FrameLayout thumbnailFl;

  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final TextView tvTime;

  private ItemMergeDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull PendantImageView avatarIv, @NonNull View bottomLine,
      @NonNull LinearLayout contentLl, @NonNull TextView descTv, @NonNull TextView msgDescTv,
      @NonNull ImageView msgPicIv, @NonNull TextView msgTitleTv, @NonNull TextView nameTv,
      @NonNull ConstraintLayout otherCl, @NonNull MsgThumbImageView thumbnail,
      @NonNull FrameLayout thumbnailFl, @NonNull TextView tvDownload, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.bottomLine = bottomLine;
    this.contentLl = contentLl;
    this.descTv = descTv;
    this.msgDescTv = msgDescTv;
    this.msgPicIv = msgPicIv;
    this.msgTitleTv = msgTitleTv;
    this.nameTv = nameTv;
    this.otherCl = otherCl;
    this.thumbnail = thumbnail;
    this.thumbnailFl = thumbnailFl;
    this.tvDownload = tvDownload;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMergeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMergeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false here, so the parent only supplies layout params; attaching is
    // done separately below, which keeps root as the layout's own top view rather than the parent.
    View root = inflater.inflate(R.layout.item_merge_detail, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMergeDetailBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The labelled block lets any failed lookup jump straight to the error path with id still
    // holding the id that failed; a full pass returns from inside the block and never reaches the
    // code after it.
    missingId: {
      id = R.id.avatar_iv;
      PendantImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.bottomLine;
      // For example, if avatar_iv is found but bottomLine is not, id already equals
      // R.id.bottomLine when the break runs, so the exception names bottomLine.
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.content_ll;
      LinearLayout contentLl = ViewBindings.findChildViewById(rootView, id);
      if (contentLl == null) {
        break missingId;
      }

      id = R.id.desc_tv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.msg_desc_tv;
      TextView msgDescTv = ViewBindings.findChildViewById(rootView, id);
      if (msgDescTv == null) {
        break missingId;
      }

      id = R.id.msg_pic_iv;
      ImageView msgPicIv = ViewBindings.findChildViewById(rootView, id);
      if (msgPicIv == null) {
        break missingId;
      }

      id = R.id.msg_title_tv;
      TextView msgTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (msgTitleTv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.other_cl;
      ConstraintLayout otherCl = ViewBindings.findChildViewById(rootView, id);
      if (otherCl == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      MsgThumbImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.thumbnail_fl;
      FrameLayout thumbnailFl = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailFl == null) {
        break missingId;
      }

      id = R.id.tv_download;
      TextView tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here even though every child was found.
      return new ItemMergeDetailBinding((ConstraintLayout) rootView, avatarIv, bottomLine,
          contentLl, descTv, msgDescTv, msgPicIv, msgTitleTv, nameTv, otherCl, thumbnail,
          thumbnailFl, tvDownload, tvTime);
    }
    // Reached only after a break. getResourceName turns the numeric id into its package:type/entry
    // name, so the message names the missing view rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_msg_video layout: a FrameLayout root with a thumbnail, a start icon, a bottom
 * banner, and duration and file-size text. Either inflate overload builds the tree and hands it to
 * bind. bind resolves each child by ID in a fixed order and throws, naming the first ID it cannot
 * find, so a returned binding has every field set.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;
import com.im.vt.ui.view.MsgThumbImageView;

public final class ItemMsgVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivStart;

  @NonNull
  public final LinearLayout llBottomBanner;

  @NonNull
  public final MsgThumbImageView messageItemThumbThumbnail;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvFileSize;

  private ItemMsgVideoBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivStart,
      @NonNull LinearLayout llBottomBanner, @NonNull MsgThumbImageView messageItemThumbThumbnail,
      @NonNull TextView tvDuration, @NonNull TextView tvFileSize) {
    this.rootView = rootView;
    this.ivStart = ivStart;
    this.llBottomBanner = llBottomBanner;
    this.messageItemThumbThumbnail = messageItemThumbThumbnail;
    this.tvDuration = tvDuration;
    this.tvFileSize = tvFileSize;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMsgVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMsgVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches explicitly afterwards, so the view passed to bind is the
    // layout root even when attachToParent is true.
    View root = inflater.inflate(R.layout.item_msg_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMsgVideoBinding bind(@NonNull View rootView) {
    int id;
    // Each null result breaks out to the error path. id is updated before every lookup, so the
    // message names the first failing ID; if iv_start and tv_duration are both absent, only
    // iv_start is reported.
    missingId: {
      id = R.id.iv_start;
      ImageView ivStart = ViewBindings.findChildViewById(rootView, id);
      if (ivStart == null) {
        break missingId;
      }

      id = R.id.ll_bottom_banner;
      LinearLayout llBottomBanner = ViewBindings.findChildViewById(rootView, id);
      if (llBottomBanner == null) {
        break missingId;
      }

      id = R.id.message_item_thumb_thumbnail;
      MsgThumbImageView messageItemThumbThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (messageItemThumbThumbnail == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_fileSize;
      TextView tvFileSize = ViewBindings.findChildViewById(rootView, id);
      if (tvFileSize == null) {
        break missingId;
      }

      // Every lookup has passed. The root is cast to FrameLayout, which throws ClassCastException
      // for any other root type.
      return new ItemMsgVideoBinding((FrameLayout) rootView, ivStart, llBottomBanner,
          messageItemThumbThumbnail, tvDuration, tvFileSize);
    }
    // Converts the failing int ID to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

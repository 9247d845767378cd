/*
 * Binds item_reply_header_video: a FrameLayout with a start icon, a thumbnail and a duration
 * label. inflate creates the layout and hands it to bind, which finds the three children by id in
 * that order and wraps them with the root. The thumbnail uses the same id, view type and field
 * name as in ItemReplyHeaderImageBinding.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;
import com.im.vt.ui.view.MsgThumbImageView;

public final class ItemReplyHeaderVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivStart;

  @NonNull
  public final MsgThumbImageView messageItemThumbThumbnail;

  @NonNull
  public final TextView tvDuration;

  private ItemReplyHeaderVideoBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivStart,
      @NonNull MsgThumbImageView messageItemThumbThumbnail, @NonNull TextView tvDuration) {
    this.rootView = rootView;
    this.ivStart = ivStart;
    this.messageItemThumbThumbnail = messageItemThumbThumbnail;
    this.tvDuration = tvDuration;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReplyHeaderVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReplyHeaderVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params; the addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.item_reply_header_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReplyHeaderVideoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in the order iv_start, message_item_thumb_thumbnail, tv_duration. If iv_start is
    // missing, the other two are never searched and the error names iv_start.
    missingId: {
      id = R.id.iv_start;
      ImageView ivStart = ViewBindings.findChildViewById(rootView, id);
      if (ivStart == null) {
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

      // The root is cast to FrameLayout only after all three views are found; any other root type
      // throws ClassCastException here.
      return new ItemReplyHeaderVideoBinding((FrameLayout) rootView, ivStart,
          messageItemThumbThumbnail, tvDuration);
    }
    // Converts the id of the first failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

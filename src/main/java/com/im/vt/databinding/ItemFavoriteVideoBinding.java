/*
 * Wraps the item_favorite_video layout, exposing a start icon, a MsgThumbImageView thumbnail and a
 * duration label inside a FrameLayout root. The inflate overloads create the tree and delegate to
 * bind. bind checks the three children by id in order and throws a NullPointerException carrying
 * the resource name of the first absent one. The root is cast to FrameLayout only after all three
 * lookups succeed.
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

public final class ItemFavoriteVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivStart;

  /**
   * This shares its id, message_item_thumb_thumbnail, with the image item. Each lookup searches
   * only below the root it is given, so the two bindings do not interfere.
   */
  @NonNull
  public final MsgThumbImageView messageItemThumbThumbnail;

  @NonNull
  public final TextView tvDuration;

  private ItemFavoriteVideoBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivStart,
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
  public static ItemFavoriteVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFavoriteVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached and added only when attachToParent is true. That case needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_favorite_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFavoriteVideoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    // The order of the checks is iv_start, message_item_thumb_thumbnail, tv_duration. If the
    // thumbnail and the duration are both absent, only the thumbnail is reported, because the
    // first null ends the block.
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

      // A root of another type throws ClassCastException here, since all lookups have already
      // succeeded.
      return new ItemFavoriteVideoBinding((FrameLayout) rootView, ivStart, messageItemThumbThumbnail,
          tvDuration);
    }
    // This line is reached only through a break, with id set to the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the root LinearLayout of the bottom_info_dialog resource and five required views: an
 * avatar, a close icon, and complete, description and title text views. inflate creates the tree
 * and delegates to bind. bind resolves every view in a fixed order and returns an instance only
 * when all five are present, so callers never see a partly filled binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;
import com.im.vt.ui.view.HeadImageView;

public final class BottomInfoDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as the app's HeadImageView, so the avatar_iv element in the layout must be that class
   * or a subclass, or bind throws a ClassCastException when assigning it.
   */
  @NonNull
  public final HeadImageView avatarIv;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView completeTv;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final TextView titleTv;

  private BottomInfoDialogBinding(@NonNull LinearLayout rootView, @NonNull HeadImageView avatarIv,
      @NonNull ImageView closeIv, @NonNull TextView completeTv, @NonNull TextView descTv,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.closeIv = closeIv;
    this.completeTv = completeTv;
    this.descTv = descTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives correct layout params; attaching
    // happens through addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_info_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomInfoDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Ids are checked in the order avatar, close, complete, desc, title. For example, a tree
    // missing both desc_tv and title_tv reports only desc_tv, because the block is left at the
    // first miss.
    missingId: {
      id = R.id.avatar_iv;
      HeadImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.complete_tv;
      TextView completeTv = ViewBindings.findChildViewById(rootView, id);
      if (completeTv == null) {
        break missingId;
      }

      id = R.id.desc_tv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Casting the root assumes a LinearLayout, the type that getRoot promises to return.
      return new BottomInfoDialogBinding((LinearLayout) rootView, avatarIv, closeIv, completeTv,
          descTv, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

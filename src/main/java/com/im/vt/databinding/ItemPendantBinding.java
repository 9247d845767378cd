/*
 * Binds a pendant item layout with a LinearLayout root: a FrameLayout containing the avatar, a
 * checked indicator, and two TextViews for name and pendant type. inflate creates the view and
 * delegates to bind. bind resolves the five children in order and throws on the first one missing,
 * so a constructed binding always has every field set.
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
import com.im.vt.widget.PendantImageView;

public final class ItemPendantBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flAvatar;

  @NonNull
  public final PendantImageView ivAvatar;

  @NonNull
  public final ImageView ivChecked;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPendantType;

  private ItemPendantBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flAvatar,
      @NonNull PendantImageView ivAvatar, @NonNull ImageView ivChecked, @NonNull TextView tvName,
      @NonNull TextView tvPendantType) {
    this.rootView = rootView;
    this.flAvatar = flAvatar;
    this.ivAvatar = ivAvatar;
    this.ivChecked = ivChecked;
    this.tvName = tvName;
    this.tvPendantType = tvPendantType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPendantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPendantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; with attachToParent true, parent must be non-null so that addView can be
    // called on it.
    View root = inflater.inflate(R.layout.item_pendant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPendantBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // fl_avatar is checked first, so a layout missing both it and iv_avatar reports fl_avatar.
      id = R.id.fl_avatar;
      FrameLayout flAvatar = ViewBindings.findChildViewById(rootView, id);
      if (flAvatar == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      // PendantImageView is a project widget; if the view with this id has another class,
      // assigning it throws ClassCastException instead of taking the missing-id path.
      PendantImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_checked;
      ImageView ivChecked = ViewBindings.findChildViewById(rootView, id);
      if (ivChecked == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_pendant_type;
      TextView tvPendantType = ViewBindings.findChildViewById(rootView, id);
      if (tvPendantType == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the root cast requires a LinearLayout at the
      // top of the layout.
      return new ItemPendantBinding((LinearLayout) rootView, flAvatar, ivAvatar, ivChecked, tvName,
          tvPendantType);
    }
    // id holds the failing lookup, and getResourceName renders it as a readable resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

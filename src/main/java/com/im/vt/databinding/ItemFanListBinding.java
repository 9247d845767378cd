/*
 * Binds the item_fan_list layout, which exposes six children of a LinearLayout root: an avatar, a
 * divider, three text views and an image. The inflate overloads create the tree and call bind.
 * bind checks the six ids in a fixed order and throws a NullPointerException naming the first
 * missing one, so a returned holder never has a null field.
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
import com.im.vt.widget.PendantImageView;

public final class ItemFanListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PendantImageView avatarIv;

  /**
   * Typed as a plain View, so any widget with the bottomLine id satisfies the binding.
   */
  @NonNull
  public final View bottomLine;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView operateTv;

  @NonNull
  public final ImageView rightIv;

  private ItemFanListBinding(@NonNull LinearLayout rootView, @NonNull PendantImageView avatarIv,
      @NonNull View bottomLine, @NonNull TextView descTv, @NonNull TextView nameTv,
      @NonNull TextView operateTv, @NonNull ImageView rightIv) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.bottomLine = bottomLine;
    this.descTv = descTv;
    this.nameTv = nameTv;
    this.operateTv = operateTv;
    this.rightIv = rightIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFanListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFanListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is not attached during inflation, and parent contributes only layout params. When
    // attachToParent is true, a null parent cannot be used.
    View root = inflater.inflate(R.layout.item_fan_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFanListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The order is avatar_iv, bottomLine, desc_tv, name_tv, operate_tv, right_iv. If only
    // operate_tv and right_iv are absent, the first four lookups pass, id stops at operate_tv, and
    // that is the name reported.
    missingId: {
      id = R.id.avatar_iv;
      PendantImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      // This id is written as bottomLine rather than in the snake-case style of the others, so the
      // layout's id must match that exact spelling.
      id = R.id.bottomLine;
      // Any View type is accepted here, so only a missing id can fail this step, not a class
      // mismatch.
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.desc_tv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.operate_tv;
      TextView operateTv = ViewBindings.findChildViewById(rootView, id);
      if (operateTv == null) {
        break missingId;
      }

      id = R.id.right_iv;
      ImageView rightIv = ViewBindings.findChildViewById(rootView, id);
      if (rightIv == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root. Another root type throws ClassCastException after all
      // six children were found.
      return new ItemFanListBinding((LinearLayout) rootView, avatarIv, bottomLine, descTv, nameTv,
          operateTv, rightIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

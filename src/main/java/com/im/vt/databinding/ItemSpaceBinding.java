/*
 * Inflates item_space and binds its root ConstraintLayout to four children: a PendantImageView
 * avatar, two ImageViews for iv_red_point and iv_set_top, and a ShadowLayout divider. Both inflate
 * overloads hand the new tree to bind, which checks the four IDs in declaration order. It builds
 * the holder only when all four are found; a missing view raises NullPointerException with its
 * resource name instead of producing a binding with null fields.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;
import com.im.vt.widget.PendantImageView;
import com.lihang.ShadowLayout;

public final class ItemSpaceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PendantImageView ivAvatar;

  @NonNull
  public final ImageView ivRedPoint;

  @NonNull
  public final ImageView ivSetTop;

  @NonNull
  public final ShadowLayout vDivider;

  private ItemSpaceBinding(@NonNull ConstraintLayout rootView, @NonNull PendantImageView ivAvatar,
      @NonNull ImageView ivRedPoint, @NonNull ImageView ivSetTop, @NonNull ShadowLayout vDivider) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivRedPoint = ivRedPoint;
    this.ivSetTop = ivSetTop;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot build layout params from the root's layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, inflate returns the layout root rather than parent, and that root is the
    // view bind casts to ConstraintLayout.
    View root = inflater.inflate(R.layout.item_space, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpaceBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // The order is iv_avatar, iv_red_point, iv_set_top, v_divider. For example, if only v_divider
    // is missing, three lookups succeed and the message names v_divider.
    missingId: {
      id = R.id.iv_avatar;
      PendantImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_red_point;
      ImageView ivRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (ivRedPoint == null) {
        break missingId;
      }

      id = R.id.iv_set_top;
      ImageView ivSetTop = ViewBindings.findChildViewById(rootView, id);
      if (ivSetTop == null) {
        break missingId;
      }

      id = R.id.v_divider;
      ShadowLayout vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // The cast throws ClassCastException for a root that is not a ConstraintLayout.
      return new ItemSpaceBinding((ConstraintLayout) rootView, ivAvatar, ivRedPoint, ivSetTop,
          vDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the public space item layout to typed references: a PendantImageView avatar plus member
 * count and name TextViews, under a ConstraintLayout root. Both inflate overloads build the tree
 * and delegate to bind. bind requires all three children and throws a NullPointerException naming
 * the first one it cannot find. Nothing is stored beyond the final view fields.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;
import com.im.vt.widget.PendantImageView;

public final class ItemPublicSpaceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PendantImageView ivAvatar;

  @NonNull
  public final TextView tvMemberCount;

  @NonNull
  public final TextView tvName;

  private ItemPublicSpaceBinding(@NonNull ConstraintLayout rootView,
      @NonNull PendantImageView ivAvatar, @NonNull TextView tvMemberCount,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvMemberCount = tvMemberCount;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPublicSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root keeps the layout's own params and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPublicSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false, so parent only shapes the layout params. Attachment is done below,
    // and parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_public_space, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPublicSpaceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Order matters for the error. If tv_member_count is missing, iv_avatar was already found, id
    // holds R.id.tv_member_count at the break, and tv_name is never looked up.
    missingId: {
      id = R.id.iv_avatar;
      PendantImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_member_count;
      TextView tvMemberCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberCount == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // All three views are present here. A root that is not a ConstraintLayout throws
      // ClassCastException at this cast.
      return new ItemPublicSpaceBinding((ConstraintLayout) rootView, ivAvatar, tvMemberCount,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

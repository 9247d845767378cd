/*
 * Ties the item_manage_member layout to typed fields for an avatar HeadImageView, two TextViews
 * and a RoundCornerImageView under a LinearLayout root. The inflate methods create the tree and
 * pass it to bind. bind resolves each child by ID and throws on the first one that is missing. The
 * result is immutable, so any change in the layout needs a new binding built through inflate or
 * bind.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;
import com.im.vt.ui.view.HeadImageView;
import com.im.vt.ui.view.RoundCornerImageView;

public final class ItemManageMemberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeadImageView avatarIv;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final RoundCornerImageView rightIv;

  private ItemManageMemberBinding(@NonNull LinearLayout rootView, @NonNull HeadImageView avatarIv,
      @NonNull TextView descTv, @NonNull TextView nameTv, @NonNull RoundCornerImageView rightIv) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.descTv = descTv;
    this.nameTv = nameTv;
    this.rightIv = rightIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemManageMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemManageMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here whatever the caller asks for; attaching happens afterwards so the
    // inflated root is what gets bound.
    View root = inflater.inflate(R.layout.item_manage_member, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemManageMemberBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.avatar_iv;
      // findChildViewById is generic, so if a view with this ID exists but is not a HeadImageView,
      // the assignment fails with a ClassCastException rather than taking the null path.
      HeadImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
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

      id = R.id.right_iv;
      RoundCornerImageView rightIv = ViewBindings.findChildViewById(rootView, id);
      if (rightIv == null) {
        break missingId;
      }

      // All four children were found. The cast needs the layout root to be a LinearLayout.
      return new ItemManageMemberBinding((LinearLayout) rootView, avatarIv, descTv, nameTv,
          rightIv);
    }
    // Builds the message from the ID of the failed lookup, for example a missing name_tv reports
    // package:id/name_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the item_invite_list layout, a LinearLayout root holding an avatar, a name text and an
 * operation text. inflate builds the tree and delegates to bind. bind searches avatar_iv, name_tv
 * and operate_tv in that order and builds the holder only if all three are found. Otherwise it
 * throws a NullPointerException naming the first one missing.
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

public final class ItemInviteListBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  /**
   * Typed as HeadImageView here, while the same avatar_iv ID is a PendantImageView in
   * ItemInterctMsgBinding.
   */
  @NonNull public final HeadImageView avatarIv;

  @NonNull public final TextView nameTv;

  @NonNull public final TextView operateTv;

  private ItemInviteListBinding(@NonNull LinearLayout rootView,
      @NonNull HeadImageView avatarIv, @NonNull TextView nameTv, @NonNull TextView operateTv) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.nameTv = nameTv;
    this.operateTv = operateTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInviteListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInviteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params. A true attachToParent calls addView on it, so it must
    // then be non-null.
    View root = inflater.inflate(R.layout.item_invite_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInviteListBinding bind(@NonNull View rootView) {
    // Holds the ID of the view being looked up, so a missing one can be reported.
    int id;
    // Every lookup sets id first, so a break carries the missing view's ID to the message after
    // the block.
    missingId: {
      id = R.id.avatar_iv;
      HeadImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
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

      // The cast throws ClassCastException if the root is not a LinearLayout. The argument order
      // must match the constructor's avatarIv, nameTv, operateTv.
      return new ItemInviteListBinding((LinearLayout) rootView, avatarIv, nameTv, operateTv);
    }
    // Resolves the ID into its resource name for a readable error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

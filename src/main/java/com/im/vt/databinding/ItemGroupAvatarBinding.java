/*
 * Wraps the item_group_avatar layout, whose LinearLayout root holds a single HeadImageView exposed
 * as imgUserAvatar. inflate creates the tree detached and attaches it only on request. It then
 * calls bind, which finds the one child or throws with its resource name.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;
import com.im.vt.ui.view.HeadImageView;

public final class ItemGroupAvatarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeadImageView imgUserAvatar;

  /**
   * Private; bind is the only caller and passes the avatar view only after a successful lookup.
   */
  private ItemGroupAvatarBinding(@NonNull LinearLayout rootView,
      @NonNull HeadImageView imgUserAvatar) {
    this.rootView = rootView;
    this.imgUserAvatar = imgUserAvatar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the item root itself, so bind inspects the new item and not the
    // parent; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_group_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupAvatarBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // There is one required view, so the labeled block either reaches the return or breaks with
      // id equal to R.id.img_user_avatar.
      id = R.id.img_user_avatar;
      HeadImageView imgUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgUserAvatar == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout's root is a LinearLayout.
      return new ItemGroupAvatarBinding((LinearLayout) rootView, imgUserAvatar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

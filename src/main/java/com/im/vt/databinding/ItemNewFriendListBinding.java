/*
 * Exposes the seven required child views of the item_new_friend_list layout as final fields of one
 * holder rooted at a LinearLayout. Both inflate overloads create the layout without attaching it
 * during inflation, add it to the parent when asked, and delegate to bind. bind resolves the
 * children one by one in the order the fields are declared. It keeps the current ID in a shared
 * local, so the first failed lookup can be reported by name.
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

public final class ItemNewFriendListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeadImageView avatarIv;

  /**
   * Typed as plain View, so only View methods such as setVisibility are available on it without a
   * cast.
   */
  @NonNull
  public final View bottomLine;

  @NonNull
  public final TextView desc2Tv;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView operateTv;

  @NonNull
  public final ImageView rightIv;

  private ItemNewFriendListBinding(@NonNull LinearLayout rootView,
      @NonNull HeadImageView avatarIv, @NonNull View bottomLine, @NonNull TextView desc2Tv,
      @NonNull TextView descTv, @NonNull TextView nameTv, @NonNull TextView operateTv,
      @NonNull ImageView rightIv) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.bottomLine = bottomLine;
    this.desc2Tv = desc2Tv;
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
  public static ItemNewFriendListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewFriendListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_new_friend_list, parent, false);
    if (attachToParent) {
      // Requires a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewFriendListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatar_iv;
      HeadImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.bottomLine;
      // A plain View lookup accepts a view of any class under this ID, unlike the typed lookups
      // around it, which throw ClassCastException on a mismatch.
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.desc2_tv;
      TextView desc2Tv = ViewBindings.findChildViewById(rootView, id);
      if (desc2Tv == null) {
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

      // Reached only when all seven lookups returned non-null, so every field of the holder is
      // set.
      return new ItemNewFriendListBinding((LinearLayout) rootView, avatarIv, bottomLine, desc2Tv,
          descTv, nameTv, operateTv, rightIv);
    }
    // Example: a layout without operate_tv passes the first five checks and breaks with id equal
    // to R.id.operate_tv; right_iv is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds item_room_sort: a head image, a name text view and a count text view under a
 * ConstraintLayout root that is also exposed as roomRoot. bind looks up the three children by id,
 * reuses the root for roomRoot, and throws an exception naming the first id not found.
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
import com.im.vt.ui.view.HeadImageView;

public final class ItemRoomSortBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HeadImageView ivIcon;

  @NonNull
  public final TextView nameTv;

  /**
   * Same object as the private rootView returned by getRoot(); it is set from a cast in bind, not
   * by id lookup.
   */
  @NonNull
  public final ConstraintLayout roomRoot;

  @NonNull
  public final TextView tvNum;

  private ItemRoomSortBinding(@NonNull ConstraintLayout rootView, @NonNull HeadImageView ivIcon,
      @NonNull TextView nameTv, @NonNull ConstraintLayout roomRoot, @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.nameTv = nameTv;
    this.roomRoot = roomRoot;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds to parent only when attachToParent is true, which
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_room_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomSortBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.iv_icon;
      HeadImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      // Cast after iv_icon and name_tv are found, so a root that is not a ConstraintLayout throws
      // ClassCastException here before tv_num is checked.
      ConstraintLayout roomRoot = (ConstraintLayout) rootView;

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      return new ItemRoomSortBinding((ConstraintLayout) rootView, ivIcon, nameTv, roomRoot, tvNum);
    }
    // id is the first missing of iv_icon, name_tv and tv_num; e.g. no tv_num gives id =
    // R.id.tv_num in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

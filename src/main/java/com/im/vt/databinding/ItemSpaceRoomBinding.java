/*
 * Inflates or wraps the item_space_room layout and holds its ConstraintLayout root, an icon
 * ImageView, and TextViews for the room name, the message and the unread count. bind looks up the
 * four children in a fixed order and builds the binding only when all of them are found; both
 * inflate overloads route through it. The root is stored twice, privately for getRoot and publicly
 * as rootView, and both hold the same view object.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;

public final class ItemSpaceRoomBinding implements ViewBinding {
  /**
   * Backs getRoot; the underscore keeps it apart from the public rootView field, which holds the
   * same instance.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Same ConstraintLayout that getRoot returns, because bind passes the root view for both
   * constructor arguments.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvRoomMsg;

  @NonNull
  public final TextView tvRoomName;

  @NonNull
  public final TextView tvUnreadCount;

  private ItemSpaceRoomBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon,
      @NonNull ConstraintLayout rootView2, @NonNull TextView tvRoomMsg,
      @NonNull TextView tvRoomName, @NonNull TextView tvUnreadCount) {
    this.rootView_ = rootView;
    this.ivIcon = ivIcon;
    this.rootView = rootView2;
    this.tvRoomMsg = tvRoomMsg;
    this.tvRoomName = tvRoomName;
    this.tvUnreadCount = tvUnreadCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ItemSpaceRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpaceRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent can supply layout params; the optional addView that
    // follows needs a non-null parent.
    View root = inflater.inflate(R.layout.item_space_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpaceRoomBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, reports its resource name.
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // The cast runs only after iv_icon is found, so a root of the wrong type surfaces as
      // ClassCastException only once the icon lookup has passed.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      id = R.id.tv_room_msg;
      TextView tvRoomMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomMsg == null) {
        break missingId;
      }

      id = R.id.tv_room_name;
      TextView tvRoomName = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomName == null) {
        break missingId;
      }

      // Example: if the message and name views exist but tv_unreadCount does not, id still holds
      // R.id.tv_unreadCount at the break, so the exception names that ID.
      id = R.id.tv_unreadCount;
      TextView tvUnreadCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUnreadCount == null) {
        break missingId;
      }

      return new ItemSpaceRoomBinding((ConstraintLayout) rootView, ivIcon, rootView2, tvRoomMsg,
          tvRoomName, tvUnreadCount);
    }
    // Reached only through a break, when id is the last ID assigned, which is the lookup that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

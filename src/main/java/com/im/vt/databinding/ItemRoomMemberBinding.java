/*
 * Binds item_room_member to an avatar (PendantImageView) and three text views for description,
 * name and role under a LinearLayout root. Both inflate overloads end in bind, which finds the
 * four children in a fixed order and either builds the binding or throws an exception naming the
 * first missing id.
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
import com.im.vt.widget.PendantImageView;

public final class ItemRoomMemberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PendantImageView avatarIv;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView roleTv;

  /**
   * Private: instances exist only through bind, so every field is non-null.
   */
  private ItemRoomMemberBinding(@NonNull LinearLayout rootView,
      @NonNull PendantImageView avatarIv, @NonNull TextView descTv, @NonNull TextView nameTv,
      @NonNull TextView roleTv) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.descTv = descTv;
    this.nameTv = nameTv;
    this.roleTv = roleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater and calls addView itself when asked, so parent may be null only
    // when attachToParent is false.
    View root = inflater.inflate(R.layout.item_room_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomMemberBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // Breaking out of this labeled block skips the return and lands on the throw, with id set to
    // whichever lookup ran last.
    missingId: {
      id = R.id.avatar_iv;
      PendantImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.role_tv;
      TextView roleTv = ViewBindings.findChildViewById(rootView, id);
      if (roleTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new ItemRoomMemberBinding((LinearLayout) rootView, avatarIv, descTv, nameTv, roleTv);
    }
    // For example, a missing desc_tv leaves id = R.id.desc_tv, and the message ends with its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the item_friend_list layout so its LinearLayout root, a PendantImageView, two TextViews
 * and an ImageView are available as typed, non-null fields. inflate creates the view tree, and
 * bind resolves the four children in declaration order. bind then builds the binding or throws
 * with the first missing id. Callers then work through the public fields and getRoot, and never
 * look views up by id themselves.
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

public final class ItemFriendListBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PendantImageView avatarIv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView operateTv;

  @NonNull
  public final ImageView rightIv;

  private ItemFriendListBinding(@NonNull LinearLayout rootView,
      @NonNull PendantImageView avatarIv, @NonNull TextView nameTv, @NonNull TextView operateTv,
      @NonNull ImageView rightIv) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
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
  public static ItemFriendListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes get no parent-specific LayoutParams until the
    // caller adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFriendListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned View is the item root itself; attaching afterwards keeps
    // bind working on the item rather than on parent.
    View root = inflater.inflate(R.layout.item_friend_list, parent, false);
    // A true flag with a null parent fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFriendListBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The lookups stop at the first null. A layout lacking both name_tv and right_iv reports
      // only name_tv, and right_iv is never searched for.
      id = R.id.avatar_iv;
      PendantImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.right_iv;
      ImageView rightIv = ViewBindings.findChildViewById(rootView, id);
      if (rightIv == null) {
        break missingId;
      }

      // The cast ties this binding to a layout whose root is a LinearLayout; otherwise it throws
      // ClassCastException.
      return new ItemFriendListBinding((LinearLayout) rootView, avatarIv, nameTv, operateTv,
          rightIv);
    }
    // Turns the numeric id left in id into a readable resource name, so the exception points at
    // the exact view missing from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

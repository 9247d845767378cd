/*
 * Holds direct references to the five child views of the item_invitee layout, whose root is a
 * LinearLayout, so callers reach them without repeated lookups. Either inflate overload builds the
 * view tree and hands its root to bind. bind finds each child by ID in a fixed order, then either
 * returns a filled binding or throws naming the first ID it could not find. Fields are set once in
 * the private constructor and never change.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;

public final class ItemInviteeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageFilterView ivAvatar;

  @NonNull
  public final TextView tvBindStatus;

  @NonNull
  public final TextView tvJoinTime;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvWalletAddress;

  private ItemInviteeBinding(@NonNull LinearLayout rootView, @NonNull ImageFilterView ivAvatar,
      @NonNull TextView tvBindStatus, @NonNull TextView tvJoinTime, @NonNull TextView tvUserName,
      @NonNull TextView tvWalletAddress) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvBindStatus = tvBindStatus;
    this.tvJoinTime = tvJoinTime;
    this.tvUserName = tvUserName;
    this.tvWalletAddress = tvWalletAddress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInviteeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInviteeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching
    // stays false because inflating with attachment returns the parent, not the new root that bind
    // needs. A true flag therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.item_invitee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInviteeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the last ID tried, so a break leaves it on the missing view.
    missingId: {
      id = R.id.iv_avatar;
      ImageFilterView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_bind_status;
      TextView tvBindStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvBindStatus == null) {
        break missingId;
      }

      id = R.id.tv_join_time;
      TextView tvJoinTime = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinTime == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_wallet_address;
      TextView tvWalletAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletAddress == null) {
        break missingId;
      }

      return new ItemInviteeBinding((LinearLayout) rootView, ivAvatar, tvBindStatus, tvJoinTime,
          tvUserName, tvWalletAddress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

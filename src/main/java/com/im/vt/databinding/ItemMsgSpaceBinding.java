/*
 * Gives typed access to the views of the item_msg_space layout, so callers need no repeated ID
 * lookups. Either inflate overload builds the view tree and passes it to bind. bind looks up each
 * required child by ID and fails at once if one is missing. The constructor is private, so bind is
 * the only way an instance is made, and every field is final once it returns.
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
import com.im.vt.widget.PendantImageView;

public final class ItemMsgSpaceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final PendantImageView ivHeader;

  @NonNull
  public final HeadImageView ivSmallHeader;

  @NonNull
  public final ConstraintLayout rlSpace;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvOperate;

  @NonNull
  public final TextView tvOwner;

  @NonNull
  public final TextView tvRoomName;

  @NonNull
  public final TextView tvSpaceName;

  @NonNull
  public final TextView tvTips;

  private ItemMsgSpaceBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull PendantImageView ivHeader, @NonNull HeadImageView ivSmallHeader,
      @NonNull ConstraintLayout rlSpace, @NonNull TextView tvDesc, @NonNull TextView tvOperate,
      @NonNull TextView tvOwner, @NonNull TextView tvRoomName, @NonNull TextView tvSpaceName,
      @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivHeader = ivHeader;
    this.ivSmallHeader = ivSmallHeader;
    this.rlSpace = rlSpace;
    this.tvDesc = tvDesc;
    this.tvOperate = tvOperate;
    this.tvOwner = tvOwner;
    this.tvRoomName = tvRoomName;
    this.tvSpaceName = tvSpaceName;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMsgSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree: with no parent, the layout root gets no layout params from a
    // container and is attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMsgSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, so the returned view is the layout's own root
    // rather than the parent. A given parent only supplies layout params, and attaching is done
    // explicitly below.
    View root = inflater.inflate(R.layout.item_msg_space, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMsgSpaceBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of the labeled block to the error path. id always holds the ID
    // last tried, so the message names the first missing view in lookup order.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_header;
      PendantImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.iv_small_header;
      HeadImageView ivSmallHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivSmallHeader == null) {
        break missingId;
      }

      // rlSpace is the root itself, taken by cast rather than by lookup, so rlSpace and getRoot()
      // return the same object.
      ConstraintLayout rlSpace = (ConstraintLayout) rootView;

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_operate;
      TextView tvOperate = ViewBindings.findChildViewById(rootView, id);
      if (tvOperate == null) {
        break missingId;
      }

      id = R.id.tv_owner;
      TextView tvOwner = ViewBindings.findChildViewById(rootView, id);
      if (tvOwner == null) {
        break missingId;
      }

      id = R.id.tv_room_name;
      TextView tvRoomName = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomName == null) {
        break missingId;
      }

      id = R.id.tv_space_name;
      TextView tvSpaceName = ViewBindings.findChildViewById(rootView, id);
      if (tvSpaceName == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      return new ItemMsgSpaceBinding((ConstraintLayout) rootView, divider, ivHeader, ivSmallHeader,
          rlSpace, tvDesc, tvOperate, tvOwner, tvRoomName, tvSpaceName, tvTips);
    }
    // getResourceName turns the int ID into its resource name, for example one ending in
    // id/tv_tips when only tv_tips is absent. A missing view is reported as a NullPointerException
    // instead of a null return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

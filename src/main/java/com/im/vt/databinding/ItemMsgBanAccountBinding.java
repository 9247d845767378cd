/*
 * Gives typed access to the five text views of the ban account message layout, whose root is a
 * ConstraintLayout. The inflate overloads inflate that layout and hand the tree to bind. bind
 * looks up each text view by id in a fixed order and builds the binding only when all five are
 * present; otherwise it throws a NullPointerException naming the first id it failed to find.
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

public final class ItemMsgBanAccountBinding implements ViewBinding {
  /**
   * Root of the inflated tree; the cast in bind requires it to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvBanReason;

  @NonNull
  public final TextView tvBanTip;

  @NonNull
  public final TextView tvBanType;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUnbanTime;

  private ItemMsgBanAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvBanReason, @NonNull TextView tvBanTip, @NonNull TextView tvBanType,
      @NonNull TextView tvTime, @NonNull TextView tvUnbanTime) {
    this.rootView = rootView;
    this.tvBanReason = tvBanReason;
    this.tvBanTip = tvBanTip;
    this.tvBanType = tvBanType;
    this.tvTime = tvTime;
    this.tvUnbanTime = tvUnbanTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMsgBanAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMsgBanAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching happens below, and attachToParent set to
    // true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_msg_ban_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMsgBanAccountBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.tv_ban_reason;
      // The result is cast to the declared TextView type, so a view with this id of another class
      // fails with a ClassCastException instead of taking the missing-id path.
      TextView tvBanReason = ViewBindings.findChildViewById(rootView, id);
      if (tvBanReason == null) {
        break missingId;
      }

      id = R.id.tv_ban_tip;
      TextView tvBanTip = ViewBindings.findChildViewById(rootView, id);
      if (tvBanTip == null) {
        break missingId;
      }

      id = R.id.tv_ban_type;
      TextView tvBanType = ViewBindings.findChildViewById(rootView, id);
      if (tvBanType == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_unban_time;
      TextView tvUnbanTime = ViewBindings.findChildViewById(rootView, id);
      if (tvUnbanTime == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The root cast comes last.
      return new ItemMsgBanAccountBinding((ConstraintLayout) rootView, tvBanReason, tvBanTip,
          tvBanType, tvTime, tvUnbanTime);
    }
    // For example, if tv_ban_tip and tv_unban_time are both absent, the block breaks at
    // tv_ban_tip, so that is the only id named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

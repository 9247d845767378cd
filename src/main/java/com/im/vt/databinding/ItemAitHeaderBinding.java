/*
 * Holds the views of the item_ait_header layout: a bottom line, a group image, a master row and
 * two labels. inflate creates the tree and passes its root to bind. bind finds the five children
 * by id in a fixed order. It builds the object only if all five are present, so each field is
 * non-null; otherwise it throws naming the first absent id.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;
import com.im.vt.ui.view.HeadImageView;

public final class ItemAitHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so no view-specific methods are available through this field without a
   * cast.
   */
  @NonNull
  public final View bottomLine;

  @NonNull
  public final HeadImageView ivNewGroup;

  @NonNull
  public final RelativeLayout rlGroupMaster;

  @NonNull
  public final TextView tvGroupMember;

  @NonNull
  public final TextView tvGroupType;

  private ItemAitHeaderBinding(@NonNull LinearLayout rootView, @NonNull View bottomLine,
      @NonNull HeadImageView ivNewGroup, @NonNull RelativeLayout rlGroupMaster,
      @NonNull TextView tvGroupMember, @NonNull TextView tvGroupType) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.ivNewGroup = ivNewGroup;
    this.rlGroupMaster = rlGroupMaster;
    this.tvGroupMember = tvGroupMember;
    this.tvGroupType = tvGroupType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAitHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAitHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the result the item root, not the parent. Attaching is done separately below.
    View root = inflater.inflate(R.layout.item_ait_header, parent, false);
    // attachToParent true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAitHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is set before each lookup, so when a lookup breaks out, id still names the missing view
    // for the error message.
    missingId: {
      id = R.id.bottomLine;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.iv_new_group;
      HeadImageView ivNewGroup = ViewBindings.findChildViewById(rootView, id);
      if (ivNewGroup == null) {
        break missingId;
      }

      id = R.id.rl_group_master;
      RelativeLayout rlGroupMaster = ViewBindings.findChildViewById(rootView, id);
      if (rlGroupMaster == null) {
        break missingId;
      }

      id = R.id.tv_group_member;
      TextView tvGroupMember = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupMember == null) {
        break missingId;
      }

      id = R.id.tv_group_type;
      TextView tvGroupType = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupType == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The root cast throws ClassCastException for a
      // non-LinearLayout root.
      return new ItemAitHeaderBinding((LinearLayout) rootView, bottomLine, ivNewGroup,
          rlGroupMaster, tvGroupMember, tvGroupType);
    }
    // For example, a missing tv_group_type yields a message ending in id/tv_group_type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

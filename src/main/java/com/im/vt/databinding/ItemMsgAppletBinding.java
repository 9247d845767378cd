/*
 * Gives typed access to the views of the applet message item layout, whose root is a
 * ConstraintLayout. The inflate overloads inflate the layout and hand it to bind. bind looks up
 * six child views by id in order and uses the root itself for rlApplet. A binding is returned only
 * when every lookup succeeds; otherwise a NullPointerException names the first id that was not
 * found.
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
import com.im.vt.ui.view.HeadImageView;

public final class ItemMsgAppletBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final HeadImageView ivHeader;

  @NonNull
  public final ImageView ivTips;

  @NonNull
  public final ConstraintLayout rlApplet;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvType;

  private ItemMsgAppletBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull HeadImageView ivHeader, @NonNull ImageView ivTips,
      @NonNull ConstraintLayout rlApplet, @NonNull TextView tvDesc, @NonNull TextView tvName,
      @NonNull TextView tvType) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivHeader = ivHeader;
    this.ivTips = ivTips;
    this.rlApplet = rlApplet;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMsgAppletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMsgAppletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root. Attaching happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_msg_applet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMsgAppletBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_header;
      HeadImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.iv_tips;
      ImageView ivTips = ViewBindings.findChildViewById(rootView, id);
      if (ivTips == null) {
        break missingId;
      }

      // The root is cast here instead of being looked up, so no missing-id check covers it. A root
      // of another type throws a ClassCastException at this point, after divider, iv_header and
      // iv_tips were found but before tv_desc is checked.
      ConstraintLayout rlApplet = (ConstraintLayout) rootView;

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The root is passed twice, once as the root and once as rlApplet.
      return new ItemMsgAppletBinding((ConstraintLayout) rootView, divider, ivHeader, ivTips,
          rlApplet, tvDesc, tvName, tvType);
    }
    // For example, if tv_desc and tv_type are both absent, the break happens at tv_desc, so only
    // tv_desc appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

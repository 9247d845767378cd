/*
 * Wraps the item_group_member layout, whose ConstraintLayout root holds a check image, a head
 * image and a text view. inflate builds the tree and delegates to bind. bind looks up the three
 * children by ID in order and stops at the first absent one with a NullPointerException naming it.
 * The root is exposed twice, through getRoot() and as itemCl, and both refer to the same instance.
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

public final class ItemGroupMemberBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final ImageView checkboxItemFileList;

  /**
   * Same object as rootView, because bind casts the root instead of searching for a child.
   */
  @NonNull public final ConstraintLayout itemCl;

  @NonNull public final HeadImageView itemIv;

  @NonNull public final TextView itemTv;

  private ItemGroupMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView checkboxItemFileList, @NonNull ConstraintLayout itemCl,
      @NonNull HeadImageView itemIv, @NonNull TextView itemTv) {
    this.rootView = rootView;
    this.checkboxItemFileList = checkboxItemFileList;
    this.itemCl = itemCl;
    this.itemIv = itemIv;
    this.itemTv = itemTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. With attachToParent true it must be non-null, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.item_group_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupMemberBinding bind(@NonNull View rootView) {
    // Holds the ID of the view being looked up, so a missing one can be reported.
    int id;
    // id is set before every lookup, so whichever break fires leaves the failing view's ID for the
    // message after the block.
    missingId: {
      id = R.id.checkbox_item_file_list;
      ImageView checkboxItemFileList = ViewBindings.findChildViewById(rootView, id);
      if (checkboxItemFileList == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a ConstraintLayout. itemCl is never
      // searched by ID, so it can never be reported as missing.
      ConstraintLayout itemCl = (ConstraintLayout) rootView;

      id = R.id.item_iv;
      HeadImageView itemIv = ViewBindings.findChildViewById(rootView, id);
      if (itemIv == null) {
        break missingId;
      }

      id = R.id.item_tv;
      TextView itemTv = ViewBindings.findChildViewById(rootView, id);
      if (itemTv == null) {
        break missingId;
      }

      return new ItemGroupMemberBinding((ConstraintLayout) rootView, checkboxItemFileList, itemCl,
          itemIv, itemTv);
    }
    // Converts the ID to its resource name, so the message shows something like id/item_tv rather
    // than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

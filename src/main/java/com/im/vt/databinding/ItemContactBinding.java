/*
 * Binds item_contact, a ConstraintLayout root that is also exposed as itemCl, plus an ImageView, a
 * HeadImageView and a TextView found by id. bind looks up checkbox_item_file_list first, then
 * takes the root by cast, then finds item_iv and item_tv. It throws on the first missing id.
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

public final class ItemContactBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView checkboxItemFileList;

  /**
   * Same object as the private root, so either reference can be used.
   */
  @NonNull
  public final ConstraintLayout itemCl;

  @NonNull
  public final HeadImageView itemIv;

  @NonNull
  public final TextView itemTv;

  private ItemContactBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the check below, so bind gets the inflated root rather than the
    // parent.
    View root = inflater.inflate(R.layout.item_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.checkbox_item_file_list;
      ImageView checkboxItemFileList = ViewBindings.findChildViewById(rootView, id);
      if (checkboxItemFileList == null) {
        break missingId;
      }

      // The cast sits between lookups. With a wrong root type, a missing checkbox is still
      // reported first, but a missing item_iv is hidden behind the ClassCastException thrown here.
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

      // rootView is passed twice, once as the root and once as itemCl.
      return new ItemContactBinding((ConstraintLayout) rootView, checkboxItemFileList, itemCl, itemIv,
          itemTv);
    }
    // id can only be one of the three looked-up views. For example, with item_iv absent, the
    // message names item_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_forward_contact layout to the same IDs and field types as the item_forward
 * holder: an image view, a HeadImageView, a text view and the LinearLayout root. inflate builds
 * the tree and bind looks up the three children in order, stopping at the first absent one. The
 * root is exposed both privately through getRoot and publicly as itemCl, and both hold one object.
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
import com.im.vt.ui.view.HeadImageView;

public final class ItemForwardContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView checkboxItemFileList;

  /**
   * Not a looked-up child but the root, cast in bind.
   */
  @NonNull
  public final LinearLayout itemCl;

  @NonNull
  public final HeadImageView itemIv;

  @NonNull
  public final TextView itemTv;

  private ItemForwardContactBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView checkboxItemFileList, @NonNull LinearLayout itemCl,
      @NonNull HeadImageView itemIv, @NonNull TextView itemTv) {
    this.rootView = rootView;
    this.checkboxItemFileList = checkboxItemFileList;
    this.itemCl = itemCl;
    this.itemIv = itemIv;
    this.itemTv = itemTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemForwardContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemForwardContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent gives the root fitting layout params without attaching it. attachToParent
    // true then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_forward_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemForwardContactBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to report its ID.
    int id;
    // Each lookup first stores its ID in id, so a break reports the first view not found. For
    // example, if only item_iv is absent, the message names item_iv.
    missingId: {
      id = R.id.checkbox_item_file_list;
      ImageView checkboxItemFileList = ViewBindings.findChildViewById(rootView, id);
      if (checkboxItemFileList == null) {
        break missingId;
      }

      // This cast sits between lookups and leaves id unchanged. A non-LinearLayout root throws
      // ClassCastException here.
      LinearLayout itemCl = (LinearLayout) rootView;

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

      // rootView and itemCl receive the same root reference.
      return new ItemForwardContactBinding((LinearLayout) rootView, checkboxItemFileList, itemCl,
          itemIv, itemTv);
    }
    // Only a break reaches here; getResourceName supplies the readable ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

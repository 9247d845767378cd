/*
 * Binds the item_forward layout: an image view, a HeadImageView, a text view and the LinearLayout
 * root. The inflate overloads build the tree and pass it to bind. bind looks up the three children
 * by ID and fails on the first one missing. The root appears twice, as the private rootView
 * returned by getRoot and as the public itemCl, and both hold the same object.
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

public final class ItemForwardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView checkboxItemFileList;

  /**
   * The root layout itself, cast in bind rather than found by lookup.
   */
  @NonNull
  public final LinearLayout itemCl;

  @NonNull
  public final HeadImageView itemIv;

  @NonNull
  public final TextView itemTv;

  private ItemForwardBinding(@NonNull LinearLayout rootView,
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
  public static ItemForwardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemForwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens on the next line and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_forward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemForwardBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to report its ID.
    int id;
    // id tracks the lookup in progress, so the exception names the first absent view. For example,
    // a missing item_tv after the first two succeed reports item_tv.
    missingId: {
      id = R.id.checkbox_item_file_list;
      ImageView checkboxItemFileList = ViewBindings.findChildViewById(rootView, id);
      if (checkboxItemFileList == null) {
        break missingId;
      }

      // Casting the root does not change id. A root that is not a LinearLayout throws
      // ClassCastException instead of the missing-view error.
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

      // The same root reference fills both rootView and itemCl.
      return new ItemForwardBinding((LinearLayout) rootView, checkboxItemFileList, itemCl, itemIv,
          itemTv);
    }
    // Reached only by a break; the ID is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

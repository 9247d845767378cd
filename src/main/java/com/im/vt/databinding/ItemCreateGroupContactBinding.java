/*
 * Binds the item_create_group_contact layout, a RelativeLayout root with a check image, a head
 * image and two text views, to typed fields. inflate builds the view tree and hands it to bind.
 * bind looks up each required child in a fixed order and either returns a binding holding all of
 * them or throws naming the first id it could not find.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;
import com.im.vt.ui.view.HeadImageView;

public final class ItemCreateGroupContactBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView checkboxItemFileList;

  /**
   * Not looked up by id: bind fills it with the root view itself, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout itemCl;

  @NonNull
  public final TextView itemInfo;

  @NonNull
  public final HeadImageView itemIv;

  @NonNull
  public final TextView itemTv;

  private ItemCreateGroupContactBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView checkboxItemFileList, @NonNull RelativeLayout itemCl,
      @NonNull TextView itemInfo, @NonNull HeadImageView itemIv, @NonNull TextView itemTv) {
    this.rootView = rootView;
    this.checkboxItemFileList = checkboxItemFileList;
    this.itemCl = itemCl;
    this.itemInfo = itemInfo;
    this.itemIv = itemIv;
    this.itemTv = itemTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCreateGroupContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCreateGroupContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_create_group_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCreateGroupContactBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below.
    int id;
    // Lookups run checkbox, info, image, then text; if both item_info and item_tv are absent, the
    // message names item_info, because the block exits at the first null.
    missingId: {
      id = R.id.checkbox_item_file_list;
      ImageView checkboxItemFileList = ViewBindings.findChildViewById(rootView, id);
      if (checkboxItemFileList == null) {
        break missingId;
      }

      RelativeLayout itemCl = (RelativeLayout) rootView;

      id = R.id.item_info;
      TextView itemInfo = ViewBindings.findChildViewById(rootView, id);
      if (itemInfo == null) {
        break missingId;
      }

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

      return new ItemCreateGroupContactBinding((RelativeLayout) rootView, checkboxItemFileList,
          itemCl, itemInfo, itemIv, itemTv);
    }
    // id still holds the value set just before the failed lookup, so getResourceName reports that
    // child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

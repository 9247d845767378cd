/*
 * Wraps one inflated item_search layout and holds direct references to its button, frame, checkbox
 * image, avatar view and two text views, so callers read them as fields instead of looking them
 * up. A binding is created through inflate, which builds the view tree and hands it to bind, or
 * through bind alone for a tree that already exists. bind resolves every child by id and throws if
 * any one is absent, so a returned object always has all fields filled.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;
import com.im.vt.ui.view.HeadImageView;

public final class ItemSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAdd;

  @NonNull
  public final FrameLayout btnLayout;

  @NonNull
  public final ImageView checkboxItem;

  @NonNull
  public final LinearLayout itemCl;

  @NonNull
  public final HeadImageView itemIv;

  @NonNull
  public final TextView itemMsg;

  @NonNull
  public final TextView itemTv;

  private ItemSearchBinding(@NonNull LinearLayout rootView, @NonNull Button btnAdd,
      @NonNull FrameLayout btnLayout, @NonNull ImageView checkboxItem,
      @NonNull LinearLayout itemCl, @NonNull HeadImageView itemIv, @NonNull TextView itemMsg,
      @NonNull TextView itemTv) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnLayout = btnLayout;
    this.checkboxItem = checkboxItem;
    this.itemCl = itemCl;
    this.itemIv = itemIv;
    this.itemMsg = itemMsg;
    this.itemTv = itemTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater take layout parameters from the
    // parent without adding the view. The add happens on the next line only when requested, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.btn_add;
      Button btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_layout;
      FrameLayout btnLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnLayout == null) {
        break missingId;
      }

      id = R.id.checkbox_item;
      ImageView checkboxItem = ViewBindings.findChildViewById(rootView, id);
      if (checkboxItem == null) {
        break missingId;
      }

      // The root itself serves as itemCl, so this field and getRoot() return one object. The cast
      // throws ClassCastException if the root is not a LinearLayout, but only after btn_add,
      // btn_layout and checkbox_item were found.
      LinearLayout itemCl = (LinearLayout) rootView;

      id = R.id.item_iv;
      HeadImageView itemIv = ViewBindings.findChildViewById(rootView, id);
      if (itemIv == null) {
        break missingId;
      }

      id = R.id.item_msg;
      TextView itemMsg = ViewBindings.findChildViewById(rootView, id);
      if (itemMsg == null) {
        break missingId;
      }

      id = R.id.item_tv;
      TextView itemTv = ViewBindings.findChildViewById(rootView, id);
      if (itemTv == null) {
        break missingId;
      }

      return new ItemSearchBinding((LinearLayout) rootView, btnAdd, btnLayout, checkboxItem,
          itemCl, itemIv, itemMsg, itemTv);
    }
    // Reached only through a break, when id holds the first lookup that came back null. For
    // example, with btn_add present and btn_layout absent, the message names btn_layout even if
    // later views are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the item_search_msg layout, whose LinearLayout root is exposed both through getRoot() and
 * as itemCl, alongside an avatar HeadImageView and two TextViews. inflate builds the tree and
 * passes it to bind, which may also be called on an existing tree. bind throws rather than
 * returning a binding with any null field.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;
import com.im.vt.ui.view.HeadImageView;

public final class ItemSearchMsgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemCl;

  @NonNull
  public final HeadImageView itemIv;

  @NonNull
  public final TextView itemMsg;

  @NonNull
  public final TextView itemTv;

  private ItemSearchMsgBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout itemCl,
      @NonNull HeadImageView itemIv, @NonNull TextView itemMsg, @NonNull TextView itemTv) {
    this.rootView = rootView;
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
  public static ItemSearchMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_search_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchMsgBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException at once. id is still unassigned at this point, which the compiler
      // accepts because no break can occur before the first lookup sets it.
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

      return new ItemSearchMsgBinding((LinearLayout) rootView, itemCl, itemIv, itemMsg, itemTv);
    }
    // id names item_iv, item_msg or item_tv, whichever lookup first returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the emoticon image, name and remove views of the item_my_emoticon layout,
 * plus the RelativeLayout root exposed a second time as itemCl. inflate creates the layout
 * detached, adds it to the parent only on request, and passes it to bind. bind resolves the
 * children in the order emoticon, name, remove and builds the holder only after all three are
 * found. Otherwise it throws a NullPointerException carrying the resource name of the first absent
 * ID.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;
import com.im.vt.ui.view.MsgThumbImageView;

public final class ItemMyEmoticonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same object that getRoot returns.
   */
  @NonNull
  public final RelativeLayout itemCl;

  @NonNull
  public final MsgThumbImageView ivEmoticon;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRemove;

  private ItemMyEmoticonBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout itemCl,
      @NonNull MsgThumbImageView ivEmoticon, @NonNull TextView tvName,
      @NonNull TextView tvRemove) {
    this.rootView = rootView;
    this.itemCl = itemCl;
    this.ivEmoticon = ivEmoticon;
    this.tvName = tvName;
    this.tvRemove = tvRemove;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyEmoticonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyEmoticonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_my_emoticon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyEmoticonBinding bind(@NonNull View rootView) {
    // Cast before any lookup, so a root that is not a RelativeLayout fails with a
    // ClassCastException even when every child exists.
    RelativeLayout itemCl = (RelativeLayout) rootView;

    int id;
    missingId: {
      id = R.id.iv_emoticon;
      // The assignment fixes the result type to MsgThumbImageView, so a view of another class
      // under this ID fails with a ClassCastException rather than the missing-view error.
      MsgThumbImageView ivEmoticon = ViewBindings.findChildViewById(rootView, id);
      if (ivEmoticon == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_remove;
      TextView tvRemove = ViewBindings.findChildViewById(rootView, id);
      if (tvRemove == null) {
        break missingId;
      }

      return new ItemMyEmoticonBinding((RelativeLayout) rootView, itemCl, ivEmoticon, tvName,
          tvRemove);
    }
    // If tv_remove is missing, the first two lookups succeed, id ends as R.id.tv_remove, and
    // getResourceName turns it into the full package:type/name string used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the five required children of the item_mobile_contact layout, rooted in a LinearLayout, to
 * typed final fields. The inflate overloads create the tree from the layout resource and pass its
 * root to bind. bind finds each child by id and either returns a complete binding or throws,
 * naming the first id it could not find.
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

public final class ItemMobileContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeadImageView avatarIv;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView operateTv;

  private ItemMobileContactBinding(@NonNull LinearLayout rootView, @NonNull HeadImageView avatarIv,
      @NonNull View bottomLine, @NonNull TextView descTv, @NonNull TextView nameTv,
      @NonNull TextView operateTv) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.bottomLine = bottomLine;
    this.descTv = descTv;
    this.nameTv = nameTv;
    this.operateTv = operateTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMobileContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMobileContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so root stays the layout's top view; a non-null parent is then attached
    // explicitly, and must be supplied whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_mobile_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMobileContactBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Each failed lookup breaks out with id set to the id it tried. For example, if desc_tv is
    // missing, id equals R.id.desc_tv and the exception names it, while name_tv and operate_tv are
    // never searched.
    missingId: {
      id = R.id.avatar_iv;
      HeadImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.bottomLine;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.desc_tv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.operate_tv;
      TextView operateTv = ViewBindings.findChildViewById(rootView, id);
      if (operateTv == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root throws
      // ClassCastException here.
      return new ItemMobileContactBinding((LinearLayout) rootView, avatarIv, bottomLine, descTv,
          nameTv, operateTv);
    }
    // Reached only after a break; getResourceName gives the package:type/entry name of the missing
    // view for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_external_contact layout: a LinearLayout root holding an add button, an avatar, a
 * tag container and a name label, each exposed as a typed field. Both inflate overloads delegate
 * to bind, which checks the four children in a fixed order. It throws a NullPointerException that
 * names the first id it cannot find, so a returned holder always has every field filled.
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

import com.common.component.shape.ShapeButton;
import com.im.vt.R;
import com.im.vt.ui.view.HeadImageView;

public final class ItemExternalContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeButton btnAdd;

  @NonNull
  public final HeadImageView imgUserAvatar;

  @NonNull
  public final LinearLayout llTag;

  @NonNull
  public final TextView tvName;

  private ItemExternalContactBinding(@NonNull LinearLayout rootView, @NonNull ShapeButton btnAdd,
      @NonNull HeadImageView imgUserAvatar, @NonNull LinearLayout llTag, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.imgUserAvatar = imgUserAvatar;
    this.llTag = llTag;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExternalContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExternalContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and then added by hand if requested. A null parent is
    // allowed only while attachToParent is false.
    View root = inflater.inflate(R.layout.item_external_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExternalContactBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The ids are checked in the order btn_add, img_user_avatar, ll_tag, tv_name. For a tree that
    // has only btn_add and tv_name, id stops at img_user_avatar, and that name goes into the
    // message.
    missingId: {
      id = R.id.btn_add;
      // The generic lookup returns whatever view owns the id. If that view is not a ShapeButton,
      // this assignment throws ClassCastException instead of taking the missing-view path.
      ShapeButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.img_user_avatar;
      HeadImageView imgUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgUserAvatar == null) {
        break missingId;
      }

      id = R.id.ll_tag;
      LinearLayout llTag = ViewBindings.findChildViewById(rootView, id);
      if (llTag == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root passed to bind must itself be a LinearLayout, or this cast fails after all
      // children were found.
      return new ItemExternalContactBinding((LinearLayout) rootView, btnAdd, imgUserAvatar, llTag,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_dialog_room layout, a ConstraintLayout root with a head image, a name text, a
 * red-point text and a divider view. Both inflate overloads end in bind. bind fetches the children
 * in a fixed order and builds one binding from them, or throws a NullPointerException naming the
 * first required id that is absent.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;
import com.im.vt.ui.view.HeadImageView;

public final class ItemDialogRoomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HeadImageView ivIcon;

  @NonNull
  public final TextView nameTv;

  /**
   * Same object as the root that getRoot returns; bind fills it by casting the root, not by an id
   * lookup.
   */
  @NonNull
  public final ConstraintLayout roomRoot;

  @NonNull
  public final TextView tvRedPoint;

  /**
   * Typed as a plain View, so only View methods are available through this field.
   */
  @NonNull
  public final View vDivider;

  private ItemDialogRoomBinding(@NonNull ConstraintLayout rootView, @NonNull HeadImageView ivIcon,
      @NonNull TextView nameTv, @NonNull ConstraintLayout roomRoot,
      @NonNull TextView tvRedPoint, @NonNull View vDivider) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.nameTv = nameTv;
    this.roomRoot = roomRoot;
    this.tvRedPoint = tvRedPoint;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent is only valid while attachToParent is false, because attaching happens in the
    // addView call below.
    View root = inflater.inflate(R.layout.item_dialog_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogRoomBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.iv_icon;
      HeadImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      // Sits between the lookups but cannot come back null, so it sets no id and never appears in
      // the error message.
      ConstraintLayout roomRoot = (ConstraintLayout) rootView;

      id = R.id.tv_red_point;
      TextView tvRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvRedPoint == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      return new ItemDialogRoomBinding((ConstraintLayout) rootView, ivIcon, nameTv, roomRoot,
          tvRedPoint, vDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

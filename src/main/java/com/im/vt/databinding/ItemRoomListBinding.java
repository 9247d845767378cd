/*
 * Binds item_room_list: a LinearLayout root holding a ConstraintLayout, a name text view and two
 * red-point views. bind looks up the four children by id and reuses the root itself for one field,
 * throwing on the first id not found. The private root field and the public rootView field end up
 * as the same LinearLayout object, so getRoot() and rootView are interchangeable.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;

public final class ItemRoomListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ConstraintLayout llRoot;

  @NonNull
  public final TextView nameTv;

  /**
   * Same object as root; it is set from a cast of the root in bind, not from an id lookup, so it
   * has no missing-view check.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View tvRedPoint;

  @NonNull
  public final View vRedPoint;

  private ItemRoomListBinding(@NonNull LinearLayout root, @NonNull ConstraintLayout llRoot,
      @NonNull TextView nameTv, @NonNull LinearLayout rootView, @NonNull View tvRedPoint,
      @NonNull View vRedPoint) {
    this.root = root;
    this.llRoot = llRoot;
    this.nameTv = nameTv;
    this.rootView = rootView;
    this.tvRedPoint = tvRedPoint;
    this.vRedPoint = vRedPoint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemRoomListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since the root is added with addView rather
    // than by the inflater.
    View root = inflater.inflate(R.layout.item_room_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomListBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.ll_root;
      ConstraintLayout llRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      // The root is cast here, after ll_root and name_tv are found, so a root that is not a
      // LinearLayout throws ClassCastException even if tv_red_point or v_red_point would also be
      // missing.
      LinearLayout rootView2 = (LinearLayout) rootView;

      id = R.id.tv_red_point;
      View tvRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvRedPoint == null) {
        break missingId;
      }

      id = R.id.v_red_point;
      View vRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (vRedPoint == null) {
        break missingId;
      }

      return new ItemRoomListBinding((LinearLayout) rootView, llRoot, nameTv, rootView2, tvRedPoint,
          vRedPoint);
    }
    // id names the first missing view in the order ll_root, name_tv, tv_red_point, v_red_point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

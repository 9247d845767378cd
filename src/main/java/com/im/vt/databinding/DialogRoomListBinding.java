/*
 * Binds the dialog_room_list layout: a LinearLayout root holding a ConstraintLayout, two
 * ImageViews, a RecyclerView and three TextViews, each exposed as a final public field. inflate
 * produces the view tree and hands it to bind, which resolves the seven ids in a fixed order and
 * throws at the first absent one. Because construction happens only after every lookup succeeds,
 * no field of a returned binding is null.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;

public final class DialogRoomListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clAddRoom;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvSortSave;

  @NonNull
  public final TextView tvTitle;

  private DialogRoomListBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clAddRoom, @NonNull ImageView ivClose, @NonNull ImageView ivIcon,
      @NonNull TextView nameTv, @NonNull RecyclerView recyclerView, @NonNull TextView tvSortSave,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clAddRoom = clAddRoom;
    this.ivClose = ivClose;
    this.ivIcon = ivIcon;
    this.nameTv = nameTv;
    this.recyclerView = recyclerView;
    this.tvSortSave = tvSortSave;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoomListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the resulting root has no parent-derived layout params until it is
    // attached elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false deliberately: with true, inflate would return the parent instead of
    // the new root, which would break the bind call below.
    View root = inflater.inflate(R.layout.dialog_room_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoomListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Locals declared inside this block are out of scope after it, so the code past the block can
    // only use id to report the failure.
    missingId: {
      id = R.id.cl_add_room;
      ConstraintLayout clAddRoom = ViewBindings.findChildViewById(rootView, id);
      if (clAddRoom == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_sort_save;
      TextView tvSortSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSortSave == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout.
      return new DialogRoomListBinding((LinearLayout) rootView, clAddRoom, ivClose, ivIcon, nameTv,
          recyclerView, tvSortSave, tvTitle);
    }
    // If recycler_view were missing, the checks for clAddRoom through nameTv would pass, the fifth
    // check would break, and the message would carry the name for R.id.recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

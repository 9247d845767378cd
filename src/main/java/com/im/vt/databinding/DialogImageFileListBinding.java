/*
 * Gives typed access to the dialog_image_file_list layout, whose LinearLayout root holds a
 * RecyclerView, a SwipeRefreshLayout and a ShapeRelativeLayout from the shared component package,
 * plus a RelativeLayout, an ImageView and two TextViews. Both inflate overloads inflate the layout
 * and pass its root to bind. bind looks the children up in a fixed order and throws on the first
 * missing ID. llRoot is not looked up at all: it is the root itself, so llRoot and getRoot()
 * return the same object.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.component.easyrecycleview.swipe.SwipeRefreshLayout;
import com.common.component.shape.ShapeRelativeLayout;
import com.im.vt.R;

public final class DialogImageFileListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView fileList;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Always the same object as rootView; bind fills it by casting the root, not by an ID lookup.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final RelativeLayout llTitle;

  /**
   * This is the SwipeRefreshLayout from com.common.component.easyrecycleview.swipe; the layout
   * must use that class for refreshLayout, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final ShapeRelativeLayout rl;

  @NonNull
  public final TextView tvComplete;

  @NonNull
  public final TextView tvTitle;

  private DialogImageFileListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView fileList, @NonNull ImageView ivIcon, @NonNull LinearLayout llRoot,
      @NonNull RelativeLayout llTitle, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull ShapeRelativeLayout rl, @NonNull TextView tvComplete, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.fileList = fileList;
    this.ivIcon = ivIcon;
    this.llRoot = llRoot;
    this.llTitle = llTitle;
    this.refreshLayout = refreshLayout;
    this.rl = rl;
    this.tvComplete = tvComplete;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImageFileListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImageFileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned view is the layout root; the parent only
    // supplies layout params until it is added below.
    View root = inflater.inflate(R.layout.dialog_image_file_list, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImageFileListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step sets id before its lookup, so when a lookup fails and breaks out, id names that
      // view.
      id = R.id.file_list;
      RecyclerView fileList = ViewBindings.findChildViewById(rootView, id);
      if (fileList == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // llRoot is the root itself, so it is taken by cast rather than by lookup. This step never
      // breaks out and leaves id at R.id.iv_icon. A root that is not a LinearLayout throws
      // ClassCastException here, after file_list and iv_icon have been found.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.ll_title;
      RelativeLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // rl must be a ShapeRelativeLayout from com.common.component.shape; a plain RelativeLayout
      // under this ID would fail the cast.
      id = R.id.rl;
      ShapeRelativeLayout rl = ViewBindings.findChildViewById(rootView, id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.tv_complete;
      TextView tvComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvComplete == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument, so rootView and llRoot are the same
      // LinearLayout.
      return new DialogImageFileListBinding((LinearLayout) rootView, fileList, ivIcon, llRoot,
          llTitle, refreshLayout, rl, tvComplete, tvTitle);
    }
    // Worked example: if only tv_complete is missing, the first five lookups and the root cast
    // pass, id is R.id.tv_complete, and the message ends with a name of the form
    // package:id/tv_complete.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the five child views of item_upload_img and to its ConstraintLayout root.
 * inflate builds the layout and hands the root to bind. bind looks up each child by id in
 * declaration order, and the first one that is absent makes it throw a NullPointerException that
 * names that id. The constructor is private, so instances come only from bind, directly or through
 * inflate, and every field is non-null.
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
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;

public final class ItemUploadImgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageFilterView ivImg;

  @NonNull
  public final ImageView ivImgDelete;

  @NonNull
  public final ImageView ivImgState;

  @NonNull
  public final TextView tvImgCount;

  @NonNull
  public final LinearLayout vgAddImg;

  private ItemUploadImgBinding(@NonNull ConstraintLayout rootView, @NonNull ImageFilterView ivImg,
      @NonNull ImageView ivImgDelete, @NonNull ImageView ivImgState, @NonNull TextView tvImgCount,
      @NonNull LinearLayout vgAddImg) {
    this.rootView = rootView;
    this.ivImg = ivImg;
    this.ivImgDelete = ivImgDelete;
    this.ivImgState = ivImgState;
    this.tvImgCount = tvImgCount;
    this.vgAddImg = vgAddImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUploadImgBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached variant: the root gets no parent layout params and is not added to any hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUploadImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater: the parent only supplies layout params, and addView
    // below requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_upload_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUploadImgBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so that, after a break, it identifies the lookup that failed.
    int id;
    missingId: {
      id = R.id.iv_img;
      // The lookup result is assigned to ImageFilterView, so the layout must declare that widget
      // class; a plain ImageView under this id would fail with ClassCastException instead of the
      // missing-id error.
      ImageFilterView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.iv_img_delete;
      ImageView ivImgDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivImgDelete == null) {
        break missingId;
      }

      id = R.id.iv_img_state;
      ImageView ivImgState = ViewBindings.findChildViewById(rootView, id);
      if (ivImgState == null) {
        break missingId;
      }

      id = R.id.tv_img_count;
      TextView tvImgCount = ViewBindings.findChildViewById(rootView, id);
      if (tvImgCount == null) {
        break missingId;
      }

      id = R.id.vg_add_img;
      LinearLayout vgAddImg = ViewBindings.findChildViewById(rootView, id);
      if (vgAddImg == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast also requires the root to be a
      // ConstraintLayout.
      return new ItemUploadImgBinding((ConstraintLayout) rootView, ivImg, ivImgDelete, ivImgState,
          tvImgCount, vgAddImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if vg_add_img is absent while the other four are present, the message names
    // vg_add_img after all four earlier lookups have succeeded.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

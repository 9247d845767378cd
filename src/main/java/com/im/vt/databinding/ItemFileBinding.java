/*
 * Binds the item_file layout to typed fields: a check box, two ImageFilterView images, three text
 * views and the layout root. The inflate overloads create the view tree and hand it to bind. bind
 * looks up six children by ID in a fixed order and fails on the first one that is absent. The root
 * ConstraintLayout is exposed twice, privately through getRoot and publicly as the rootView field,
 * and both hold the same object.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;

public final class ItemFileBinding implements ViewBinding {
  /**
   * Same reference as the public rootView field; getRoot returns this one.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final CheckBox cbCheck;

  @NonNull
  public final ImageFilterView ivCover;

  @NonNull
  public final ImageFilterView ivFileOpen;

  /**
   * The layout root itself rather than a child found by lookup, so it needs no ID check.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvFileDate;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvFileSize;

  /**
   * Private, so every instance passes through bind's lookups first.
   */
  private ItemFileBinding(@NonNull ConstraintLayout root, @NonNull CheckBox cbCheck,
      @NonNull ImageFilterView ivCover, @NonNull ImageFilterView ivFileOpen,
      @NonNull ConstraintLayout rootView, @NonNull TextView tvFileDate,
      @NonNull TextView tvFileName, @NonNull TextView tvFileSize) {
    this.root = root;
    this.cbCheck = cbCheck;
    this.ivCover = ivCover;
    this.ivFileOpen = ivFileOpen;
    this.rootView = rootView;
    this.tvFileDate = tvFileDate;
    this.tvFileName = tvFileName;
    this.tvFileSize = tvFileSize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root the parent's layout params.
    // Attaching, when asked, happens separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFileBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to report its ID.
    int id;
    // id is reassigned before each lookup, so at a break it names the first view not found. For
    // example, if cb_check and iv_cover exist but iv_file_open does not, the error names
    // iv_file_open.
    missingId: {
      id = R.id.cb_check;
      CheckBox cbCheck = ViewBindings.findChildViewById(rootView, id);
      if (cbCheck == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageFilterView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_file_open;
      ImageFilterView ivFileOpen = ViewBindings.findChildViewById(rootView, id);
      if (ivFileOpen == null) {
        break missingId;
      }

      // The root is cast here, between lookups, without touching id. A root that is not a
      // ConstraintLayout throws ClassCastException rather than the missing-view error.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      id = R.id.tv_file_date;
      TextView tvFileDate = ViewBindings.findChildViewById(rootView, id);
      if (tvFileDate == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tv_file_size;
      TextView tvFileSize = ViewBindings.findChildViewById(rootView, id);
      if (tvFileSize == null) {
        break missingId;
      }

      // rootView is cast again for the private root field, so root and the public rootView field
      // share one reference.
      return new ItemFileBinding((ConstraintLayout) rootView, cbCheck, ivCover, ivFileOpen,
          layoutRoot, tvFileDate, tvFileName, tvFileSize);
    }
    // Only a break reaches this point; the resource name makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

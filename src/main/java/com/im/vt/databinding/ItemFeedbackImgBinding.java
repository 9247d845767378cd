/*
 * Holds typed references to the views of the item_feedback_img layout so callers can reach them
 * without repeated lookups. Either inflate overload builds the layout and passes its root to bind.
 * bind can also be called directly on a root that is already inflated. It finds the four required
 * children by ID and builds the holder. Every field is final and set once in the private
 * constructor, so a holder exists only when all four children were found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;

public final class ItemFeedbackImgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final ImageView ivImgDelete;

  @NonNull
  public final TextView tvImgCount;

  @NonNull
  public final LinearLayout vgAddImg;

  /**
   * Private, so instances come only from bind, after each view has been confirmed present.
   */
  private ItemFeedbackImgBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivImg,
      @NonNull ImageView ivImgDelete, @NonNull TextView tvImgCount,
      @NonNull LinearLayout vgAddImg) {
    this.rootView = rootView;
    this.ivImg = ivImg;
    this.ivImgDelete = ivImgDelete;
    this.tvImgCount = tvImgCount;
    this.vgAddImg = vgAddImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedbackImgBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a container and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedbackImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root receives layout params suited to that container, while
    // attaching is left to the next step. When attachToParent is true, parent must be non-null or
    // addView cannot be reached.
    View root = inflater.inflate(R.layout.item_feedback_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedbackImgBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to report its ID.
    int id;
    // Lookups run in field order, and id always holds the ID of the last lookup tried, so after a
    // break it names the first missing view. For example, if iv_img is found but iv_img_delete is
    // not, the error names iv_img_delete and the last two are never searched.
    missingId: {
      id = R.id.iv_img;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.iv_img_delete;
      ImageView ivImgDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivImgDelete == null) {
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

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ItemFeedbackImgBinding((ConstraintLayout) rootView, ivImg, ivImgDelete,
          tvImgCount, vgAddImg);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

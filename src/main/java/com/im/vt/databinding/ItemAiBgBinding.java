/*
 * Binds item_ai_bg: a ConstraintLayout root holding a FrameLayout field blurView, an ImageView and
 * a TextView. bind resolves the three children by ID in declared order and returns a binding that
 * holds them along with the root. The first ID not found is turned into its resource name and
 * thrown in a NullPointerException. Both inflate overloads end in bind.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;

public final class ItemAiBgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as FrameLayout, so the blurView view in the layout must be a FrameLayout or a
   * subclass of it.
   */
  @NonNull
  public final FrameLayout blurView;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final TextView tvDesc;

  private ItemAiBgBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout blurView,
      @NonNull ImageView ivImg, @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.ivImg = ivImg;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiBgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ai_bg, parent, false);
    // The one-argument inflate passes a null parent with false, so only callers of this overload
    // can reach addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiBgBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its ID.
    int id;
    missingId: {
      // This view is checked first, so a missing blurView is reported even when the ImageView and
      // TextView are also absent.
      FrameLayout blurView = ViewBindings.findChildViewById(rootView, R.id.blurView);
      if (blurView == null) {
        id = R.id.blurView;
        break missingId;
      }

      ImageView ivImg = ViewBindings.findChildViewById(rootView, R.id.iv_img);
      if (ivImg == null) {
        id = R.id.iv_img;
        break missingId;
      }

      TextView tvDesc = ViewBindings.findChildViewById(rootView, R.id.tv_desc);
      if (tvDesc == null) {
        id = R.id.tv_desc;
        break missingId;
      }

      // getRoot returns this ConstraintLayout; a root of any other type fails the cast here.
      return new ItemAiBgBinding((ConstraintLayout) rootView, blurView, ivImg, tvDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the pendant image layout, whose whole tree is a single ShapeableImageView. inflate builds
 * it and attaches it to parent when asked. bind stores the same view both as the root and as
 * shapeIv.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.im.vt.R;

public final class LayoutPendantImageViewBinding implements ViewBinding {
  @NonNull
  private final ShapeableImageView rootView;

  /**
   * Always the same object that getRoot returns; there is no separate child view behind it.
   */
  @NonNull
  public final ShapeableImageView shapeIv;

  private LayoutPendantImageViewBinding(@NonNull ShapeableImageView rootView,
      @NonNull ShapeableImageView shapeIv) {
    this.rootView = rootView;
    this.shapeIv = shapeIv;
  }

  @Override
  @NonNull
  public ShapeableImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPendantImageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPendantImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_pendant_image_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPendantImageViewBinding bind(@NonNull View rootView) {
    // The check runs despite @NonNull because the annotation is not enforced at run time, so a
    // null argument from a caller that ignores it reaches this line.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ShapeableImageView shapeIv = (ShapeableImageView) rootView;

    return new LayoutPendantImageViewBinding((ShapeableImageView) rootView, shapeIv);
  }
}

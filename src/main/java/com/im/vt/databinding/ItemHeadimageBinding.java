/*
 * Wraps the item_headimage layout, whose root is itself the HeadImageView, so there is no child
 * lookup. bind checks for null, casts the root and stores that one object as both rootView and
 * ivHeader. inflate builds the view and then goes through bind.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.im.vt.R;
import com.im.vt.ui.view.HeadImageView;

public final class ItemHeadimageBinding implements ViewBinding {
  @NonNull private final HeadImageView rootView;

  @NonNull public final HeadImageView ivHeader;

  private ItemHeadimageBinding(@NonNull HeadImageView rootView,
      @NonNull HeadImageView ivHeader) {
    this.rootView = rootView;
    this.ivHeader = ivHeader;
  }

  @Override
  @NonNull
  public HeadImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeadimageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeadimageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. attachToParent true needs a non-null parent for the
    // addView below.
    View root = inflater.inflate(R.layout.item_headimage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeadimageBinding bind(@NonNull View rootView) {
    // No ID lookup happens in this bind, so this explicit check is what turns a null root into a
    // NullPointerException named rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a HeadImageView. ivHeader and getRoot() return
    // the same object.
    HeadImageView ivHeader = (HeadImageView) rootView;

    return new ItemHeadimageBinding((HeadImageView) rootView, ivHeader);
  }
}

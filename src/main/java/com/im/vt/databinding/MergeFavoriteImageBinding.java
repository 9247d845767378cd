/*
 * Binds the merge_favorite_image layout, whose root is itself a FavoriteImageView; inflate passes
 * the new root to bind, which only checks it for null and casts it.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.im.vt.R;
import com.im.vt.ui.view.FavoriteImageView;

public final class MergeFavoriteImageBinding implements ViewBinding {
  @NonNull
  private final FavoriteImageView rootView;

  /**
   * Same object that getRoot returns; the layout has no separate child for it.
   */
  @NonNull
  public final FavoriteImageView favImage;

  private MergeFavoriteImageBinding(@NonNull FavoriteImageView rootView,
      @NonNull FavoriteImageView favImage) {
    this.rootView = rootView;
    this.favImage = favImage;
  }

  @Override
  @NonNull
  public FavoriteImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static MergeFavoriteImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it directly.
   */
  @NonNull
  public static MergeFavoriteImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.merge_favorite_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MergeFavoriteImageBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a FavoriteImageView. Both constructor arguments
    // are this one view.
    FavoriteImageView favImage = (FavoriteImageView) rootView;

    return new MergeFavoriteImageBinding((FavoriteImageView) rootView, favImage);
  }
}

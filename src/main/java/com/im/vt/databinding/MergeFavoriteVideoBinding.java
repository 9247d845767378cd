/*
 * Binds the merge_favorite_video layout, whose root is itself a FavoriteVideoView; inflate passes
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
import com.im.vt.ui.view.FavoriteVideoView;

public final class MergeFavoriteVideoBinding implements ViewBinding {
  @NonNull
  private final FavoriteVideoView rootView;

  /**
   * Same object that getRoot returns; the layout has no separate child for it.
   */
  @NonNull
  public final FavoriteVideoView favVideo;

  private MergeFavoriteVideoBinding(@NonNull FavoriteVideoView rootView,
      @NonNull FavoriteVideoView favVideo) {
    this.rootView = rootView;
    this.favVideo = favVideo;
  }

  @Override
  @NonNull
  public FavoriteVideoView getRoot() {
    return rootView;
  }

  @NonNull
  public static MergeFavoriteVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it directly.
   */
  @NonNull
  public static MergeFavoriteVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.merge_favorite_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MergeFavoriteVideoBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a FavoriteVideoView. Both constructor arguments
    // are this one view.
    FavoriteVideoView favVideo = (FavoriteVideoView) rootView;

    return new MergeFavoriteVideoBinding((FavoriteVideoView) rootView, favVideo);
  }
}

/*
 * Binds the merge_favorite_audio layout, whose root is itself a FavoriteAudioView; inflate passes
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
import com.im.vt.ui.view.FavoriteAudioView;

public final class MergeFavoriteAudioBinding implements ViewBinding {
  @NonNull
  private final FavoriteAudioView rootView;

  /**
   * Same object that getRoot returns; the layout has no separate child for it.
   */
  @NonNull
  public final FavoriteAudioView favAudio;

  private MergeFavoriteAudioBinding(@NonNull FavoriteAudioView rootView,
      @NonNull FavoriteAudioView favAudio) {
    this.rootView = rootView;
    this.favAudio = favAudio;
  }

  @Override
  @NonNull
  public FavoriteAudioView getRoot() {
    return rootView;
  }

  @NonNull
  public static MergeFavoriteAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it directly.
   */
  @NonNull
  public static MergeFavoriteAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.merge_favorite_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MergeFavoriteAudioBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a FavoriteAudioView. Both constructor arguments
    // are this one view.
    FavoriteAudioView favAudio = (FavoriteAudioView) rootView;

    return new MergeFavoriteAudioBinding((FavoriteAudioView) rootView, favAudio);
  }
}

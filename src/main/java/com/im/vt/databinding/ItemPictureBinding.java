/*
 * Binds a picture page layout: a FrameLayout root containing a loading ProgressBar and a zoomable
 * PhotoView. inflate inflates the layout and delegates to bind, which resolves the two children
 * and throws on the first missing one. The root is exposed twice, privately through getRoot and
 * publicly as the rootView field.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;
import com.luck.picture.lib.photoview.PhotoView;

public final class ItemPictureBinding implements ViewBinding {
  /**
   * The trailing underscore keeps this getRoot backing field apart from the public rootView field
   * below; both end up holding the same FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView_;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final PhotoView mIv;

  @NonNull
  public final FrameLayout rootView;

  private ItemPictureBinding(@NonNull FrameLayout rootView_, @NonNull ProgressBar loading,
      @NonNull PhotoView mIv, @NonNull FrameLayout rootView) {
    this.rootView_ = rootView_;
    this.loading = loading;
    this.mIv = mIv;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ItemPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; with attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.item_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPictureBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // loading is checked before mIv, so it is the id reported if both are absent.
      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.mIv;
      PhotoView mIv = ViewBindings.findChildViewById(rootView, id);
      if (mIv == null) {
        break missingId;
      }

      // The root is taken by cast, not lookup, since findChildViewById searches only children; a
      // non-FrameLayout root throws ClassCastException.
      FrameLayout rootViewLayout = (FrameLayout) rootView;

      // The same view is passed twice, once as the private root and once as the public rootView
      // field.
      return new ItemPictureBinding((FrameLayout) rootView, loading, mIv, rootViewLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

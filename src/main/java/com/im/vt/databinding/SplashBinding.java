/*
 * Binds the splash layout, a RelativeLayout root that holds a ScrollView found by id. inflate()
 * builds the tree and then calls bind(). bind() takes the root itself as the root field and looks
 * up only wrapper_bg, so wrapper_bg is the only id that can be reported missing.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;

public final class SplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same RelativeLayout as the private rootView returned by getRoot().
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ScrollView wrapperBg;

  private SplashBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout root,
      @NonNull ScrollView wrapperBg) {
    this.rootView = rootView;
    this.root = root;
    this.wrapperBg = wrapperBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    missingId: {
      // A root that is not a RelativeLayout fails this cast with ClassCastException before the
      // lookup runs.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.wrapper_bg;
      ScrollView wrapperBg = ViewBindings.findChildViewById(rootView, id);
      if (wrapperBg == null) {
        break missingId;
      }

      // The same view is passed twice, filling both rootView and root.
      return new SplashBinding((RelativeLayout) rootView, root, wrapperBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

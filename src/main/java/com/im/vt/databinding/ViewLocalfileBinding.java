/*
 * Binds view_localfile, whose contents are inflated straight into parent. The binding's root is
 * parent itself, not a view of the layout.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.im.vt.R;

public final class ViewLocalfileBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ViewLocalfileBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLocalfileBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the content to parent, so parent is required and there is
    // no detached variant. bind then receives parent, not the inflated content.
    inflater.inflate(R.layout.view_localfile, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewLocalfileBinding bind(@NonNull View rootView) {
    // The only check made; bind accepts any View type, since it performs no cast and no child
    // lookup.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewLocalfileBinding(rootView);
  }
}

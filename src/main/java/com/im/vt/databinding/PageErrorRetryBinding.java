/*
 * Binds the page_error_retry layout, a LinearLayout root, to its one required bt_retry
 * ShapeButton. inflate builds the tree and passes the root to bind, which searches the root's
 * descendants for bt_retry. bind returns the holder or throws naming the missing id.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.component.shape.ShapeButton;
import com.im.vt.R;

public final class PageErrorRetryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeButton btRetry;

  private PageErrorRetryBinding(@NonNull LinearLayout rootView, @NonNull ShapeButton btRetry) {
    this.rootView = rootView;
    this.btRetry = btRetry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageErrorRetryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageErrorRetryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false lets parent supply layout params without adding the view; the add below
    // then needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.page_error_retry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageErrorRetryBinding bind(@NonNull View rootView) {
    // The id lookup is generic, so a view with id bt_retry that is not a ShapeButton would fail
    // with ClassCastException rather than return null.
    ShapeButton btRetry = ViewBindings.findChildViewById(rootView, R.id.bt_retry);
    if (btRetry == null) {
      String missingId = rootView.getResources().getResourceName(R.id.bt_retry);
      // The message names the id in package:id/bt_retry form via getResourceName.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new PageErrorRetryBinding((LinearLayout) rootView, btRetry);
  }
}

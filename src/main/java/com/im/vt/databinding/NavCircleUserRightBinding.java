/*
 * Binds the nav_circle_user_right layout, a LinearLayout root with a single ShapeButton, so
 * callers get btSmallFollow without doing their own lookup. Every inflate call ends in bind, and
 * bind can also be used on a view tree created elsewhere.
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

public final class NavCircleUserRightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeButton btSmallFollow;

  private NavCircleUserRightBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeButton btSmallFollow) {
    this.rootView = rootView;
    this.btSmallFollow = btSmallFollow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavCircleUserRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavCircleUserRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nav_circle_user_right, parent, false);
    // addView gives the parent ownership of the root. With the one-argument inflate, parent is
    // null and attachToParent is false, so this step is skipped.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavCircleUserRightBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.bt_small_follow;
      ShapeButton btSmallFollow = ViewBindings.findChildViewById(rootView, id);
      if (btSmallFollow == null) {
        break missingId;
      }

      return new NavCircleUserRightBinding((LinearLayout) rootView, btSmallFollow);
    }
    // Reached only through the break, when bt_small_follow is absent; getResourceName turns the
    // int ID into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

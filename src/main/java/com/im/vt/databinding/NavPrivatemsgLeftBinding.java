/*
 * Binds the nav_privatemsg_left layout, a LinearLayout root holding a back ImageView and a
 * HeadImageView, to typed fields. Either inflate overload funnels into bind, which finds back_iv
 * and then head_iv. It either constructs the binding or throws, naming the first missing ID.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;
import com.im.vt.ui.view.HeadImageView;

public final class NavPrivatemsgLeftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final HeadImageView headIv;

  private NavPrivatemsgLeftBinding(@NonNull LinearLayout rootView, @NonNull ImageView backIv,
      @NonNull HeadImageView headIv) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.headIv = headIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavPrivatemsgLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavPrivatemsgLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so this returns the layout root. When attachToParent is true the
    // parent must not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.nav_privatemsg_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavPrivatemsgLeftBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.back_iv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.head_iv;
      // findChildViewById is generic, so the result is assigned as HeadImageView without an
      // explicit cast. A view of another type under head_iv would fail here with
      // ClassCastException.
      HeadImageView headIv = ViewBindings.findChildViewById(rootView, id);
      if (headIv == null) {
        break missingId;
      }

      return new NavPrivatemsgLeftBinding((LinearLayout) rootView, backIv, headIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

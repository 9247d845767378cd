/*
 * Binds the nav_push_btn layout: inflate builds the view tree and hands its root to bind, which
 * finds the tv_push child and wraps both in a holder whose fields are final. The root LinearLayout
 * is exposed twice, through getRoot() and as llTitle, because bind takes llTitle from the root
 * itself instead of looking it up by id.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;

public final class NavPushBtnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView tvPush;

  private NavPushBtnBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llTitle,
      @NonNull TextView tvPush) {
    this.rootView = rootView;
    this.llTitle = llTitle;
    this.tvPush = tvPush;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavPushBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavPushBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false lets parent supply layout params without adding the view; the add
    // happens below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.nav_push_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavPushBtnBinding bind(@NonNull View rootView) {
    // A root that is not a LinearLayout fails here with ClassCastException before tv_push is
    // searched.
    LinearLayout llTitle = (LinearLayout) rootView;

    TextView tvPush = ViewBindings.findChildViewById(rootView, R.id.tv_push);
    if (tvPush == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tv_push);
      // getResourceName turns the numeric id into a string of the form package:id/tv_push for the
      // message.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new NavPushBtnBinding((LinearLayout) rootView, llTitle, tvPush);
  }
}

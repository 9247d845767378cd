/*
 * Wraps an inflated fragment_ai_info_page layout with a RelativeLayout root and exposes its
 * btnExpand image and tvInfo text views. Inflation goes through bind, which fails with a
 * NullPointerException naming the first of the two ids it cannot find.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;

public final class FragmentAiInfoPageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnExpand;

  @NonNull
  public final TextView tvInfo;

  private FragmentAiInfoPageBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnExpand, @NonNull TextView tvInfo) {
    this.rootView = rootView;
    this.btnExpand = btnExpand;
    this.tvInfo = tvInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAiInfoPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiInfoPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. When attachToParent is true the root is added to
    // parent by hand, so parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_ai_info_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiInfoPageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // btnExpand is checked before tvInfo, so if both are missing the message names btnExpand.
    missingId: {
      id = R.id.btnExpand;
      ImageView btnExpand = ViewBindings.findChildViewById(rootView, id);
      if (btnExpand == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout and throws ClassCastException when it
      // is not.
      return new FragmentAiInfoPageBinding((RelativeLayout) rootView, btnExpand, tvInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

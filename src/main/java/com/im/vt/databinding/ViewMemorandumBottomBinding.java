/*
 * Binds the view_memorandum_bottom layout: a LinearLayout root that holds a LinearLayout and a
 * ViewPager2, both required. inflate inflates detached, attaches if asked and calls bind. bind
 * finds both children and returns the holder only when both exist; otherwise it throws with the
 * missing ID.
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
import androidx.viewpager2.widget.ViewPager2;

import com.im.vt.R;

public final class ViewMemorandumBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llMemorandumIndicator;

  @NonNull
  public final ViewPager2 vpMemorandumBottom;

  private ViewMemorandumBottomBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llMemorandumIndicator, @NonNull ViewPager2 vpMemorandumBottom) {
    this.rootView = rootView;
    this.llMemorandumIndicator = llMemorandumIndicator;
    this.vpMemorandumBottom = vpMemorandumBottom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMemorandumBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMemorandumBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached makes inflate return this layout's root rather than parent. Passing true
    // for attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.view_memorandum_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMemorandumBottomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ID constant contains a double underscore, while the field name does not; the lookup
      // uses the constant exactly as written.
      id = R.id.ll__memorandum_indicator;
      LinearLayout llMemorandumIndicator = ViewBindings.findChildViewById(rootView, id);
      if (llMemorandumIndicator == null) {
        break missingId;
      }

      // Checked second, so it is reported only when the first lookup succeeded.
      id = R.id.vp_memorandum_bottom;
      ViewPager2 vpMemorandumBottom = ViewBindings.findChildViewById(rootView, id);
      if (vpMemorandumBottom == null) {
        break missingId;
      }

      return new ViewMemorandumBottomBinding((LinearLayout) rootView, llMemorandumIndicator,
          vpMemorandumBottom);
    }
    // id still holds whichever constant was set before the failing lookup, and getResourceName
    // turns it into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

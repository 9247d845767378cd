/*
 * Binds the layout activity_redpaper, a LinearLayout root holding a SlidingTabLayout and a
 * ViewPager. The inflate overloads build that layout and pass it to bind, which looks up both
 * children and only then constructs the binding.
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
import androidx.viewpager.widget.ViewPager;

import com.common.component.tablayout.SlidingTabLayout;
import com.im.vt.R;

public final class ActivityRedpaperBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SlidingTabLayout tl2;

  @NonNull
  public final ViewPager vp2;

  private ActivityRedpaperBinding(@NonNull LinearLayout rootView, @NonNull SlidingTabLayout tl2,
      @NonNull ViewPager vp2) {
    this.rootView = rootView;
    this.tl2 = tl2;
    this.vp2 = vp2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRedpaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRedpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind gets the layout root; with attachToParent true the parent must
    // be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_redpaper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRedpaperBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id left in `id`.
    int id;
    missingId: {
      // The tab layout is looked up first, so if both views are missing the exception names tl_2,
      // not vp_2.
      id = R.id.tl_2;
      SlidingTabLayout tl2 = ViewBindings.findChildViewById(rootView, id);
      if (tl2 == null) {
        break missingId;
      }

      id = R.id.vp_2;
      ViewPager vp2 = ViewBindings.findChildViewById(rootView, id);
      if (vp2 == null) {
        break missingId;
      }

      // Casting to LinearLayout throws ClassCastException if the root passed to bind is another
      // type.
      return new ActivityRedpaperBinding((LinearLayout) rootView, tl2, vp2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the special service guide layout, whose root is a RelativeLayout containing a ViewPager2,
 * an IndicatorView, arrow and close images, and a LinearLayout with id special_service_guide. Both
 * inflate overloads end in bind. bind looks up the five children in the order arrow, close,
 * indicator, pager, special_service_guide and throws on the first one missing, so every field of a
 * returned binding is set.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.im.vt.R;
import com.zhpan.indicator.IndicatorView;

public final class LayoutGuideSpecialServiceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ImageView close;

  @NonNull
  public final IndicatorView indicator;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final LinearLayout specialServiceGuide;

  private LayoutGuideSpecialServiceBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView arrow, @NonNull ImageView close, @NonNull IndicatorView indicator,
      @NonNull ViewPager2 pager, @NonNull LinearLayout specialServiceGuide) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.close = close;
    this.indicator = indicator;
    this.pager = pager;
    this.specialServiceGuide = specialServiceGuide;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuideSpecialServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuideSpecialServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added to parent afterwards only on request, so the
    // returned binding always wraps the layout's own root; attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.layout_guide_special_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuideSpecialServiceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.indicator;
      IndicatorView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // special_service_guide is a LinearLayout inside the root, not the root itself, so it is
      // found by lookup like the other children.
      id = R.id.special_service_guide;
      LinearLayout specialServiceGuide = ViewBindings.findChildViewById(rootView, id);
      if (specialServiceGuide == null) {
        break missingId;
      }

      // The RelativeLayout cast comes last, after all five lookups succeed.
      return new LayoutGuideSpecialServiceBinding((RelativeLayout) rootView, arrow, close,
          indicator, pager, specialServiceGuide);
    }
    // id keeps the value of the failed lookup, for example the close image's id if arrow was found
    // but close was not, and is converted to its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
